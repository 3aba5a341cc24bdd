/*
 * Binds a list of categories to rows showing cate_name. The row at selectedPosition is marked
 * selected and coloured with the primary colour, while the others use the normal text colour. A
 * click goes to the optional listener with the row's current adapter position. The adapter never
 * changes the selection itself; setSelectedPosition does, and rebinds every row. The layout is a
 * constructor argument, so subclasses can reuse this binding with another row layout.
 */
package mall.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.CategoryListBean;

/**
 * The category tab's parent categories (a strip); the selected one is highlighted.
 */
public class CategoryParentAdapter extends RecyclerView.Adapter<CategoryParentAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.a_category_title);
        }
    }

    protected final Context context;
    protected final RecyclerView recyclerView;
    /**
     * The list is stored by reference, so the row count and titles follow whatever it holds, and
     * changes to it need a notify call.
     */
    protected final List<CategoryListBean.DataBean.ListBean> items;
    private final int layout;
    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private int selectedPosition = 0;
    private OnItemClickListener listener;

    public CategoryParentAdapter(Context context, RecyclerView recyclerView, List<CategoryListBean.DataBean.ListBean> items) {
        this(context, recyclerView, items, R.layout.a_item_category);
    }

    /**
     * Protected so subclasses can supply their own row layout, which must contain a TextView with
     * id a_category_title for Holder to find.
     */
    protected CategoryParentAdapter(Context context, RecyclerView recyclerView, List<CategoryListBean.DataBean.ListBean> items, int layout) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.items = items;
        this.layout = layout;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row because both the previously selected row and the newly selected one
        // must change colour.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.title.setText(items.get(position).cate_name);
        boolean selected = position == selectedPosition;
        holder.title.setSelected(selected);
        holder.title.setTextColor(ContextCompat.getColor(context, selected ? R.color.colorPrimary : R.color.text_importance));
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time instead of capturing position, which can be stale
            // after the list changes; NO_POSITION means the row is being removed or not laid out,
            // so the click is ignored.
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) listener.onItemClick(v, holder, pos);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
