/*
 * Binds each search word to the text of an a2_item_keyword chip; the word string is the whole
 * item, with no other fields.
 */
package app.core.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;

/**
 * A search word chip (history or hot words).
 */
public class KeywordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public KeywordAdapter(List<String> data) {
        super(R.layout.a2_item_keyword, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.a2_keyword, item);
    }
}
