/*
 * Renders one row per help section: a title plus a vertical list of question views that is
 * inflated again on every bind. A tap on a question reports the section's current adapter position
 * and the question's index within that section to the registered listener.
 */
package app.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.ServiceDataBean;

/**
 * Help topics by section: a section title (55dp) and its questions (35dp each), as the help
 * center's tab scrolling reckons.
 */
public class HelpCenterAdapter extends RecyclerView.Adapter<HelpCenterAdapter.Holder> {

    public interface OnItemClickListener {
        void onItemClick(HelpCenterAdapter adapter, View view, int section, int item);
    }

    private final Context context;
    private final List<ServiceDataBean.DataBean.DataBeanX> data;
    private OnItemClickListener listener;

    public HelpCenterAdapter(Context context, List<ServiceDataBean.DataBean.DataBeanX> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.a2_item_help_section, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ServiceDataBean.DataBean.DataBeanX section = data.get(position);
        holder.title.setText(section.title);
        // Rows are recycled, so the questions of the section bound there earlier are cleared
        // before this section's are added.
        holder.items.removeAllViews();
        // A section with no question list keeps its title and shows an empty list.
        if (section.list == null) return;
        for (int i = 0; i < section.list.size(); i++) {
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.a2_item_help_question, holder.items, false);
            item.setText(section.list.get(i).title);
            // The question index is captured per view, but the section is read when the tap
            // happens, so a row that has moved reports its current position.
            final int index = i;
            item.setOnClickListener(v -> {
                int p = holder.getBindingAdapterPosition();
                // NO_POSITION means the row is being removed or is not laid out yet, so such taps
                // are dropped.
                if (listener != null && p != RecyclerView.NO_POSITION) listener.onItemClick(this, v, p, index);
            });
            holder.items.addView(item);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout items;

        Holder(View v) {
            super(v);
            title = v.findViewById(R.id.a2_help_section_title);
            items = v.findViewById(R.id.a2_help_section_items);
        }
    }
}
