/*
 * Fills the a_item_goods card for each goods item: its name, its daily rent, its minimum term and
 * its picture loaded through Glide.
 */
package app.core.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.ListBean;

/**
 * A goods card: picture, name, daily rent and lease term.
 */
public class GoodsAdapter extends BaseQuickAdapter<ListBean, BaseViewHolder> {

    public GoodsAdapter(List<ListBean> data) {
        super(R.layout.a_item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListBean item) {
        holder.setText(R.id.a_goods_name, item.goods_name);
        // The rent is printed as stored, so 2.5 shows as ¥2.5/天.
        holder.setText(R.id.a_goods_price, "¥" + item.day_lease_rent + "/天");
        // A term of 0 or less leaves the label empty; a term of 7 shows 7天起租.
        holder.setText(R.id.a_goods_term, item.lease_term > 0 ? item.lease_term + "天起租" : "");
        Glide.with(holder.itemView).load(item.goods_img).into((ImageView) holder.getView(R.id.a_goods_img));
    }
}
