/*
 * Runs a goods search screen with two views: a default view of search history and hot keywords,
 * and a result view showing a paged, sortable goods grid inside a pull-to-refresh layout. A search
 * starts from the keyboard action, the search button or a tapped keyword. performSearch reads the
 * trimmed input, resets paging and calls requestSearch, which passes the keyword and the current
 * sort, price and page fields to the presenter's model. onSearchResult sets viewState to 2 and
 * fills or extends resultList. Going back sets viewState to 1, reloads history and resets sorting.
 * Requests read the shared fields at call time, so set them before requestSearch.
 */
package uni.ddzw123.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.adapter.GoodsAdapter;
import app.core.adapter.KeywordAdapter;
import app.core.adapter.decoration.SpaceItemDecoration;
import app.core.contract.SearchCallback;
import app.core.presenter.SearchPresenter;
import app.core.util.AppUtils;
import app.core.util.AppFlags;
import app.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.GroupContentBean;
import uni.ddzw123.bean.HistorySearchBean;
import uni.ddzw123.bean.HotSearchBean;
import uni.ddzw123.bean.ListBean;

@SuppressLint("NewApi")
public class SearchActivity extends BaseActivity<SearchPresenter, SearchCallback> {

    //搜索
    @BindView(R.id.et_lookup)
    public EditText mEtLookup;//搜索输入框
    @BindView(R.id.tv_lookup)
    public TextView mTvLookup;//搜索
    //结果
    @BindView(R.id.layout_data)
    public LinearLayout mLayoutData;//结果布局
    @BindView(R.id.tv_sort)
    public TextView mTvSort;//排序按钮
    @BindView(R.id.tv_long)
    public TextView mTvLong;//长租按钮
    @BindView(R.id.tv_short)
    public TextView mTvShort;//短租按钮
    @BindView(R.id.rv_layout_price)
    public LinearLayout mRvLayoutPrice;
    @BindView(R.id.tv_price)
    public TextView mTvPrice;//价格按钮
    @BindView(R.id.iv_price)
    public ImageView mIvPrice;//价格图标
    @BindView(R.id.rv_content)
    public SmartRefreshLayout mRvContent;
    @BindView(R.id.rv_result)
    public RecyclerView mRvResult;//结果列表
    //默认
    @BindView(R.id.layout_default)
    public LinearLayout mLayoutDefault;//默认布局
    @BindView(R.id.iv_clear)
    public ImageView mIvClear;//清除搜索历史
    @BindView(R.id.rv_history)
    public RecyclerView mRvHistory;//搜索历史
    @BindView(R.id.rv_hot)
    public RecyclerView mRvHot;//热门搜索
    @BindView(R.id.layout_history)
    public LinearLayout mLayoutHistory;//搜索历史布局
    @BindView(R.id.layout_no_data)
    public LinearLayout mLayoutNoData;//暂无数据布局

    /**
     * Sent to the request unchanged: tv_sort sets 1, tv_long sets 3 and tv_short sets 4, and
     * returning to the default view sets it back to 1.
     */
    public int sortType = 1;//排序方式：1-默认，3-长租，4-短租
    /**
     * Stays 0 until the first price tap; after that each tap alternates it, so taps give 1, 2, 1,
     * 2.
     */
    public int priceOrder = 0;//价格排序方式：点击价格时在1和2之间切换
    /**
     * Set to 1 by a tap on the price area and sent with every later request.
     */
    public int priceFilter = 0;//价格：0-不筛选，1-按照价格排序
    /**
     * Set by the entry point just before performSearch (1 for the button or keyboard, 2 for a
     * history tap, 3 for a hot tap); sort changes and paging reuse the last value.
     */
    public int searchType = 1;//搜索类型：1-查询，2-搜索历史，3-热门搜索
    /**
     * Set to 1 by a new search, a refresh or a sort change, raised by load-more, and lowered again
     * when a later page comes back empty or fails, so it names the last page actually shown.
     */
    public int pageNum = 1;//分页当前页
    public int pageSize = 10;//分页每页数量
    /**
     * Only performSearch updates this, and only with non-empty trimmed input, so paging and sort
     * changes re-query the last submitted text even if the input has been edited since.
     */
    public String keyword;//搜索内容
    /**
     * The same list object is handed to GoodsAdapter, so it is cleared and appended in place and
     * never reassigned; the adapter sees changes after notifyDataSetChanged.
     */
    public List<ListBean> resultList = new ArrayList<>();
    public GoodsAdapter resultAdapter;
    public StaggeredGridLayoutManager resultLayoutManager;
    public List<String> historyList = new ArrayList<>();
    public KeywordAdapter historyAdapter;
    public List<String> hotList = new ArrayList<>();
    public KeywordAdapter hotAdapter;
    /**
     * 1 shows mLayoutDefault, 2 shows mLayoutData; the back button, the back key and applySort all
     * branch on it.
     */
    public int viewState = 1;//视图状态：1-默认，2-结果

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    /**
     * Builds a new anonymous callback on every call instead of keeping one; the request methods
     * forward to presenter.getModel(), and the result methods update this activity's fields and
     * views.
     */
    public SearchCallback createCallback() {
        return new SearchCallback() {
            @Override
            public void finishRefresh() {//结束刷新
                AppUtils.stopRefresh(mRvContent);
            }

            @Override
            public void search(Context context, String keyword, int searchType, int sortType, int priceOrder, int pageNum, int pageSize, int priceFilter) {
                // Arguments go to the model in a fixed order, with priceFilter last and after
                // pageSize, unlike the field order.
                presenter.getModel().searchGoods(context, keyword, searchType, sortType, priceOrder, pageNum, pageSize, priceFilter);
            }

            @Override
            public void onSearchResult(GroupContentBean bean) {
                // Switching to the result view comes first, so any response reveals the result
                // layout, including one with a non-zero state.
                viewState = 2;//修改视图状态
                updateLayoutVisibility();
                // Only state 0 fills the list; any other state shows the message, and on page 1
                // the no-data view.
                if (bean.state == 0) {
                    // Page 1 replaces the list and scrolls to the top, so a new search or sort
                    // never starts in the middle of old results.
                    if (pageNum == 1) {//加载第一页
                        resultList.clear();
                        if (bean.data.list != null) {//有具体数据
                            if (bean.data.list.size() > 0) {//判断是否有数据显示
                                resultList.addAll(bean.data.list);
                                resultLayoutManager.scrollToPositionWithOffset(0, 0);//加载第一页时，滚动至顶部
                                mLayoutNoData.setVisibility(View.GONE);
                                mRvResult.setVisibility(View.VISIBLE);
                            } else {
                                mLayoutNoData.setVisibility(View.VISIBLE);
                                mRvResult.setVisibility(View.GONE);
                            }
                        } else {
                            mLayoutNoData.setVisibility(View.VISIBLE);
                            mRvResult.setVisibility(View.GONE);
                        }
                    } else {
                        // A later page only appends. With no items, pageNum steps back so it names
                        // the last non-empty page; for example an empty page 3 sets it to 2 and
                        // the footer is marked as having no more data.
                        if (bean.data.list != null && bean.data.list.size() > 0) {
                            resultList.addAll(bean.data.list);
                        } else {
                            pageNum--;
                            mRvContent.setNoMoreData(true);
                        }
                    }
                    resultAdapter.notifyDataSetChanged();
                    AppUtils.updateLoadState(mRvContent, resultList.size(), pageSize);
                } else {
                    toast(bean.msg);
                    // On failure past page 1 the counter is rolled back so the next load-more asks
                    // for the same page again; a failing page 4 leaves pageNum at 3. On page 1 the
                    // no-data view is shown, and resultList is left unchanged.
                    if (pageNum > 1) {
                        pageNum--;
                    } else {
                        mLayoutNoData.setVisibility(View.VISIBLE);
                        mRvResult.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void clearHistory(Context context) {
                presenter.getModel().deleteHistory(context);
            }

            @Override
            public void loadHotSearch(Context context) {
                presenter.getModel().requestHotSearch(context);
            }

            @Override
            public void loadHistory(Context context) {
                presenter.getModel().requestHistory(context);
            }

            @Override
            public void onHotSearch(HotSearchBean bean) {
                // The hot keyword list is replaced as a whole on each response.
                hotList.clear();
                hotList.addAll(bean.data.list);
                hotAdapter.notifyDataSetChanged();
            }

            @Override
            public void onHistory(HistorySearchBean bean) {
                // A non-empty history replaces the list and shows the section; an empty one only
                // hides the section.
                if (bean.data.size() > 0) {
                    historyList.clear();
                    historyList.addAll(bean.data);
                    historyAdapter.notifyDataSetChanged();
                    mLayoutHistory.setVisibility(View.VISIBLE);
                } else {
                    mLayoutHistory.setVisibility(View.GONE);
                }
            }

            @Override
            public void onHistoryCleared(BaseResponse response) {
                //清除后重新加载搜索历史
                createCallback().loadHistory(SearchActivity.this);
            }
        };
    }

    /**
     * 请求搜索内容
     */
    public final void requestSearch() {
        // All arguments are read from the fields at this moment, so callers change sortType,
        // pageNum and the others before calling.
        createCallback().search(SearchActivity.this, keyword, searchType, sortType, priceOrder, pageNum, pageSize, priceFilter);
    }

    /**
     * 设置搜索输入框
     */
    public final void setupSearchInput() {
        //输入框内容，修改图标
        mEtLookup.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The right-hand icon shows the clear image while there is text and the empty
                // image otherwise; the touch listener below relies on this icon.
                if (!StringUtils.isEmpty(s.toString())) {
                    setSearchIcon(R.mipmap.a2_search_clear);
                } else {
                    setSearchIcon(R.mipmap.a2_search_empty);
                }
            }
        });
        //输入框右侧图标点击事件
        mEtLookup.setOnTouchListener((v, event) -> {
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right-hand
            // icon.
            Drawable drawable = mEtLookup.getCompoundDrawables()[2];//右侧图片
            if (drawable == AppUtils.getDrawable(this, R.mipmap.a2_search_empty)) {
                return false;
            }
            // Acting only on ACTION_UP clears the text once per tap rather than on every move
            // event.
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // A touch counts as on the icon when x lies within the icon's width left of the right
            // padding; with width 600, padding 20 and a 40 px icon, any x above 540 clears the
            // text.
            if (event.getX() > mEtLookup.getWidth() - mEtLookup.getPaddingRight() - drawable.getIntrinsicWidth()) {//删除当前内容
                mEtLookup.setText("");
            }
            // Returning false in every case lets the EditText still handle the touch itself, for
            // focus and cursor placement.
            return false;
        });
        //软键盘搜索事件
        mEtLookup.setOnEditorActionListener((v, actionId, event) -> {
            // Only the keyboard's search action starts a search and is consumed; other actions
            // return false and keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchType = 1;
                performSearch();
                return true;
            }
            return false;
        });
    }

    /**
     * 设置历史列表
     */
    public final void setupHistoryList() {
        // Keywords are laid out left to right and wrap into new rows; the list never scrolls
        // vertically itself.
        FlexboxLayoutManager historyLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };//流布局，方向横向，换行
        mRvHistory.setLayoutManager(historyLayoutManager);//布局
        historyAdapter = new KeywordAdapter(historyList);//历史列表适配
        mRvHistory.addItemDecoration(new SpaceItemDecoration(this, 0, 10, 0, 10));
        mRvHistory.setAdapter(historyAdapter);
        //历史列表点击事件
        historyAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The keyword is written into the input first because performSearch reads its text
            // from there; setText also triggers afterTextChanged, which updates the right-hand
            // icon.
            String keyword = historyList.get(position);
            mEtLookup.setText(keyword);//搜索内容
            searchType = 2;
            performSearch();
        });
    }

    /**
     * 设置热门列表
     */
    public final void setupHotList() {
        FlexboxLayoutManager hotLayoutManager = new FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRvHot.setLayoutManager(hotLayoutManager);
        hotAdapter = new KeywordAdapter(hotList);
        mRvHot.addItemDecoration(new SpaceItemDecoration(this, 0, 10, 0, 10));
        mRvHot.setAdapter(hotAdapter);
        //热门列表点击事件
        hotAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Same flow as a history tap, but recorded as searchType 3.
            String keyword = hotList.get(position);
            mEtLookup.setText(keyword);//搜索内容
            searchType = 3;
            performSearch();
        });
    }

    /**
     * 设置结果列表
     */
    public final void setupResultList() {
        resultLayoutManager = AppUtils.createStaggeredLayoutManager();
        mRvResult.setLayoutManager(resultLayoutManager);
        resultAdapter = new GoodsAdapter(resultList);
        mRvResult.setAdapter(resultAdapter);
        AppUtils.configureRecyclerView(this, mRvResult);
        //列表点击事件
        resultAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(this, GoodsDetailActivity.class);
            // The tapped item's goods_id is passed under the extra key "id" to
            // GoodsDetailActivity.
            intent.putExtra("id", resultList.get(position).goods_id);
            startActivity(intent);
        });
    }

    public final void showKeyboard() {
        // Posted to the input view with a 500 ms delay, so focus and the keyboard come after that
        // wait on the main thread.
        mEtLookup.postDelayed(() -> {
            mEtLookup.requestFocus();
            AppUtils.showKeyboard(SearchActivity.this);
        }, 500L);
    }

    /**
     * 执行搜索
     */
    public final void performSearch() {
        String search = mEtLookup.getText().toString().trim();
        // The keyboard is hidden before the empty check, so it closes even when only the toast is
        // shown.
        AppUtils.hideKeyboard(this, mEtLookup);//关闭键盘
        // Blank or whitespace-only input stops here, leaving keyword, pageNum and the current
        // results unchanged.
        if (StringUtils.isEmpty(search)) {
            toast("\u8bf7\u8f93\u5165\u641c\u7d22\u5185\u5bb9");
            return;
        }
        keyword = search;
        // Moves the cursor to the end of the text, which matters after a tapped keyword was
        // written in.
        mEtLookup.setSelection(mEtLookup.length());
        pageNum = 1;
        // Clears the no-more-data mark so load-more works again for the new keyword.
        mRvContent.setNoMoreData(false);
        requestSearch();
    }

    /**
     * 根据类型改变排序结果
     */
    public final void applySort() {
        // Any sort change restarts from page 1 and re-enables load-more before the views are
        // redrawn.
        pageNum = 1;
        mRvContent.setNoMoreData(false);//重置刷新脚布局
        //改变排序状态
        AppUtils.updateSortViews(SearchActivity.this, mTvSort, mTvLong, mTvShort, mTvPrice, mIvPrice, sortType, priceOrder, priceFilter);
        //重新请求
        if (!StringUtils.isEmpty(keyword) && viewState == 2) {//正在显示结果情况下
            requestSearch();
        }
    }

    /**
     * 设置右侧搜索图片
     *
     * @param resId 图片
     */
    public final void setSearchIcon(int resId) {
        Drawable drawable = AppUtils.getDrawable(this, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mEtLookup.setCompoundDrawables(null, null, drawable, null);
    }

    public final void updateLayoutVisibility() {
        // For the default view this reloads history, hides the results and resets sortType and
        // priceOrder; applySort then redraws the buttons but makes no request, because viewState
        // is already 1.
        if (viewState == 2) {
            mLayoutData.setVisibility(View.VISIBLE);
            mLayoutDefault.setVisibility(View.GONE);
        } else {
            createCallback().loadHistory(SearchActivity.this);
            mLayoutData.setVisibility(View.GONE);
            mLayoutDefault.setVisibility(View.VISIBLE);
            sortType = 1;//恢复默认状态
            priceOrder = 0;//恢复默认状态
            applySort();//重置排序
        }
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                // Back from the result view returns to the default view; back from the default
                // view closes the activity.
                if (viewState == 2) {
                    viewState = 1;
                    updateLayoutVisibility();
                } else {
                    finish();
                }
                break;
            case R.id.tv_lookup://搜索
                searchType = 1;
                performSearch();
                break;
            case R.id.tv_sort://排序
                // Tapping the tab that is already selected does nothing, so it does not refetch
                // page 1.
                if (sortType != 1) {
                    sortType = 1;
                    applySort();
                }
                break;
            case R.id.tv_long://长租
                if (sortType != 3) {
                    sortType = 3;
                    applySort();
                }
                break;
            case R.id.tv_short://短租
                if (sortType != 4) {
                    sortType = 4;
                    applySort();
                }
                break;
            case R.id.rv_layout_price://价格
                priceFilter = 1;
                // 0 or 2 becomes 1, and 1 becomes 2.
                if (priceOrder == 1) {
                    priceOrder = 2;
                } else {
                    priceOrder = 1;
                }
                applySort();
                break;
            case R.id.iv_clear://删除历史
                createCallback().clearHistory(SearchActivity.this);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key behaves like iv_back in the result view and is consumed there;
        // otherwise the default handling runs.
        if (viewState == 2 && keyCode == KeyEvent.KEYCODE_BACK) {
            viewState = 1;
            updateLayoutVisibility();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public int getLayoutId() {
        return R.layout.a2_activity_search;
    }

    @Override
    public void initViews() {
        setupSearchInput();
        // viewState is still 1 here, so this shows the default layout, requests history and draws
        // the initial sort state before the lists are set up.
        updateLayoutVisibility();
        showKeyboard();
        setupHotList();
        setupHistoryList();
        setupResultList();
        createCallback().loadHotSearch(SearchActivity.this);
        //列表刷新
        mRvContent.setEnableAutoLoadMore(true);
        mRvContent.setOnRefreshListener(refreshLayout -> {
            // Both list gestures set AppFlags.showLoading to false before their request.
            AppFlags.showLoading = false;
            // Pull-to-refresh reloads page 1 of the last submitted keyword with the current sort.
            pageNum = 1;
            requestSearch();
        }); //刷新
        mRvContent.setOnLoadMoreListener(refreshLayout -> {
            AppFlags.showLoading = false;
            // The page number is raised before the request and rolled back in onSearchResult if
            // that page is empty or fails.
            pageNum++;
            requestSearch();
        }); //加载更多
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The trace call runs before super here and in onRestart, onStart and onStop, but after
        // super in onResume, where its last argument is false.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    @Override
    public void releaseResources() {

    }
}
