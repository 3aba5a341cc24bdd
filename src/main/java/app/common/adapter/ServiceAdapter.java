/*
 * Binds each help topic to an a_item_service row: its title, the number of its questions followed
 * by 个问题, and its icon loaded through Glide.
 */
package app.common.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.ServiceDataBean;

/**
 * The service tab's help topics: icon, title and how many questions each holds.
 */
public class ServiceAdapter extends BaseQuickAdapter<ServiceDataBean.DataBean.DataBeanX, BaseViewHolder> {
    public ServiceAdapter(List<ServiceDataBean.DataBean.DataBeanX> data) {
        super(R.layout.a_item_service, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServiceDataBean.DataBean.DataBeanX item) {
        holder.setText(R.id.a_service_title, item.title);
        // A topic with a null list shows an empty count, while a topic with an empty list shows
        // 0个问题.
        holder.setText(R.id.a_service_count, item.list == null ? "" : item.list.size() + "个问题");
        Glide.with(holder.itemView).load(item.icon).into((ImageView) holder.getView(R.id.a_service_icon));
    }
}
