/*
 * Binds each entry of the scenic list to an a_item_landscape row: its title, its goods count and
 * its picture loaded through Glide.
 */
package app.core.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.LandscapeListBean;

/**
 * The home tab's scenic list: picture, title and how many goods it has.
 */
public class CommodityAdapter extends BaseQuickAdapter<LandscapeListBean.DataBean.ListBean, BaseViewHolder> {
    public CommodityAdapter(List<LandscapeListBean.DataBean.ListBean> data) {
        super(R.layout.a_item_landscape, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, LandscapeListBean.DataBean.ListBean item) {
        holder.setText(R.id.a_landscape_title, item.title);
        // The count is the size of the entry's goods list, so five goods show as 5件商品; a null list
        // leaves the label blank, while an empty one shows 0件商品.
        holder.setText(R.id.a_landscape_count, item.goods == null ? "" : item.goods.size() + "件商品");
        Glide.with(holder.itemView).load(item.img).into((ImageView) holder.getView(R.id.a_landscape_img));
    }
}
