/*
 * Shows a paged goods list filtered by a horizontal strip of categories, with a header image for
 * the selected category. initViews builds both lists, reads the list type and a starting category
 * id from the launching intent, and wires pull-to-refresh and load-more to requestGoods.
 * requestGoods asks the presenter's model for either landscape or set data through a callback, and
 * onLoadSuccess rebuilds the category strip, highlights the intent's category once, then replaces
 * or appends goods by pageNumber. pageNumber, categoryId and goodsList are shared by every
 * listener, so each path that requests data sets them first.
 */
package uni.ddzw123.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.umzid.R;

import com.bumptech.glide.Glide;

import app.core.adapter.CategoryAdapter;
import app.core.adapter.GoodsAdapter;
import app.core.contract.CommodityListCallback;
import app.core.presenter.CommodityListPresenter;
import app.core.util.AppFlags;
import app.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.CategoryBean;
import uni.ddzw123.bean.LandscapeDetailBean;
import uni.ddzw123.bean.ListBean;

public class CommodityListActivity
        extends BaseActivity<CommodityListPresenter, CommodityListCallback> {

    @BindView(2131230881)
    public SmartRefreshLayout mRvContent;

    @BindView(2131230882)
    public RecyclerView mRvResult;

    @BindView(R.id.a_mine_category)
    public RecyclerView mRvType;

    @BindView(2131230885)
    public TextView mTvTitle;

    @BindView(2131230877)
    public ImageView mIvTop;

    @BindView(2131230880)
    public LinearLayout mLayoutNoData;
    public CategoryAdapter categoryAdapter;
    public GoodsAdapter goodsAdapter;
    public StaggeredGridLayoutManager resultLayoutManager;
    /**
     * Index into categoryList of the highlighted category; a category tap sets it, and so does the
     * first successful load when the intent's id matches an entry.
     */
    public int selectedCategoryIndex = 0;
    /**
     * One-based page requested next; load more raises it before asking, and onLoadSuccess lowers
     * it again when that page comes back empty or failed.
     */
    public int pageNumber = 1;
    public int pageSize = 10;
    /**
     * The same list object is handed to GoodsAdapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    public List<ListBean> goodsList = new ArrayList<>();
    public List<CategoryBean> categoryList = new ArrayList<>();
    /**
     * -1 means no category was supplied; otherwise it is compared against landscape_id or set_id
     * depending on listType.
     */
    public int categoryId = -1;
    public boolean pendingCategorySelect = true;
    /**
     * 0 selects landscape data; any other value selects set data, both for requests and for which
     * category fields are read.
     */
    public int listType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    public void initViews() {
        mTvTitle.setText(AppUtils.getString(this, R.string.app_name));
        initCategoryList();
        initResultList();
        Intent mIntent = getIntent();
        if (mIntent != null) {
            listType = mIntent.getIntExtra("type", 0);
            categoryId = mIntent.getIntExtra("id", -1);
            // Only a supplied id triggers the first request; without one the screen stays empty
            // until a refresh or a category tap.
            if (categoryId != -1) requestGoods();
        }
        mRvContent.setEnableAutoLoadMore(true);

        mRvContent.setOnRefreshListener(refreshLayout -> {
            AppFlags.showLoading = false;
            pageNumber = 1;
            requestGoods();
        });
        mRvContent.setOnLoadMoreListener(refreshLayout -> {
            AppFlags.showLoading = false;
            // Raised before the request, so a failed or empty page must step it back to keep it
            // pointing at the last page that loaded.
            pageNumber++;
            requestGoods();
        });
    }

    @Override
    public void releaseResources() {
    }

    @Override
    public CommodityListPresenter createPresenter() {
        return new CommodityListPresenter();
    }

    /**
     * Returns a new anonymous callback on each call; its methods work on this activity's fields
     * and presenter, so no state lives in the callback itself.
     */
    public CommodityListCallback createCallback() {
        return new CommodityListCallback() {
            @Override
            public void finishRefresh() {
                AppUtils.finishRefresh(mRvContent);
            }

            @Override
            public void requestLandscapeList(Context requestContext, int categoryId, int pageNumber, int pageSize) {
                presenter.getModel().requestLandscapeList(requestContext, categoryId, pageNumber, pageSize);
            }

            @Override
            public void requestSetList(Context requestContext, int categoryId, int pageNumber, int pageSize) {
                presenter.getModel().requestSetList(requestContext, categoryId, pageNumber, pageSize);
            }

            @Override
            public void onLoadSuccess(LandscapeDetailBean bean) {
                // Responses with any state other than 0 only undo a load-more page increment.
                if (bean.state == 0) {
                    // The strip is rebuilt from every successful response, load-more pages
                    // included.
                    categoryList.clear();
                    if (bean.data.category.size() > 0) {
                        categoryList.addAll(bean.data.category);
                    } else {
                        // Execution continues into the page handling below, which on page 1 sets
                        // the list and no-data views again from bean.data.list.
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                        mLayoutNoData.setVisibility(View.VISIBLE);
                        mRvResult.setVisibility(View.GONE);
                        AppUtils.finishRefresh(mRvContent);
                    }
                    categoryAdapter.notifyDataSetChanged();
                    // Runs after the adapter is notified so the strip already holds the new
                    // categories when one is highlighted.
                    selectInitialCategory();
                    if (pageNumber == 1) {
                        goodsList.clear();
                        if (bean.data.list.size() > 0) {
                            // A fresh first page scrolls the grid back to the top before the new
                            // items arrive.
                            resultLayoutManager.scrollToPositionWithOffset(0, 0);
                            goodsList.addAll(bean.data.list);
                            mLayoutNoData.setVisibility(View.GONE);
                            mRvResult.setVisibility(View.VISIBLE);
                        } else {
                            mLayoutNoData.setVisibility(View.VISIBLE);
                            mRvResult.setVisibility(View.GONE);
                        }
                    } else {
                        if (bean.data.list.size() > 0)
                            goodsList.addAll(bean.data.list);
                        else {
                            // Example: page 3 returns no items, so pageNumber drops back to 2 and
                            // further load-more is switched off until a category tap clears it.
                            pageNumber--;
                            mRvContent.setNoMoreData(true);
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                    // Gets the total item count and page size to close the load-more state.
                    AppUtils.finishLoadMore(mRvContent, goodsList.size(), pageSize);
                } else if (pageNumber > 1) {
                    // Example: load more asked for page 3 and got a non-zero state, so pageNumber
                    // returns to 2 and the next load more asks for page 3 again.
                    pageNumber--;
                }
            }
        };
    }

    @OnClick({2131230876})
    public void onClick(View v) {
        int id = v.getId();
        // The back icon is the only view bound to this handler; it closes the screen.
        if (id == R.id.iv_back) finish();
    }

    public final void requestGoods() {
        // Both branches send the current categoryId, pageNumber and pageSize; only the endpoint
        // differs.
        if (listType == 0)
            createCallback().requestLandscapeList(this, categoryId, pageNumber, pageSize);
        else
            createCallback().requestSetList(this, categoryId, pageNumber, pageSize);
    }

    public final void initResultList() {
        resultLayoutManager = AppUtils.createStaggeredGridLayoutManager();
        mRvResult.setLayoutManager(resultLayoutManager);
        goodsAdapter = new GoodsAdapter(goodsList);
        mRvResult.setAdapter(goodsAdapter);
        AppUtils.setupGridList(this, mRvResult);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(CommodityListActivity.this, GoodsDetailActivity.class);
            // position indexes goodsList directly because the adapter shows that same list.
            intent.putExtra("id", goodsList.get(position).goods_id);
            startActivity(intent);
        });
    }

    // Selects the category passed in the intent, only on the first result.
    public void selectInitialCategory() {
        // The flag is cleared after the first pass even when no category matches, leaving
        // selectedCategoryIndex at its previous value, 0 on first load.
        if (pendingCategorySelect) {
            for (int i = 0; i < categoryList.size(); ++i) {
                CategoryBean categoryBean = categoryList.get(i);
                if (listType == 0) {
                    if (categoryBean.landscape_id == categoryId) {
                        selectedCategoryIndex = i;
                        break;
                    }
                } else {
                    if (categoryBean.set_id == categoryId) {
                        selectedCategoryIndex = i;
                        break;
                    }
                }
            }
            // Called whether or not a match was found, so with no match the first category is
            // highlighted.
            updateSelectedCategory();
            pendingCategorySelect = false;
        } else
            return;
    }

    public final void initCategoryList() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRvType.setLayoutManager(layoutManager);
        categoryAdapter = new CategoryAdapter(categoryList);
        mRvType.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A new category restarts paging and undoes setNoMoreData(true) from an empty later page.
            pageNumber = 1;
            selectedCategoryIndex = position;
            updateSelectedCategory();
            mRvContent.setNoMoreData(false);
            // The tapped category's id field is chosen by listType, matching what
            // selectInitialCategory compares against.
            categoryId = (listType == 0 ? categoryList.get(selectedCategoryIndex).landscape_id
                    : categoryList.get(selectedCategoryIndex).set_id);
            requestGoods();
        });
    }

    public final void updateSelectedCategory() {
        // Guards an empty or shrunken category list; nothing is highlighted and the header image
        // is left unchanged.
        if (selectedCategoryIndex >= categoryList.size()) return;
        mRvType.scrollToPosition(selectedCategoryIndex);
        categoryAdapter.setSelectedPosition(selectedCategoryIndex);
        // Landscape categories give their image in img, set categories in set_img, and Glide loads
        // it into the header.
        String img = listType == 0 ? categoryList.get(selectedCategoryIndex).img
                : categoryList.get(selectedCategoryIndex).set_img;

        Glide
                .with(this)
                .load(img)
                .into(mIvTop);
    }
}
