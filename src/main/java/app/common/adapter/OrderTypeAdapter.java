/*
 * Draws the order status tabs from a fixed array of names and marks one of them as selected. The
 * selected tab gets the primary text color, the selected state and a visible underline; the others
 * get the normal text color and a hidden line that still takes up space. The caller moves the
 * selection with setSelectedPosition, because taps only report the tab to the listener and do not
 * change the selection.
 */
package app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import uni.ddzw123.R;

/**
 * The order status tabs; the selected one is highlighted and underlined.
 */
public class OrderTypeAdapter extends RecyclerView.Adapter<OrderTypeAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View parent, View itemView, int position);
    }

    private final Context context;
    private final RecyclerView recyclerView;
    private final String[] names;
    /**
     * Starts at 0, so the first tab is highlighted until the caller sets another; a value outside
     * the array highlights no tab.
     */
    private int selectedPosition;
    private OnItemClickListener listener;

    public OrderTypeAdapter(Context context, RecyclerView recyclerView, String[] names) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.names = names;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every tab, which clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.a2_item_order_type, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        boolean selected = position == selectedPosition;
        holder.name.setText(names[position]);
        holder.name.setSelected(selected);
        holder.name.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.text_importance));
        // INVISIBLE rather than GONE keeps each tab the same height whether or not it is selected.
        holder.line.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getBindingAdapterPosition();
            if (listener != null && p != RecyclerView.NO_POSITION) listener.onItemClick(recyclerView, v, p);
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View line;

        Holder(View v) {
            super(v);
            name = v.findViewById(R.id.a2_order_type_name);
            line = v.findViewById(R.id.a2_order_type_line);
        }
    }
}
