/*
 * Shows each category as a title chip and highlights the chip at selectedPosition with the primary
 * color. The chip uses set_title when it is non-empty and falls back to title otherwise.
 */
package app.core.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.CategoryBean;

/**
 * A strip of categories (waterfall categories, goods sets or scenic spots); the selected one is
 * highlighted.
 */
public class CategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    /**
     * Counted among data rows, not adapter rows; 0 highlights the first category.
     */
    private int selectedPosition = 0;

    public CategoryAdapter(List<CategoryBean> data) {
        super(R.layout.a_item_category, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Every row rebinds, so the old highlight is cleared as the new one is drawn.
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, CategoryBean item) {
        String title = item.set_title != null && !item.set_title.isEmpty() ? item.set_title : item.title;
        TextView text = holder.getView(R.id.a_category_title);
        text.setText(title);
        // Header rows are subtracted so the comparison is made in data positions.
        boolean selected = holder.getBindingAdapterPosition() - getHeaderLayoutCount() == selectedPosition;
        text.setSelected(selected);
        text.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.text_importance));
    }
}
