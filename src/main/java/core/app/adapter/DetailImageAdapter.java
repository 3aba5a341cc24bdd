/*
 * Binds each picture URL to the ImageView of one row, loaded by Glide in list order.
 */
package core.app.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;

/**
 * The goods' detail pictures, one under the other.
 */
public class DetailImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public DetailImageAdapter(List<String> data) {
        super(R.layout.a2_item_detail_image, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Glide.with on the item view ties the load to the lifecycle of that view, and the new
        // load of a recycled row replaces its old one.
        Glide.with(holder.itemView).load(item).into((ImageView) holder.getView(R.id.a2_detail_image));
    }
}
