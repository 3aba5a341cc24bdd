/*
 * Lists the products for one id taken from the intent in a two-column staggered grid, reusing
 * BrandActivity.MyCatProduct for the cards. init sets up the list and requests page 1.
 * Pull-to-refresh resets to page 1, load-more advances the page, and both answer through getList.
 * showError rolls the page back after a failed load-more. A back-to-top button appears once the
 * list has scrolled more than half the app screen height.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.CatProductBean;
import uni.ddzw123.mvp.views.product.iview.IBrandList;
import uni.ddzw123.mvp.views.product.presenter.BrandListPresenter;
import uni.ddzw123.utils.Utils;

public class BrandListActivity extends MvpActivity<BrandListPresenter> implements IBrandList, OnRefreshLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView productRv;
    @BindView(R.id.topIv)
    ImageView topIv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private BrandActivity.MyCatProduct myAdapt;
    private int page = 1;
    private int id;
    /**
     * Inflated once without a parent and attached to the adapter only when a result leaves the
     * list empty.
     */
    private View empty;

    @Override
    protected BrandListPresenter createPresenter() {
        return new BrandListPresenter(this);
    }

    @Override
    protected void init() {
        setToolsBarStyle(false);
        empty = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // Falls back to id 1 when the intent has no id extra.
        id = getIntent().getIntExtra("id", 1);
        setTitle(getIntent().getStringExtra("title"));

        productRv.setHasFixedSize(true);
        productRv.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        productRv.setNestedScrollingEnabled(false);
        myAdapt = new BrandActivity.MyCatProduct(null);
        Utils.getHotListDecoration(productRv);
        productRv.setAdapter(myAdapt);
        myAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                CatProductBean.DataBean dataBean = myAdapt.getData().get(position);
                Intent intent = new Intent(BrandListActivity.this, ProductDetailActivity.class);
                intent.putExtra("id", dataBean.getId());
                intent.putExtra("from", 1);
                if (dataBean.getActivity() != null) {
                    intent.putExtra("activity_id", dataBean.getActivity().id);
                }
                ActivityUtils.startActivity(intent);
            }
        });
        // Threshold is fixed in init. For example, a 2000px app screen gives 1000, so the button
        // shows at a scroll offset of 1001.
        int height = ScreenUtils.getAppScreenHeight() / 2;
        productRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                boolean isTop = true;
                if (height - computeVerticalScrollOffset < 0) {
                    isTop = false;
                }
                topIv.setVisibility(isTop ? View.GONE : View.VISIBLE);
            }
        });
        mvpPresenter.getList(id, page);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @OnClick({R.id.click_again, R.id.topIv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topIv:
                // Scrolls the list itself to its first item.
                productRv.smoothScrollToPosition(0);
                break;
            case R.id.click_again:
                page = 1;
                // Clears no-more-data before reloading page 1, as onRefresh does.
                refresh.resetNoMoreData();
                mvpPresenter.getList(id, page);
                break;
        }
    }

    @Override
    public void showError() {
        super.showError();
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (page > 1) {
            page--;
        }
        // The full error view is used only when no products are shown; otherwise existing items
        // stay visible.
        if (myAdapt.getData().size() == 0) {
            showErrorView();
        }
    }

    @Override
    public void getList(List<CatProductBean.DataBean> beanList) {
        refresh.finishRefresh();
        // A null result or fewer than 15 items ends load-more; 15 or more keeps it enabled.
        if (beanList == null || beanList.size() < 15) {
            refresh.finishLoadMoreWithNoMoreData();
        } else {
            refresh.finishLoadMore();
        }

        // A null result leaves the list unchanged once the indicators are settled.
        if (beanList == null) return;
        if (page == 1) {
            myAdapt.setNewInstance(beanList);
        } else {
            myAdapt.addData(beanList);
            myAdapt.notifyDataSetChanged();
        }
        // Checked after the data is applied, so an empty page-1 result shows the empty layout.
        if (myAdapt.getData().size() == 0) {
            myAdapt.setEmptyView(empty);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        refresh.resetNoMoreData();
        mvpPresenter.getList(id, page);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advanced before the request; showError undoes it if the request fails.
        page++;
        mvpPresenter.getList(id, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }
}
