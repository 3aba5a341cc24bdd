/*
 * Shows a category's brand page: a swipeable banner whose pages each hold up to eight brand tiles
 * in a four-column grid, above a two-column staggered product list with pull-to-refresh and
 * load-more. init reads the category and title from the intent, builds both views, and asks the
 * presenter for the brands and for product page 1. Results come back through getCatBrand and
 * getCatProduct. The page field is shared by every loading path: load-more advances it before
 * requesting, refresh and retry reset it to 1, and showError rolls it back. A scroll listener
 * shows a back-to-top button once the product list's top has scrolled out of view.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.BaseBannerAdapter;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.CatBrandBean;
import uni.ddzw123.mvp.model.CatProductBean;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.views.product.iview.IBrand;
import uni.ddzw123.mvp.views.product.presenter.BrandPresenter;
import uni.ddzw123.utils.Utils;

/**
 * 品牌
 */
public class BrandActivity extends MvpActivity<BrandPresenter> implements IBrand, OnRefreshLoadMoreListener {
    /**
     * 1-based product page index. It is raised before a load-more request, so showError must lower
     * it again or a failed page would be skipped.
     */
    private int page = 1;

    @BindView(R.id.brand_banner)
    BannerViewPager<List<CatBrandBean.SubcategoriesBean>> banner;
    @BindView(R.id.productRv)
    RecyclerView productRv;
    @BindView(R.id.topIv)
    ImageView topIv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private int category_id;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    private MyCatProduct myCatProduct;

    @Override
    protected BrandPresenter createPresenter() {
        return new BrandPresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(false);
        // Falls back to category 1 when the intent has no category_id extra.
        category_id = getIntent().getIntExtra("category_id", 1);
        setTitle(getIntent().getStringExtra("title"));
        banner.setCanLoop(true);
        banner.setAutoPlay(false);
        BrandBannerViewHolder bannerViewHolder = new BrandBannerViewHolder(this);
        banner.setAdapter(bannerViewHolder);
        // create builds the banner with the adapter set above; getCatBrand later swaps in the real
        // pages through refreshData.
        banner.create();

        productRv.setHasFixedSize(true);
        productRv.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        // Nested scrolling is off so the list moves with the outer NestedScrollView, whose scroll
        // listener drives the top button.
        productRv.setNestedScrollingEnabled(false);
        // Starts with no data; getCatProduct fills or extends it.
        myCatProduct = new MyCatProduct(null);
        Utils.getHotListDecoration(productRv);
        productRv.setAdapter(myCatProduct);
        myCatProduct.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CatProductBean.DataBean dataBean = myCatProduct.getData().get(position);
                Intent intent = new Intent(BrandActivity.this, ProductDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                // Sends the product id and a from value of 1, plus activity_id only when the
                // product carries an activity.
                intent.putExtra("from", 1);
                if (dataBean.getActivity() != null) {
                    intent.putExtra("activity_id", dataBean.getActivity().id);
                }
                ActivityUtils.startActivity(intent);
            }
        });
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // scrollY:滚动轴置顶起始位置
                // productRv.getTop():productRv距离scroll的置顶位置
                //显示或隐藏置顶按钮
                int height = productRv.getTop();
                boolean isTop = true;
                // The button appears once scrollY passes the list's top offset. For example, with
                // the list top at 600px, scrollY 600 keeps it hidden and 601 shows it.
                if (height - scrollY < 0) {
                    isTop = false;
                }
                topIv.setVisibility(isTop ? View.GONE : View.VISIBLE);
            }
        });
        // Brands and products are two separate presenter calls, each answered through its own
        // callback.
        mvpPresenter.getCatBrand(category_id);
        mvpPresenter.getCatProduct(category_id, page);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void showError() {
        // Both indicators are finished because this handler cannot tell which request failed.
        super.showError();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // Example: load-more to page 3 fails, page goes back to 2, and the next load-more asks for
        // 3 again.
        if (page > 1) {
            page--;
        }
        // The error view is chosen only by banner data. With no brand pages it appears even when
        // products have loaded.
        if (banner.getData().size() == 0) {
            showErrorView();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mvpPresenter.getCatBrand(category_id);
        page = 1;
        // Clears a previous no-more-data state so load-more works again after a short last page.
        refresh.resetNoMoreData();
        mvpPresenter.getCatProduct(category_id, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        mvpPresenter.getCatProduct(category_id, page);
    }

    @OnClick({R.id.click_again, R.id.topIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topIv:
                // Scrolls the outer NestedScrollView, since the product list itself does not
                // scroll.
                scroll.smoothScrollTo(0, 0);
                break;

            case R.id.click_again:
                // Retry repeats the full reload done by onRefresh.
                mvpPresenter.getCatBrand(category_id);
                page = 1;
                refresh.resetNoMoreData();
                mvpPresenter.getCatProduct(category_id, page);
                break;
        }
    }

    @Override
    public void getCatBrand(List<CatBrandBean.SubcategoriesBean> beanList) {
        // Both result callbacks finish the refresh, so whichever arrives first ends the spinner.
        refresh.finishRefresh();
        // Made visible first, because setBannerHeight hides it again when the count is 0.
        banner.setVisibility(View.VISIBLE);

        List<List<CatBrandBean.SubcategoriesBean>> list = new ArrayList<>();
        if (beanList != null) {
            // Splits the brands into pages of eight. With 19 brands, temp is flushed at i=7 and
            // i=15, and the last 3 are flushed at i=18, giving 8, 8, 3. With 16 brands, temp is
            // empty at the last index, so no empty page is added.
            List<CatBrandBean.SubcategoriesBean> temp = new ArrayList<>();
            for (int i = 0; i < beanList.size(); i++) {
                temp.add(beanList.get(i));
                if (temp.size() == 8) {
                    list.add(temp);
                    temp = new ArrayList<>();
                }
                int j = beanList.size() - 1;
                if (j == i) {
                    if (temp.size() != 0) list.add(temp);
                }
            }
        }
        // Height comes from the total brand count in multi-row mode. For example, 19 brands is
        // above eight, so the banner is 171dp with the indicator shown.
        BannerHelper.setBannerHeight(beanList == null ? 0 : beanList.size(), banner, false);
        banner.refreshData(list);

        // The empty view is triggered only by having no brand pages, whatever the product result.
        if (list.size() == 0) {
            showEmpty();
        }
    }

    @Override
    public void getCatProduct(List<CatProductBean.DataBean> beanList) {
        refresh.finishRefresh();
        // A null result or fewer than 15 items ends load-more; 15 or more leaves it enabled.
        if (beanList == null || beanList.size() < 15) {
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            refresh.finishLoadMore();
        }

        // A null result stops here after the indicators are settled, keeping the current list.
        if (beanList == null) return;
        if (page == 1) {
            // Page 1 replaces the list; later pages are appended, then the whole list is redrawn.
            myCatProduct.setNewInstance(beanList);
        } else {
            myCatProduct.addData(beanList);
            myCatProduct.notifyDataSetChanged();
        }
    }

    @Override
    protected int getEmptyViewId() {
        return R.layout.empty_layout;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }

    /**
     * 品牌 列表
     */
    private class MyCatBrand extends BaseQuickAdapter<CatBrandBean.SubcategoriesBean, BaseViewHolder> {

        /**
         * A single brand tile, showing the brand name and its picture as a rounded image.
         */
        public MyCatBrand(@Nullable List<CatBrandBean.SubcategoriesBean> data) {
            super(R.layout.brand_item_match, data);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, CatBrandBean.SubcategoriesBean item) {
            ImageView imageView = helper.getView(R.id.img);
            helper.setText(R.id.name, item.getName());

            Utils.loadRoundImage(getContext(), item.getPicture(), imageView, ImageType.CATEGORY);
        }
    }

    /**
     * 轮播图 item
     */
    public class BrandBannerViewHolder extends BaseBannerAdapter<List<CatBrandBean.SubcategoriesBean>> {
        private Context context;

        public BrandBannerViewHolder(Context context) {
            this.context = context;
        }

        /**
         * Each bind creates a new four-column grid adapter over that page's brands, so a full page
         * of eight fills two rows.
         */
        @Override
        protected void bindData(com.zhpan.bannerview.BaseViewHolder<List<CatBrandBean.SubcategoriesBean>> holder,
                                List<CatBrandBean.SubcategoriesBean> data, int position, int pageSize) {
            RecyclerView modelRv = holder.findViewById(R.id.modelRv);
            modelRv.setLayoutManager(new GridLayoutManager(context, 4));
            modelRv.setHasFixedSize(true);
            modelRv.setNestedScrollingEnabled(false);
            MyCatBrand myCatBrand = new MyCatBrand(data);
            modelRv.setAdapter(myCatBrand);
            myCatBrand.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                    CatBrandBean.SubcategoriesBean data1 = myCatBrand.getData().get(position);
                    // Brands with id -1 do nothing when tapped.
                    if (data1.getId() == -1) return;
                    Intent intent = new Intent(context, BrandListActivity.class);
                    intent.putExtra("id", data1.getId());
                    intent.putExtra("title", data1.getName());
                    ActivityUtils.startActivity(intent);
                }
            });
        }

        @Override
        public int getLayoutId(int viewType) {
            return R.layout.brand_layout;
        }
    }

    /**
     * 品牌下相关产品 列表
     */
    public static class MyCatProduct extends BaseQuickAdapter<CatProductBean.DataBean, BaseViewHolder> {

        /**
         * Product card adapter, also used by BrandListActivity.
         */
        public MyCatProduct(@Nullable List<CatProductBean.DataBean> data) {
            super(R.layout.product_item, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder helper, CatProductBean.DataBean item) {
            TextView status = helper.getView(R.id.status);
            // A new_old_name equal to 全新, ignoring case, gets the bg1 background with white text.
            // Any other value, including null, gets the other background with red text.
            if ("全新".equalsIgnoreCase(item.getNew_old_name())) {
                status.setBackgroundResource(R.drawable.product_status_bg1);
                status.setTextColor(Color.WHITE);
            } else {
                status.setBackgroundResource(R.drawable.product_status_bg);
                status.setTextColor(Color.RED);
            }
            status.setText(item.getNew_old_name());

            ImageView img = helper.getView(R.id.img);
            helper.setText(R.id.name, item.getName()).setText(R.id.tips, item.getMinimum_lease_days());
            TextView quan1 = helper.getView(R.id.quan_1_tv);
            // The badge shows only when the product has an activity with non-empty angle_words;
            // otherwise it is removed from layout.
            if (item.getActivity() != null && !TextUtils.isEmpty(item.getActivity().angle_words)) {
                quan1.setVisibility(View.VISIBLE);
                quan1.setText(item.getActivity().angle_words);
            } else {
                quan1.setVisibility(View.GONE);
            }
            Utils.loadRoundImage(getContext(), item.getCover(), img, ImageType.PRODUCT, true);
        }
    }
}
