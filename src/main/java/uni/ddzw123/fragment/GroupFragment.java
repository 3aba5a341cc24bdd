/*
 * Drives a category browser with a horizontal row of parent categories, a one-column list of
 * sub-categories and a paged goods list. initView builds the three lists and starts a chain of
 * calls: requestParentCategories, then onParentCategoriesResult picks a parent and requests its
 * sub-categories, then onSubCategoriesResult picks a sub-category and calls loadGoods, and finally
 * onGoodsListResult replaces or extends goodsList. Every request reads the shared fields page,
 * sortType, priceOrder, priceSelected, parentPosition and itemPosition. Category clicks and
 * onSortChanged set page back to 1 before fetching again. Each createGoodsCallback call makes a
 * new HomePresenter with no state of its own, whose result methods write into this fragment's
 * fields.
 */
package uni.ddzw123.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import mall.app.adapter.CategoryItemAdapter;
import mall.app.adapter.CategoryParentAdapter;
import app.core.adapter.GoodsAdapter;
import app.core.adapter.decoration.SpaceItemDecoration;
import mall.app.mvp.home.HomePresenter;
import app.core.presenter.GroupPresenter;
import app.core.util.AppFlags;
import app.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseFragment;
import uni.ddzw123.bean.CategoryListBean;
import uni.ddzw123.bean.GroupContentBean;
import uni.ddzw123.bean.ListBean;
import uni.ddzw123.view.home.GoodsDetailActivity;
import uni.ddzw123.view.home.SearchActivity;

public class GroupFragment extends BaseFragment<GroupPresenter, HomePresenter> {


    /**
     * Outer layout, used only for pull-to-refresh; load-more is turned off for it in initView.
     */
    @BindView(R.id.rvContent)
    public SmartRefreshLayout mRvContent;
    /**
     * Goods layout, used only for load-more; refresh is turned off for it in initView.
     */
    @BindView(R.id.rvContentGoods)
    public SmartRefreshLayout mRvContentGoods;
    @BindView(R.id.layoutTitle)
    public LinearLayout mLayoutTitle;
    @BindView(R.id.layoutSearch)
    public RelativeLayout mLayoutSearch;
    @BindView(R.id.rvCategoryParents)
    public RecyclerView mRvCategoryParents;
    @BindView(R.id.rvCategoryItem)
    public RecyclerView mRvCategoryItem;
    @BindView(R.id.tvSort)
    public TextView mTvSort;
    @BindView(R.id.tvLong)
    public TextView mTvLong;
    @BindView(R.id.tvShort)
    public TextView mTvShort;
    @BindView(R.id.rvLayoutPrice)
    public LinearLayout mRvLayoutPrice;
    @BindView(R.id.tvPrice)
    public TextView mTvPrice;
    @BindView(R.id.ivPrice)
    public ImageView mIvPrice;
    @BindView(R.id.rvItemContent)
    public RecyclerView mRvItemContent;
    /**
     * Shown in place of mRvContentGoods when the first goods page or the sub-category list comes
     * back empty.
     */
    @BindView(R.id.layoutNoData)
    public LinearLayout mLayoutNoData;
    //排序规则 1、3、4
    public int sortType = 1;
    //价格排序方向，点击价格时在 1 和 2 之间切换
    public int priceOrder = 0;
    //是否选中价格排序
    public int priceSelected = 0;
    //页码
    public int page = 1;
    //每页显示数量
    public int pageSize = 10;
    public CategoryParentAdapter categoryParentsAdapter;
    /**
     * This same list instance is handed to categoryParentsAdapter, so it is only cleared and
     * refilled in place, never reassigned, and each change is followed by notifyDataSetChanged.
     */
    public List<CategoryListBean.DataBean.ListBean> categoryParentList = new ArrayList<>();
    public CategoryItemAdapter categoryItemsAdapter;
    /**
     * Shared with categoryItemsAdapter in the same way; loadGoods reads
     * categoryItemList.get(itemPosition) from it.
     */
    public List<CategoryListBean.DataBean.ListBean> categoryItemList = new ArrayList<>();
    public GoodsAdapter contentAdapter;
    /**
     * Shared with contentAdapter; the goods click handler reads goods_id from it by the adapter
     * position.
     */
    public List<ListBean> goodsList = new ArrayList<>();
    /**
     * Index into categoryParentList; onParentCategoriesResult sets it to 0 when a new list is too
     * short for it.
     */
    public int parentPosition = 0;
    /**
     * Index into categoryItemList used by loadGoods; it must stay below the list size whenever
     * loadGoods runs.
     */
    public int itemPosition = 0;
    /**
     * Set by scrollGoodsToTop and cleared once the first visible row is 0 when the scroll state
     * changes; while it is set, onScrolled corrects any leftover offset.
     */
    public boolean scrollingToTop = false;

    @Override
    public GroupPresenter createPresenter() {
        return new GroupPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group;
    }

    @Override
    public void initView() {
        // The adapters are built before the first request because the result callbacks call
        // notifyDataSetChanged and setSelectedPosition on them.
        initCategoryParents();
        initCategoryItems();
        initItemContent();
        createGoodsCallback().requestParentCategories(getActivity());
        // Draws the sort buttons for the starting state: sortType 1 and price sorting off.
        AppUtils.updateSortViews(getActivity(), mTvSort, mTvLong, mTvShort, mTvPrice, mIvPrice, sortType, priceOrder, priceSelected);
        mRvContentGoods.setEnableAutoLoadMore(true);
        mRvContent.setEnableLoadMore(false);
        mRvContentGoods.setEnableRefresh(false);
        // Pull-to-refresh resets paging and reruns the whole chain. parentPosition is kept, so the
        // same parent is reloaded, unless the new parent list is too short for it.
        mRvContent.setOnRefreshListener(refreshLayout -> {
            AppFlags.showLoading = false;
            page = 1;
            // Clears a no-more-data mark left by an earlier empty page, so load-more works again
            // after the refresh.
            mRvContentGoods.setNoMoreData(false);
            createGoodsCallback().requestParentCategories(getActivity());
        });
        mRvContentGoods.setOnLoadMoreListener(refreshLayout -> {
            AppFlags.showLoading = false;
            // If this page comes back empty or fails, onGoodsListResult steps page back. For
            // example, page 3 empty sets page to 2 and marks no more data.
            page++;
            loadGoods();
        });
    }

    /**
     * The request methods forward to presenter.getContract(), and the result methods update this
     * fragment's lists and views. Creating a new instance per call is harmless because every piece
     * of state lives in the fragment.
     */
    public HomePresenter createGoodsCallback() {
        return new HomePresenter() {
            @Override
            public void onRequestFinished() {
                // Stops the spinners on both layouts, whichever of them started the request.
                AppUtils.finishRefreshLayout(mRvContent);
                AppUtils.finishRefreshLayout(mRvContentGoods);
            }

            @Override
            public void requestGoodsList(Context context, int page, int cateId, int sortType, int priceOrder, int pageSize, int priceSelected) {
                presenter.getContract().requestGoodsList(context, page, cateId, sortType, priceOrder, pageSize, priceSelected);
            }

            @Override
            public void onGoodsListResult(GroupContentBean groupContentBean) {
                // On a non-zero state the lists and views are left unchanged, and a page raised by
                // load-more is stepped back.
                if (groupContentBean.state == 0) {
                    // Page 1 replaces the list and scrolls back to the top; later pages only
                    // append.
                    if (page == 1) {
                        goodsList.clear();
                        scrollGoodsToTop();
                        if (groupContentBean.data.list.size() > 0) {
                            goodsList.addAll(groupContentBean.data.list);
                            mLayoutNoData.setVisibility(View.GONE);
                            mRvContentGoods.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutNoData.setVisibility(View.VISIBLE);
                            mRvContentGoods.setVisibility(View.GONE);
                        }
                    } else {
                        if (groupContentBean.data.list.size() > 0) {
                            goodsList.addAll(groupContentBean.data.list);
                        } else {
                            // An empty later page means the end of the data. Undoing the page++
                            // from load-more keeps page at the last page that had items.
                            page--;
                            mRvContentGoods.setNoMoreData(true);
                        }
                    }
                    contentAdapter.notifyDataSetChanged();
                    AppUtils.finishRefreshLayout(mRvContent);
                    AppUtils.finishLoadMore(mRvContentGoods, goodsList.size(), pageSize);
                } else if (page > 1) {
                    page--;
                }
            }

            @Override
            public void requestSubCategories(Context context, int cateId) {
                presenter.getContract().requestSubCategories(context, cateId);
            }

            @Override
            public void requestParentCategories(Context context) {
                presenter.getContract().requestParentCategories(context);
            }

            @Override
            public void onParentCategoriesResult(CategoryListBean categoryListBean) {
                // The parent list is replaced wholesale. parentPosition is kept while it is still
                // below the new size; otherwise the first parent is selected again.
                categoryParentList.clear();
                categoryParentList.addAll(categoryListBean.data.list);
                categoryParentsAdapter.notifyDataSetChanged();
                if (categoryParentList.size() > 0) {
                    if (parentPosition >= categoryParentList.size()) {
                        parentPosition = 0;
                        categoryParentsAdapter.setSelectedPosition(0);
                    }
                    // Uses either the kept parentPosition or the reset 0. An empty parent list
                    // ends the chain here, so the sub-category and goods lists keep their old
                    // contents.
                    createGoodsCallback().requestSubCategories(getActivity(), categoryParentList.get(parentPosition).cate_id);
                }
            }

            @Override
            public void onSubCategoriesResult(CategoryListBean categoryListBean) {
                categoryItemList.clear();
                // A refresh keeps itemPosition while it is still below the new list size, because
                // loadGoods reads that index; otherwise it goes back to 0.
                if (categoryListBean.data.list.size() > 0) {
                    categoryItemList.addAll(categoryListBean.data.list);
                    // Traces: a parent click (not refreshing) with itemPosition 2 resets it to 0.
                    // A refresh with itemPosition 2 and 5 items keeps 2. A refresh with
                    // itemPosition 2 and only 2 items resets it to 0. When itemPosition is already
                    // 0, nothing needs resetting.
                    if ((!mRvContent.isRefreshing() || itemPosition >= categoryItemList.size()) && itemPosition > 0) {
                        itemPosition = 0;
                        categoryItemsAdapter.setSelectedPosition(itemPosition);
                    }
                    loadGoods();
                } else {
                    // No sub-categories means no cate_id to query, so the goods list is emptied
                    // and the no-data view shown instead of calling loadGoods.
                    goodsList.clear();
                    contentAdapter.notifyDataSetChanged();
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    mRvContentGoods.setVisibility(View.GONE);
                    AppUtils.finishRefreshLayout(mRvContent);
                }
                // Runs in both branches because categoryItemList was cleared above either way.
                categoryItemsAdapter.notifyDataSetChanged();
            }
        };
    }

    /**
     * Requires a non-empty categoryItemList and itemPosition below its size, or get throws
     * IndexOutOfBoundsException. The current sort fields and page are sent as they stand.
     */
    public final void loadGoods() {
        createGoodsCallback().requestGoodsList(getActivity(), page, categoryItemList.get(itemPosition).cate_id, sortType, priceOrder, pageSize, priceSelected);
    }

    public final void initCategoryParents() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvCategoryParents.setLayoutManager(linearLayoutManager);
        categoryParentsAdapter = new CategoryParentAdapter(getActivity(), mRvCategoryParents, categoryParentList);
        mRvCategoryParents.addItemDecoration(new SpaceItemDecoration(getActivity(), 0, 0, 0, 20));
        mRvCategoryParents.setAdapter(categoryParentsAdapter);
        // Fetches the tapped parent's sub-categories from page 1. itemPosition is set back to 0
        // later, in onSubCategoriesResult, because no refresh is running then.
        categoryParentsAdapter.setOnItemClickListener((view, holder, position) -> {
            page = 1;
            parentPosition = position;
            mRvCategoryParents.scrollToPosition(position);
            categoryParentsAdapter.setSelectedPosition(parentPosition);
            mRvContentGoods.setNoMoreData(false);
            createGoodsCallback().requestSubCategories(getActivity(), categoryParentList.get(parentPosition).cate_id);
        });
    }

    public final void initCategoryItems() {
        // A one-column grid, so sub-categories are stacked vertically.
        mRvCategoryItem.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        categoryItemsAdapter = new CategoryItemAdapter(getActivity(), mRvCategoryItem, categoryItemList);
        mRvCategoryItem.setAdapter(categoryItemsAdapter);
        // Reloads goods from page 1 for the tapped sub-category, keeping the current sort
        // settings.
        categoryItemsAdapter.setOnItemClickListener((view, holder, position) -> {
            page = 1;
            itemPosition = position;
            categoryItemsAdapter.setSelectedPosition(itemPosition);
            mRvContentGoods.setNoMoreData(false);
            loadGoods();
        });
    }

    public final void initItemContent() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false);
        mRvItemContent.setLayoutManager(gridLayoutManager);
        contentAdapter = new GoodsAdapter(goodsList);
        mRvItemContent.setAdapter(contentAdapter);
        mRvItemContent.addItemDecoration(new SpaceItemDecoration(getActivity(), 0, 1, 1, 0));
        contentAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent1 = new Intent();
            intent1.setClass(getActivity(), GoodsDetailActivity.class);
            // The detail screen gets the goods_id under the extra key "id".
            intent1.putExtra("id", goodsList.get(position).goods_id);
            startActivity(intent1);
        });
    }

    /**
     * Starts a smooth scroll to row 0 and attaches a listener that ends the scroll with the first
     * row's top edge flush with the list top.
     */
    public final void scrollGoodsToTop() {
        mRvItemContent.smoothScrollToPosition(0);
        scrollingToTop = true;
        mRvItemContent.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // Reaching row 0 by the time the scroll state changes ends the correction phase.
                if (firstVisibleItemPosition == 0) {
                    scrollingToTop = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                if (scrollingToTop) {
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    if (firstVisibleItemPosition == 0) {
                        View view = recyclerView.getChildAt(0);
                        //第一条数据距离顶部的距离
                        int top = view.getTop();
                        // A negative top means row 0 is partly above the list. Scrolling by that
                        // amount moves it down flush; for example, top -40 gives smoothScrollBy(0,
                        // -40).
                        if (top < 0) {
                            recyclerView.smoothScrollBy(0, top);
                        }
                    }
                }
            }
        });
    }

    /**
     * Sort buttons 1, 3 and 4 refetch only when the value actually changes or price sorting is on,
     * which they turn off. The price button always refetches: it sets priceSelected and flips
     * priceOrder between 1 and 2, going from the starting 0 to 1 first.
     */
    @OnClick({R.id.layoutSearch, R.id.tvSort, R.id.tvLong, R.id.tvShort, R.id.rvLayoutPrice})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutSearch:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tvSort:
                // A tap on the already-active sort does nothing unless price sorting is on. For
                // example, with sortType 1 and priceSelected 0, tapping tvSort makes no request.
                if (sortType != 1 || priceSelected == 1) {
                    sortType = 1;
                    priceSelected = 0;
                    onSortChanged();
                }
                break;
            case R.id.tvLong:
                if (sortType != 3 || priceSelected == 1) {
                    sortType = 3;
                    priceSelected = 0;
                    onSortChanged();
                }
                break;
            case R.id.tvShort:
                if (sortType != 4 || priceSelected == 1) {
                    sortType = 4;
                    priceSelected = 0;
                    onSortChanged();
                }
                break;
            case R.id.rvLayoutPrice:
                priceSelected = 1;
                if (priceOrder == 1) {
                    priceOrder = 2;
                } else {
                    priceOrder = 1;
                }
                onSortChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Goods are fetched only once sub-categories exist; otherwise the new sort values are simply
     * used by the next loadGoods.
     */
    public final void onSortChanged() {
        page = 1;
        mRvContentGoods.setNoMoreData(false);
        AppUtils.updateSortViews(getActivity(), mTvSort, mTvLong, mTvShort, mTvPrice, mIvPrice, sortType, priceOrder, priceSelected);
        if (categoryItemList.size() > 0) {
            loadGoods();
        }
    }

}
