/*
 * Binds each tag text to one a2_item_tag row, in the order of the given list.
 */
package core.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;

/**
 * A goods tag ("免押", "包邮", ...).
 */
public class TagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TagAdapter(List<String> data) {
        super(R.layout.a2_item_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // The item text is set as it is, and an empty string still produces a row.
        holder.setText(R.id.a2_tag, item);
    }
}
