/*
 * Binds each order to an a2_item_order card: the goods picture loaded through Glide, the goods
 * name, the SKU, the status text, the creation time and the total rent. A tap on a card passes
 * three things to the registered listener: the RecyclerView given at construction, the tapped view
 * and the card's current adapter position.
 */
package app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.OrderListBean;

/**
 * An order card: goods picture and name, SKU, status and rents.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View parent, View itemView, int position);
    }

    private final Context context;
    /**
     * Handed back to the listener as the parent view; the adapter itself never queries it.
     */
    private final RecyclerView recyclerView;
    private final List<OrderListBean.DataBean> data;
    private OnItemClickListener listener;

    public OrderAdapter(Context context, RecyclerView recyclerView, List<OrderListBean.DataBean> data) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.a2_item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        OrderListBean.DataBean item = data.get(position);
        holder.name.setText(item.goods_name);
        holder.sku.setText(item.sku_name);
        holder.status.setText(item.order_status_cn);
        holder.time.setText(item.created_at);
        // The label is put before the raw total_lease_rent value, so a total of 1200 shows as
        // 总租金：￥1200.
        holder.rent.setText("总租金：￥" + item.total_lease_rent);
        // Glide ties the load to the context's lifecycle and replaces any earlier request on this
        // recycled ImageView.
        Glide.with(context).load(item.goods_img).into(holder.image);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the tap happens, so items inserted or removed after
            // binding do not cause a stale index; taps at NO_POSITION are ignored.
            int p = holder.getBindingAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) listener.onItemClick(recyclerView, v, p);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView name, sku, status, time, rent;

        Holder(View v) {
            super(v);
            image = v.findViewById(R.id.a2_order_img);
            name = v.findViewById(R.id.a2_order_name);
            sku = v.findViewById(R.id.a2_order_sku);
            status = v.findViewById(R.id.a2_order_status);
            time = v.findViewById(R.id.a2_order_time);
            rent = v.findViewById(R.id.a2_order_rent);
        }
    }
}
