/*
 * Renders one banner page of category entries: each page receives a KingBean list and shows it in
 * a four-column grid inside the brand_layout page view. Tapping a cell opens BrandActivity with
 * that entry's category id and title, except for placeholder or disabled entries.
 */
package uni.ddzw123.mvp.views.product.viewimpl.adapt;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.views.product.viewimpl.BrandActivity;

public class KingBannerViewHolder extends BaseBannerAdapter<List<KingBean>> {
    private Context context;

    public KingBannerViewHolder(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder<List<KingBean>> holder, List<KingBean> data, int position, int pageSize) {
        RecyclerView modelRv = holder.findViewById(R.id.modelRv);
        // Four columns per row, so a page of 10 entries shows as rows of 4, 4 and 2.
        modelRv.setLayoutManager(new GridLayoutManager(context, 4));
        modelRv.setHasFixedSize(true);
        // Turned off so the outer scrolling views handle scrolling instead of the grid inside the
        // banner.
        modelRv.setNestedScrollingEnabled(false);
        // A fresh adapter and listener are created on every bind, so each page's clicks resolve
        // against that page's own list.
        KingBannerPageAdapter myModelAdapt = new KingBannerPageAdapter(data);
        modelRv.setAdapter(myModelAdapt);
        myModelAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                KingBean item = myModelAdapt.getData().get(i);
                // A category id of -1 marks a cell that leads nowhere, and disabled equal to 1
                // blocks navigation; both return without starting an activity.
                if(item.getCategory_id() == -1)
                    return;
                if (item.getDisabled() == 1){
                    return;
                }
                Intent it = new Intent(context, BrandActivity.class);
                it.putExtra("category_id", item.getCategory_id());
                it.putExtra("title", item.getTitle());
                ActivityUtils.startActivity(it);
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.brand_layout;
    }
}
