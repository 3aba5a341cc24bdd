/*
 * Shows each service of the goods detail as a row of the same pair layout that FormatAdapter uses.
 */
package core.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.GoodsDetailBean;

/**
 * A service of the goods: name and description.
 */
public class ServiceAdapter2 extends BaseQuickAdapter<GoodsDetailBean.DataBean.ServiceBean, BaseViewHolder> {

    public ServiceAdapter2(List<GoodsDetailBean.DataBean.ServiceBean> data) {
        super(R.layout.a2_item_pair, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsDetailBean.DataBean.ServiceBean item) {
        // service_name goes to the name cell and service_desc to the value cell, so both adapters
        // bind identical view ids.
        holder.setText(R.id.a2_pair_name, item.service_name);
        holder.setText(R.id.a2_pair_value, item.service_desc);
    }
}
