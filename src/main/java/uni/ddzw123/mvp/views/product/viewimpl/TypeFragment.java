/*
 * A category tab showing a paged banner of KingBean entries (4 per page), a paged banner of
 * TypeBrand entries (8 per page) and a paginated two-column product list, all inside one scroll
 * view with pull-to-refresh. init fills both banners with blank placeholder pages and sets up the
 * list and scroll listeners. onResume and onRefresh ask the presenter for all three data sets, and
 * the IType callbacks regroup and show them. The scroll position fades the header image and
 * toggles the back-to-top button. page is the product cursor: reset on refresh and rolled back
 * when a load-more fails.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhpan.bannerview.BannerViewPager;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpFragment;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.mvp.model.ProductBean;
import uni.ddzw123.mvp.model.TypeBrand;
import uni.ddzw123.mvp.views.product.iview.IType;
import uni.ddzw123.mvp.views.product.viewimpl.adapt.KingBannerViewHolder;
import uni.ddzw123.mvp.views.product.viewimpl.adapt.ProductAdapt;
import uni.ddzw123.mvp.views.product.viewimpl.adapt.TypeBannerViewHolder;
import uni.ddzw123.utils.Utils;

public class TypeFragment extends MvpFragment<TypePresenter>
        implements OnRefreshLoadMoreListener, IType {

    @BindView(R.id.mainHeaderImg)
    ImageView mainHeaderImg;
    @BindView(R.id.king_banner)
    BannerViewPager<List<KingBean>> kingBanner;
    @BindView(R.id.brand_banner)
    BannerViewPager<List<TypeBrand>> banner;
    @BindView(R.id.productRv)
    RecyclerView productRv;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.topIv)
    ImageView topIv;
    private ProductAdapt myProductAdapt;
    /**
     * Last list given to getKing. onResume keeps refetching everything while this is null or
     * empty.
     */
    private List<KingBean> beanList;
    /**
     * Product page cursor, counted from 1; changed by onResume, onRefresh, onLoadMore and
     * showError.
     */
    private int page = 1;
    @BindView(R.id.mainHeader_ll)
    LinearLayoutCompat mainHeaderLl;

    @Override
    protected void init() {
        // Top padding equal to the status bar height keeps the header content below the status
        // bar.
        mainHeaderLl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        // Placeholder pages until real data arrives: one page of 4 empty KingBean items here, and
        // one page of 8 empty TypeBrand items below. This local beanList is not the field, so the
        // field stays null until getKing runs.
        List<List<KingBean>> list = new ArrayList<>();
        List<KingBean> beanList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            beanList.add(new KingBean());
        }
        list.add(beanList);
        // Looping is on and auto-play off, so pages change only when the user swipes.
        kingBanner.setCanLoop(true);
        kingBanner.setAutoPlay(false);
        KingBannerViewHolder bannerAdapt = new KingBannerViewHolder(mContext);
        kingBanner.setAdapter(bannerAdapt);
        kingBanner.create(list);

        List<List<TypeBrand>> listList = new ArrayList<>();
        List<TypeBrand> beanList1 = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            beanList1.add(new TypeBrand());
        }
        listList.add(beanList1);
        banner.setCanLoop(true);
        banner.setAutoPlay(false);
        TypeBannerViewHolder bannerViewHolder = new TypeBannerViewHolder(mContext);
        banner.setAdapter(bannerViewHolder);
        banner.create(listList);

        productRv.setHasFixedSize(true);
        productRv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        productRv.setNestedScrollingEnabled(false);
        myProductAdapt = new ProductAdapt(null);
        Utils.getHotListDecoration(productRv);
        productRv.setAdapter(myProductAdapt);
        myProductAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter,
                                    @NotNull View view, int position) {
                // Same detail launch as the search screen: the id, the value 1 for from, and the
                // activity id when the bean has an activity.
                ProductBean bean = myProductAdapt.getData().get(position);
                Intent intent = new Intent(mContext, ProductDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("from", 1);
                if (bean.getActivity() != null) {
                    intent.putExtra("activity_id", bean.getActivity().id);
                }
                ActivityUtils.startActivity(intent);
            }
        });


        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX,
                                       int scrollY, int oldScrollX, int oldScrollY) {
                // percent is the scroll distance over the gap between the header height and the
                // list top, capped at 1, and the header image fades by it. For example, with the
                // list top at 1200 px and a 200 px header: at scrollY 500, alpha is 0.5 and the
                // image is half opaque; from 1000 on, the image is fully transparent.
                float percent = (float) scrollY / (productRv.getTop() - mainHeaderLl.getMeasuredHeight());
                float alpha = percent > 1 ? 1 : percent;
                mainHeaderImg.setAlpha(1 - alpha);
                // Back-to-top shows once scrollY passes productRv's top edge.
                boolean visible = (productRv.getTop() - scrollY) < 0;
                topIv.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume until king data is present. page and the no-more state are reset
        // first, so the product request is for page 1.
        if (beanList == null || beanList.size() == 0) {
            mvpPresenter.getKing();
            mvpPresenter.getTypeBrand();
            page = 1;
            refresh.resetNoMoreData();
            mvpPresenter.getNewProduct(page);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh refetches all three lists. Each callback finishes the refresh, so the first one
        // to return stops the indicator.
        mvpPresenter.getKing();
        mvpPresenter.getTypeBrand();
        page = 1;
        refresh.resetNoMoreData();
        mvpPresenter.getNewProduct(page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request so getProduct sees the page it answers.
        page++;
        mvpPresenter.getNewProduct(page);
    }

    @Override
    protected TypePresenter createPresenter() {
        return new TypePresenter(this);
    }

    @OnClick({R.id.search_ll, R.id.topIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_ll:
                ActivityUtils.startActivity(Search2Activity.class);
                break;
            case R.id.topIv:
                scroll.smoothScrollTo(0, 0);
                break;
        }
    }

    @Override
    public void showError() {
        super.showError();
        // A failed load-more gives its page back. Both indicators are then finished, whichever was
        // active.
        if (refresh.isLoading() && page > 1) {
            page--;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
    }

    @Override
    public void getKing(List<KingBean> beanList) {
        // Stored so onResume stops refetching once a non-empty list has arrived.
        this.beanList = beanList;
        refresh.finishRefresh();
        // group into pages of 4
        List<List<KingBean>> listList = new ArrayList<>();
        List<KingBean> beanList1 = new ArrayList<>();
        // Trace with 10 items: pages close at i=3 and i=7, and at i=9, the last index, the
        // remaining 2 are added, giving pages of 4, 4 and 2. With 8 items the last page is added
        // when it fills, the leftover list is empty, and nothing more is appended.
        for (int i = 0; i < beanList.size(); i++) {
            beanList1.add(beanList.get(i));
            if (beanList1.size() == 4) {
                listList.add(beanList1);
                beanList1 = new ArrayList<>();
            }
            if ((beanList.size() - 1) == i) {
                if (beanList1.size() != 0) {
                    listList.add(beanList1);
                }
            }
        }
        // The item count and the flag true go to BannerHelper before the new pages replace the
        // placeholders; the brand banner passes false.
        BannerHelper.setBannerHeight(beanList.size(), kingBanner, true);
        kingBanner.refreshData(listList);
    }

    @Override
    public void getTypeBrand(List<TypeBrand> beanList) {
        refresh.finishRefresh();
        // group into pages of 8
        List<List<TypeBrand>> listList = new ArrayList<>();
        List<TypeBrand> beanList1 = new ArrayList<>();
        // Same grouping with size 8: for example, 20 brands become pages of 8, 8 and 4.
        for (int i = 0; i < beanList.size(); i++) {
            beanList1.add(beanList.get(i));
            if (beanList1.size() == 8) {
                listList.add(beanList1);
                beanList1 = new ArrayList<>();
            }
            if ((beanList.size() - 1) == i) {
                if (beanList1.size() != 0) {
                    listList.add(beanList1);
                }
            }
        }
        BannerHelper.setBannerHeight(beanList.size(), banner, false);
        banner.refreshData(listList);
    }

    @Override
    public void getProduct(List<ProductBean> beanList) {
        refresh.finishRefresh();
        // A batch of 15 or more counts as a full page and keeps load-more on; fewer items, or
        // null, ends paging.
        if (beanList != null && beanList.size() >= 15) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
        if (beanList == null) {
            return;
        }
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            myProductAdapt.setNewInstance(beanList);
        } else {
            myProductAdapt.addData(beanList);
            myProductAdapt.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }
}
