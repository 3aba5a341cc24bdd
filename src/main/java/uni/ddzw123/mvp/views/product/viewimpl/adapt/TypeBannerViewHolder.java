/*
 * Renders one banner page of brand entries as a four-column grid inside the brand_layout page
 * view, with BrandBannerPageAdapter drawing the cells. Tapping a cell opens ProductActivity,
 * passing that brand's id and name as the id and title extras.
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
import uni.ddzw123.mvp.model.TypeBrand;
import uni.ddzw123.mvp.views.product.viewimpl.ProductActivity;

public class TypeBannerViewHolder extends BaseBannerAdapter<List<TypeBrand>> {
    private Context context;

    public TypeBannerViewHolder(Context context) {
        this.context = context;
    }

    @Override
    protected void bindData(BaseViewHolder<List<TypeBrand>> holder, List<TypeBrand> data, int position, int pageSize) {
        RecyclerView modelRv = holder.findViewById(R.id.modelRv);
        // Same grid setup as the category banner: four columns, fixed size, and nested scrolling
        // turned off so the outer scroll view handles scrolling.
        modelRv.setLayoutManager(new GridLayoutManager(context, 4));
        modelRv.setHasFixedSize(true);
        modelRv.setNestedScrollingEnabled(false);
        BrandBannerPageAdapter myModelAdapt = new BrandBannerPageAdapter(data);
        modelRv.setAdapter(myModelAdapt);
        myModelAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                TypeBrand item = myModelAdapt.getData().get(i);
                // An id of -1 marks a cell with no brand behind it; unlike the category banner,
                // there is no disabled check here.
                if(item.getId() == -1)
                    return;
                Intent it = new Intent(context, ProductActivity.class);
                it.putExtra("id", item.getId());
                it.putExtra("title", item.getName());
                ActivityUtils.startActivity(it);
            }
        });
    }

    /**
     * Every page uses the same layout for any viewType, which is why bindData can always find
     * modelRv.
     */
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.brand_layout;
    }
}
