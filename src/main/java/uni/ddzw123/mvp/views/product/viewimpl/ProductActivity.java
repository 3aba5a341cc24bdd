/*
 * Lists the products for the id passed in the "id" extra in a two-column staggered grid, fetched
 * page by page from ProductPresenter. page is the shared cursor: onRefresh and click_again reset
 * it to 1, onLoadMore increments it, and showError steps it back after a failed load-more.
 * getProduct replaces the list for page 1 and appends for later pages. A response shorter than 15
 * items ends load-more for good until the next reset.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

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
import uni.ddzw123.mvp.model.ProductBean;
import uni.ddzw123.mvp.views.product.iview.IProduct;
import uni.ddzw123.mvp.views.product.presenter.ProductPresenter;
import uni.ddzw123.mvp.views.product.viewimpl.adapt.ProductAdapt;
import uni.ddzw123.utils.Utils;

public class ProductActivity extends MvpActivity<ProductPresenter> implements IProduct, OnRefreshLoadMoreListener {
    @BindView(R.id.rv)
    RecyclerView productRv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.topIv)
    ImageView topIv;

    private ProductAdapt myProductAdapt;
    private View empty;
    /**
     * id is the value sent to getProduct; page starts at 1.
     */
    private int id, page = 1;

    @Override
    protected ProductPresenter createPresenter() {
        return new ProductPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_product;
    }

    @Override
    protected int setErrorViewId() {
        return R.layout.error_layout;
    }

    @Override
    protected void init() {
        setToolsBarStyle(false);
        // Inflated once and attached only when a load leaves the adapter empty.
        empty = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
        // The id falls back to 1 when the extra is absent.
        id = getIntent().getIntExtra("id", 1);
        setTitle(getIntent().getStringExtra("title"));

        productRv.setHasFixedSize(true);
        productRv.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL));
        productRv.setNestedScrollingEnabled(false);
        myProductAdapt = new ProductAdapt(null);
        Utils.getHotListDecoration(productRv);
        productRv.setAdapter(myProductAdapt);
        myProductAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ProductBean bean = myProductAdapt.getData().get(position);
                Intent intent = new Intent(ProductActivity.this, ProductDetailActivity.class);
                intent.putExtra("id", bean.getId());
                // "from" is always 1 here; activity_id is added only when the product carries an
                // activity.
                intent.putExtra("from", 1);
                if (bean.getActivity() != null) {
                    intent.putExtra("activity_id", bean.getActivity().id);
                }
                ActivityUtils.startActivity(intent);
            }
        });

        int appHeight = ScreenUtils.getAppScreenHeight() / 2;
        // Show the back-to-top button once scrolled past half the screen height
        productRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollOffset = recyclerView.computeVerticalScrollOffset();
                // With appHeight 960, an offset of 1000 gives -40, so the button shows; an offset
                // of 900 gives 60, so it hides.
                boolean vis = appHeight - scrollOffset < 0;
                topIv.setVisibility(vis ? View.VISIBLE : View.GONE);
            }
        });

        // The first page is requested during init, before the refresh listener is attached.
        mvpPresenter.getProduct(id, page);
        refresh.setOnRefreshLoadMoreListener(this);
    }

    @OnClick({R.id.topIv, R.id.click_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.topIv:
                productRv.smoothScrollToPosition(0);
                break;
            case R.id.click_again:
                // Retry from the error layout starts again at page 1 and re-enables load-more.
                page = 1;
                refresh.resetNoMoreData();
                mvpPresenter.getProduct(id, page);
                break;
        }
    }


    @Override
    public void showError() {
        super.showError();
        // A failed load-more steps back so the same page is requested again next time.
        if (page > 1) {
            page--;
        }
        refresh.finishRefresh();
        refresh.finishLoadMore();
        // The error view appears only when nothing is listed, so a failed load-more keeps the
        // items already shown.
        if (myProductAdapt.getData().size() == 0) {
            showErrorView();
        }
    }

    @Override
    public void getProduct(List<ProductBean> response) {
        refresh.finishRefresh();
        // 15 or more items means another page may follow; for example 15 leaves load-more on,
        // while 9 or a null response ends it with no more data.
        if (response != null && response.size() >= 15) {
            refresh.finishLoadMore();
        } else {
            refresh.finishLoadMoreWithNoMoreData();
        }
        if (response == null) return;
        // Page 1 replaces the list; later pages append the response.
        if (page == 1) {
            myProductAdapt.setNewInstance(response);
        } else {
            myProductAdapt.addData(response);
            myProductAdapt.notifyDataSetChanged();
        }
        // Shows the empty view when even the first page returned nothing.
        if (myProductAdapt.getData().size() == 0) {
            myProductAdapt.setEmptyView(empty);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        page = 1;
        // Clears the no-more-data state set by an earlier short page, so load-more works again.
        refresh.resetNoMoreData();
        mvpPresenter.getProduct(id, page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Increments before requesting; showError undoes the step if the request fails.
        ++page;
        mvpPresenter.getProduct(id, page);
    }
}
