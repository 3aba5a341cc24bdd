/*
 * A search screen that shows hot and past keyword chips until a query runs, then switches to a
 * paged two-column product grid with pull-to-refresh. Every way of starting a search (the keyboard
 * search action, the search button, a chip tap, pull-to-refresh) resets page to 1, clears the
 * no-more-data state and calls the presenter, while load-more only advances page. Results come
 * back through the ISearch callbacks. There, page decides whether the list is replaced or
 * appended, and the batch size decides whether more pages are offered. Emptying the text field,
 * including through back, brings the keyword panel back.
 */
package uni.ddzw123.mvp.views.product.viewimpl;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.library.flowlayout.FlowLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.ProductBean;
import uni.ddzw123.mvp.views.product.iview.ISearch;
import uni.ddzw123.mvp.views.product.presenter.SearchPresenter;
import uni.ddzw123.mvp.views.product.viewimpl.adapt.ProductAdapt;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.decoration.SearchDecoration;

public class Search2Activity extends MvpActivity<SearchPresenter> implements ISearch, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler)
    RecyclerView productRv;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.history_ll)
    LinearLayoutCompat historyLl;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.recycler_hot)
    RecyclerView recyclerHot;
    @BindView(R.id.topIv)
    ImageView topIv;
    private ProductAdapt myProductAdapt;
    /**
     * Next page to request, counted from 1 and the only paging cursor here: set to 1 by every new
     * query, raised in onLoadMore and lowered again in showError when a load-more fails.
     */
    private int page = 1;
    /**
     * Inflated once in init with no parent, and handed to the product adapter only when a result
     * callback leaves the list with zero items.
     */
    private View emptyView;
    @BindView(R.id.refresh_fl)
    FrameLayout refreshFl;
    private MyAdapt hotAdapt;
    private MyAdapt historyAdapt;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void init() {
        setTitle("搜索");
        setToolsBarStyle(false);
        search.requestFocus();
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_layout, null);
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
                // position indexes the adapter data directly. The bean's id, the fixed value 1 for
                // from, and the activity id (when the bean has an activity) go to the detail
                // screen.
                ProductBean bean = myProductAdapt.getData().get(position);
                Intent intent = new Intent(Search2Activity.this, ProductDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("from", 1);
                if (bean.getActivity() != null) {
                    intent.putExtra("activity_id", bean.getActivity().id);
                }
                ActivityUtils.startActivity(intent);
            }
        });

        FlowLayoutManager manager = new FlowLayoutManager();
        recyclerHistory.setLayoutManager(manager);
        recyclerHistory.addItemDecoration(new SearchDecoration(ConvertUtils.dp2px(10)));
        historyAdapt = new MyAdapt(null);
        historyAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // A history chip fills the field, puts the cursor at its end and starts a page-1
                // search. It also switches panels at once instead of waiting for getProduct.
                String s = historyAdapt.getData().get(position);
                search.setText(s);
                search.setSelection(s.length());
                page = 1;
                smartRefresh.resetNoMoreData();
                mvpPresenter.search(s, page);
                historyLl.setVisibility(View.GONE);
                refreshFl.setVisibility(View.VISIBLE);
            }
        });
        recyclerHistory.setAdapter(historyAdapt);

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        recyclerHot.setLayoutManager(flowLayoutManager);
        recyclerHot.addItemDecoration(new SearchDecoration(ConvertUtils.dp2px(10)));
        hotAdapt = new MyAdapt(null);
        hotAdapt.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // A hot chip runs the same search but leaves the panels alone; getProduct switches
                // them when results arrive.
                String s = hotAdapt.getData().get(position);
                search.setText(s);
                search.setSelection(s.length());
                page = 1;
                smartRefresh.resetNoMoreData();
                mvpPresenter.search(s, page);
            }
        });
        recyclerHot.setAdapter(hotAdapt);
        smartRefresh.setOnRefreshLoadMoreListener(this);

        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is consumed; other actions return false and keep
                // their default handling. The keyboard is hidden before the blank check, so blank
                // input still closes it and shows a toast.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(search);
                    String s = search.getText().toString().trim();
                    if (TextUtils.isEmpty(s)) {
                        ToastUtils.showShort("关键字不能为空");
                        return true;
                    }
                    page = 1;
                    smartRefresh.resetNoMoreData();
                    mvpPresenter.search(s, page);
                    return true;
                }
                return false;
            }
        });

        // Threshold is half the app screen height in pixels. With a 2000 px screen, the
        // back-to-top button appears once the list has scrolled past 1000 px and hides again below
        // that.
        final int appHeight = ScreenUtils.getAppScreenHeight() / 2;
        productRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int offset = recyclerView.computeVerticalScrollOffset();
                boolean visible = (appHeight - offset) < 0;
                topIv.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        });
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty or whitespace-only field brings the keyword panel back; typing
                // text alone does not show results until a search is started.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    historyLl.setVisibility(View.VISIBLE);
                    refreshFl.setVisibility(View.GONE);
                }
            }
        });
        // Both keyword lists are requested once at setup; their data arrives in getHot and
        // getHistory.
        mvpPresenter.getHot();
        mvpPresenter.getHistory(null);
    }

    @Override
    public void getHistory(List<String> self) {
        // A null list leaves the shown history unchanged.
        if (self != null) {
            // keep at most 20 history entries
            if (self.size() > 20) {
                // Removing index 20 repeatedly trims the caller's list in place from the tail. For
                // example, 25 entries lose their last 5, and indexes 0 to 19 remain.
                while (20 < self.size()) {
                    self.remove(20);
                }
            }
            historyAdapt.setNewInstance(self);
        }
    }

    @Override
    public void showError() {
        super.showError();
        // A failed load-more gives its page back so the next pull asks for the same page again.
        if (smartRefresh.isLoading() && page > 1) {
            page--;
        }
        // Both indicators are finished whichever one was running, so neither keeps spinning after
        // a failure.
        smartRefresh.finishRefresh();
        smartRefresh.finishLoadMore();
    }

    @Override
    public void getHot(List<String> list) {
        hotAdapt.setNewInstance(list);
    }

    @Override
    public void getProduct(List<ProductBean> beanList) {
        // Any result, even null or empty, switches to the results panel.
        historyLl.setVisibility(View.GONE);
        refreshFl.setVisibility(View.VISIBLE);
        smartRefresh.finishRefresh();
        // A batch of 15 or more counts as a full page and keeps load-more enabled; fewer items, or
        // null, marks the end. So a last page of exactly 15 still allows one more request, which
        // then comes back short.
        if (beanList != null && beanList.size() >= 15) {
            smartRefresh.finishLoadMore();
        } else {
            smartRefresh.finishLoadMoreWithNoMoreData();
        }
        if (beanList == null) {
            return;
        }
        // page must still hold the value that was requested when this batch arrives, because it
        // decides between replacing and appending.
        if (page == 1) {
            myProductAdapt.setNewInstance(beanList);
        } else {
            myProductAdapt.addData(beanList);
            myProductAdapt.notifyDataSetChanged();
        }
        // The empty placeholder is attached only when the combined list is empty after this batch.
        if (myProductAdapt.getData().size() == 0) {
            myProductAdapt.setEmptyView(emptyView);
        }
    }

    @OnClick({R.id.topIv, R.id.clear, R.id.tv_serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                // The history chips are cleared on screen at once, apart from the presenter call.
                historyAdapt.setNewInstance(null);
                mvpPresenter.clearHistory();
                break;
            case R.id.tv_serch:
                // The button path also finishes any refresh, so a pull indicator left running
                // stops when the input is blank.
                String s = search.getText().toString().trim();
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("关键字不能为空");
                    smartRefresh.finishRefresh();
                    break;
                }
                page = 1;
                smartRefresh.resetNoMoreData();
                mvpPresenter.search(s, page);
                break;
            case R.id.topIv:
                productRv.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reruns the current field text from page 1. With a blank field it stops
        // the indicator instead of sending a request.
        String s = search.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            ToastUtils.showShort("关键字不能为空");
            smartRefresh.finishRefresh();
            return;
        }
        page = 1;
        smartRefresh.resetNoMoreData();
        mvpPresenter.search(s, page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the request so the callback sees the page it belongs to. The query
        // is read again from the field rather than kept from the first search.
        page++;
        String s = search.getText().toString().trim();
        mvpPresenter.search(s, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search2;
    }


    /**
     * One chip adapter serves both keyword lists: each string is put into the text view of the
     * history_item layout.
     */
    private class MyAdapt extends BaseQuickAdapter<String, BaseViewHolder> {

        public MyAdapt(List<String> data) {
            super(R.layout.history_item, data);
        }

        @Override
        protected void convert(@NotNull BaseViewHolder helper, String item) {
            helper.setText(R.id.text, item);
        }
    }

    @Override
    public void onBackPressed() {
        // With text present, back clears the field instead of leaving, and the text watcher then
        // shows the keyword panel. A second back, with the field empty, closes the screen.
        if (!TextUtils.isEmpty(search.getText().toString().trim())) {
            search.setText("");
            return;
        }
        super.onBackPressed();
    }
}
