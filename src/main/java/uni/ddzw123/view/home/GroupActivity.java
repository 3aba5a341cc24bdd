/*
 * Shows the goods of one group in a staggered grid, with pull-to-refresh, load-more paging and
 * four sort tabs; the group is given by the "id" and "title" extras of the launching Intent. Sort
 * taps, refresh and load-more each change the shared fields page, sortType, priceOrder and
 * priceSelected and then call requestData, which passes those values to the presenter's model.
 * onGroupContentLoaded replaces or extends items and then updates the adapter, the empty view and
 * the refresh layout's load state. initRecyclerView must run before the first request, because the
 * result handler uses layoutManager and adapter.
 */
package uni.ddzw123.view.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.adapter.GoodsAdapter;
import app.core.contract.GroupCallback;
import app.core.presenter.GroupPresenter;
import app.core.util.AppFlags;
import app.core.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.GroupContentBean;
import uni.ddzw123.bean.ListBean;

@SuppressLint("NewApi")
public class GroupActivity extends BaseActivity<GroupPresenter, GroupCallback> {

  /**
   * Taken from the "id" extra, or -1 when that extra is absent. When it is -1, reloadData makes no
   * request.
   */
  public int groupId;
  /**
   * sortType is 1, 3 or 4 depending on the tab. priceOrder starts at 0 and only ever becomes 1 or
   * 2 after a price tap. priceSelected becomes 1 on a price tap and is set back to 0 by a sort-tab
   * tap.
   */
  public int sortType = 1, priceOrder = 0, priceSelected = 0;
  /**
   * page counts from 1. Load-more increments it, refresh and reloadData reset it to 1, and an
   * empty later page steps it back by one.
   */
  public int page = 1;
  /**
   * Sent with every request, and also passed to updateLoadState together with the current item
   * count.
   */
  public int pageSize = 10;

  @BindView(R.id.a_group_refresh)
  public SmartRefreshLayout mRvContent;
  @BindView(R.id.a_group_list)
  public RecyclerView mRvResult;
  @BindView(R.id.a_group_title)
  public TextView mTvTitle;
  @BindView(R.id.a_group_no_data)
  public LinearLayout mLayoutNoData;

  @BindView(R.id.a_sort_default)
  public TextView mTvSort;
  @BindView(R.id.a_sort_long)
  public TextView mTvLong;
  @BindView(R.id.a_sort_short)
  public TextView mTvShort;
  @BindView(R.id.a_sort_price)
  public LinearLayout mRvLayoutPrice;
  @BindView(R.id.a_sort_price_text)
  public TextView mTvPrice;
  @BindView(R.id.a_sort_price_arrow)
  public ImageView mIvPrice;

  /**
   * The list handed to the adapter. It is cleared or appended in place, and the adapter is then
   * notified.
   */
  public List<ListBean> items = new ArrayList<>();
  public GoodsAdapter adapter;
  public StaggeredGridLayoutManager layoutManager;

  @Override
  public int getLayoutId() {
    return R.layout.a2_activity_group;
  }

  @Override
  public GroupPresenter createPresenter() {
    return new GroupPresenter();
  }

  @Override
  public void releaseResources() {

  }

  /**
   * Builds a new callback on every call, and requestData makes one per request. In
   * requestGroupContent the page parameter shadows the field, while onGroupContentLoaded reads and
   * changes the activity's own page field.
   */
  public GroupCallback createCallback() {
    return new GroupCallback() {
      @Override
      public void onRequestFinished() {
        AppUtils.stopRefreshing(mRvContent);
      }

      @Override
      public void requestGroupContent(Context ctx, int page, int group_id, int sort_type, int price_order,
          int page_size, int price_selected) {
        presenter.getModel().loadGroupContent(ctx, page, group_id, sort_type, price_order, page_size,
            price_selected);
      }

      @Override
      public void onGroupContentLoaded(GroupContentBean result) {
        // A first page replaces the whole list and scrolls back to the top; if it is empty, the
        // no-data view is shown in place of the list. result.data.list is read with no null check,
        // so it must be present.
        if (page == 1) {
          items.clear();
          if (result.data.list.size() > 0) {
            items.addAll(result.data.list);
            layoutManager.scrollToPositionWithOffset(0, 0);
            mLayoutNoData.setVisibility(View.GONE);
            mRvResult.setVisibility(View.VISIBLE);
          } else {
            mLayoutNoData.setVisibility(View.VISIBLE);
            mRvResult.setVisibility(View.GONE);
          }
        } else {
          // Later pages append to the list. For example, if page is 3 and the reply is empty, page
          // goes back to 2 and no-more-data is set, so a later load-more asks for page 3 again.
          if (result.data.list.size() > 0) {
            items.addAll(result.data.list);
          } else {
            // Nothing more to load: step back to the last page that had items
            page--;
            mRvContent.setNoMoreData(true);
          }
        }
        // Both branches end here, so the adapter and the load state are refreshed even when the
        // reply is empty.
        adapter.notifyDataSetChanged();
        AppUtils.updateLoadState(mRvContent, items.size(), pageSize);
      }
    };
  }

  @Override
  public void initViews() {
    // Runs first so that adapter and layoutManager exist before reloadData can lead to a result.
    initRecyclerView();
    Intent intent = getIntent();
    if (intent != null) {
      String title = intent.getStringExtra("title");
      mTvTitle.setText(title);
      groupId = intent.getIntExtra("id", -1);
      if (groupId != -1) {
        reloadData();
      }
    }

    // The listeners are set after the initial load. Refresh and load-more both go through
    // requestData, which does not check groupId, and neither of them redraws the sort tabs.
    mRvContent.setEnableAutoLoadMore(true);
    mRvContent.setOnRefreshListener(refreshLayout -> {
      AppFlags.refreshing = false;
      page = 1;
      requestData();
    });
    mRvContent.setOnLoadMoreListener(refreshLayout -> {
      AppFlags.refreshing = false;
      page++;
      requestData();
    });
  }

  private void initRecyclerView() {
    layoutManager = AppUtils.newStaggeredLayoutManager();
    mRvResult.setLayoutManager(layoutManager);
    adapter = new GoodsAdapter(items);
    mRvResult.setAdapter(adapter);

    AppUtils.setupRecyclerView(this, mRvResult);

    // position indexes items directly. The clicked item's goods_id is passed to
    // GoodsDetailActivity as the "id" extra.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      Intent intent = new Intent();
      intent.setClass(this, GoodsDetailActivity.class);
      intent.putExtra("id", items.get(position).goods_id);
      startActivity(intent);
    });
  }

  private void requestData() {
    createCallback().requestGroupContent(GroupActivity.this, page, groupId, sortType, priceOrder, pageSize, priceSelected);
  }

  /**
   * Resets paging and the no-more-data flag, redraws the tab highlights from the current sort
   * fields, and then requests page 1, but only if a group id is known.
   */
  private void reloadData() {
    page = 1;
    mRvContent.setNoMoreData(false);
    AppUtils.updateSortViews(this, mTvSort, mTvLong, mTvShort, mTvPrice, mIvPrice, sortType, priceOrder, priceSelected);
    if (groupId != -1) {
      requestData();
    }
  }

  @OnClick({R.id.a_group_back, R.id.a_sort_default, R.id.a_sort_long, R.id.a_sort_short, R.id.a_sort_price})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.a_group_back: {
        finish();
        break;
      }
      case R.id.a_sort_default: {
        // Tapping the tab that is already active does nothing and makes no request, unless price
        // sorting is on: then it turns that off.
        if (sortType != 1 || priceSelected == 1) {
          sortType = 1;
          priceSelected = 0;
          reloadData();
        }
        break;
      }
      case R.id.a_sort_long: {
        if (sortType != 3 || priceSelected == 1) {
          sortType = 3;
          priceSelected = 0;
          reloadData();
        }
        break;
      }
      case R.id.a_sort_short: {
        if (sortType != 4 || priceSelected == 1) {
          sortType = 4;
          priceSelected = 0;
          reloadData();
        }
        break;
      }
      case R.id.a_sort_price: {
        // Price tab: switch the price order between 1 and 2 on each tap
        priceSelected = 1;
        // Starting from the initial 0, the first tap gives 1, the next gives 2, and the one after
        // gives 1 again. A sort-tab tap in between leaves priceOrder as it is, so the toggle
        // resumes from its last value.
        if (priceOrder == 1) {
          priceOrder = 2;
        } else {
          priceOrder = 1;
        }
        reloadData();
        break;
      }
      default: {
        break;
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    // The trace call comes before super here and in onRestart, onStart and onStop, but after super
    // in onResume.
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
}
