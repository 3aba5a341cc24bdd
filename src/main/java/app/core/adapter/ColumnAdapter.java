/*
 * Binds each home column entry to an a_item_column cell. It sets the cell's title and loads the
 * entry's photo into the cell's image through Glide, which ties the load to the cell's view.
 */
package app.core.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.ExerciseBean;

/**
 * The home tab's column grid: icon and title.
 */
public class ColumnAdapter extends BaseQuickAdapter<ExerciseBean, BaseViewHolder> {
    public ColumnAdapter(List<ExerciseBean> data) {
        super(R.layout.a_item_column, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ExerciseBean item) {
        holder.setText(R.id.a_column_title, item.title);
        Glide.with(holder.itemView).load(item.photo).into((ImageView) holder.getView(R.id.a_column_img));
    }
}
