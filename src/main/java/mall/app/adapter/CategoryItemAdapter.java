package mall.app.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.CategoryListBean;

/**
 * The category tab's sub categories (a column beside the goods).
 */
public class CategoryItemAdapter extends CategoryParentAdapter {
    public CategoryItemAdapter(Context context, RecyclerView recyclerView, List<CategoryListBean.DataBean.ListBean> items) {
        super(context, recyclerView, items, R.layout.a_item_sub_category);
    }
}
