/*
 * Shows each format entry of the goods detail as a name/value row, using the same row layout as
 * ServiceAdapter2.
 */
package core.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.GoodsDetailBean;

/**
 * A goods parameter: name and value.
 */
public class FormatAdapter extends BaseQuickAdapter<GoodsDetailBean.DataBean.GoodsFormatBean, BaseViewHolder> {

    public FormatAdapter(List<GoodsDetailBean.DataBean.GoodsFormatBean> data) {
        super(R.layout.a2_item_pair, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailBean.DataBean.GoodsFormatBean item) {
        // format_name fills the name cell and format_value the value cell. A null leaves that cell
        // empty.
        holder.setText(R.id.a2_pair_name, item.format_name);
        holder.setText(R.id.a2_pair_value, item.format_value);
    }
}
