/*
 * Shows the borrowing page: a banner of carousel items above a list of products. Both are filled
 * from one presenter call, which runs only while MainModel holds a user. init pads the title, sets
 * up the banner and the list, then fetches. A pull-to-refresh repeats the fetch, and
 * onGetBorrowInfo pushes the result into both views. A tap on a banner item or a product row jumps
 * through CommonHelper.comJump and then reports the tap to the presenter via bluredPoint.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.base.MvpFragment;
import uni.ddzw123.mvp.model.BorrowInfoResp;
import uni.ddzw123.mvp.model.BorrowProductItem;
import uni.ddzw123.mvp.model.CommonItem;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.iview.IBorrow;
import uni.ddzw123.mvp.views.user.presenter.BorrowPresenter;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.decoration.SpaceItemDecorationHorizontal;

public class BorrowFragment extends MvpFragment<BorrowPresenter> implements OnRefreshLoadMoreListener, IBorrow {
    @BindView(R.id.rv_borrow)
    RecyclerView rvBorrow;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @BindView(R.id.banner_wrapper)
    ViewGroup bannerWrapper;

    @BindView(R.id.banner_borrow)
    Banner bannerBorrow;
    @BindView(R.id.iv_top)
    ImageView ivTop;
    @BindView(R.id.csl_borrow_title)
    ConstraintLayout cslBorrowTitle;
    private BorrowAdapter adapter;

    @Override
    protected void init() {
        // Pads the title bar by the status bar height so its content starts below the status bar.
        // For example, a 24px status bar gives 24px of top padding.
        int statusHeight = BarUtils.getStatusBarHeight();
        cslBorrowTitle.setPadding(0, statusHeight, 0, 0);
        refresh.setOnRefreshListener(this);
        initBanner();
        initRecyclerView();
        // With no logged-in user no request is made, so the banner keeps its placeholder and the
        // list shows the empty layout.
        if (MainModel.getInstance().getUser() != null) {
            mvpPresenter.getBorrowInfo();
        }
    }


    private void initBanner() {
        // Seeds the banner with one blank item so it has data before the server answers.
        // setBannerData later replaces it with the real carousels.
        List<CommonItem> list = new ArrayList<>();
        list.add(new CommonItem());
        bannerBorrow.setAdapter(new BannerImageAdapter<CommonItem>(list) {
            @Override
            public void onBindView(BannerImageHolder holder, CommonItem data, int position, int size) {
                ImageView imageView = holder.imageView;
                Utils.loadRoundImage(mContext, data.getCover(), imageView, ImageType.BANNER);
            }
        });
        bannerBorrow.removeIndicator();
        bannerBorrow.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                CommonItem item = (CommonItem) data;
                CommonHelper.comJump(BorrowFragment.this.getActivity(), item);
                // Banner items carry no partner, so an empty partner id is reported.
                bluredPoint(String.valueOf(item.getId()), "", item.getLink());
            }
        }).addBannerLifecycleObserver(this);
    }


    private void initRecyclerView() {
        rvBorrow.setLayoutManager(new LinearLayoutManager(mContext));
        rvBorrow.addItemDecoration(new SpaceItemDecorationHorizontal(10));
        rvBorrow.setNestedScrollingEnabled(true);
        adapter = new BorrowAdapter(R.layout.borrow_item);
        rvBorrow.setAdapter(adapter);
        // The empty layout appears whenever the adapter's list is empty. That covers the time
        // before the first response and any response with no products.
        adapter.setEmptyView(R.layout.borrow_empty_layout);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // Only the id and the link are copied into the CommonItem given to comJump, and
                // the id is also passed as a string.
                BorrowProductItem borrowProductItem = (BorrowProductItem) baseQuickAdapter.getItem(position);
                CommonItem commonItem = new CommonItem();
                commonItem.setId(borrowProductItem.getId());
                commonItem.setLink(borrowProductItem.getLink());
                CommonHelper.comJump(getContext(), commonItem, String.valueOf(commonItem.getId()));
                bluredPoint(String.valueOf(borrowProductItem.getId()), borrowProductItem.getPartner_id(), borrowProductItem.getLink());

            }
        });
    }


    @Override
    protected BorrowPresenter createPresenter() {
        return new BorrowPresenter(this);
    }


    private void setBannerData(List<CommonItem> carousels) {
        // A null or empty carousel list hides both the banner and its wrapper. A later non-empty
        // list shows them again.
        if (carousels == null || carousels.size() == 0) {
            bannerBorrow.setVisibility(View.GONE);
            bannerWrapper.setVisibility(View.GONE);
            return;
        }
        bannerWrapper.setVisibility(View.VISIBLE);
        bannerBorrow.setVisibility(View.VISIBLE);
        bannerBorrow.setDatas(carousels);
    }

    @Override
    public void onGetBorrowInfo(BorrowInfoResp resp) {
        setBannerData(resp.getCarousels());
        // setNewInstance replaces the whole list rather than appending to it.
        adapter.setNewInstance(resp.getProducts());
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging, so a load-more gesture simply ends at once.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The refresh indicator closes before the request is sent, so it does not wait for the
        // response.
        refreshLayout.finishRefresh();
        if (MainModel.getInstance().getUser() != null) {
            mvpPresenter.getBorrowInfo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void bluredPoint(String resource_id, String partner_id, String jump_link) {
        // The cast requires the host to be MainActivity. A detached fragment gets null here and
        // skips the report.
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null) {
            return;
        }
        mvpPresenter.borrowBuriedPoint(resource_id, partner_id, jump_link);

    }

    /**
     * The response to the tap report is ignored.
     */
    @Override
    public void onBorrowBuriedPoint(Object resp) {

    }

    class BorrowAdapter extends BaseQuickAdapter<BorrowProductItem, BaseViewHolder> {
        public BorrowAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BorrowProductItem item) {
            ImageView merchant = helper.getView(R.id.iv_merchant_recommend);
            // The recommend badge shows only when getRecommend is exactly 1.
            boolean recommend = 1 == item.getRecommend();
            merchant.setVisibility(recommend ? View.VISIBLE : View.GONE);
            ImageView ivLogo = helper.getView(R.id.iv_logo);
            Utils.loadBorrowBanner(BorrowFragment.this.mContext, item.getCover(), ivLogo);
            helper.setText(R.id.tv_name, item.getName());
            String key = "";
            // Labels are joined with no separator, so ["Fast", "Low rate"] becomes "FastLow rate".
            for (String label_item : item.getLabel()) {
                key += label_item;
            }
            helper.setText(R.id.tv_label, key);
            // Shows the quota range as min-max, so 1000 and 5000 give "1000-5000".
            helper.setText(R.id.tv_money, item.getQuota_min() + "-" + item.getQuota_max());
            helper.setText(R.id.tv_rate, item.getMonthly_fee());
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_borrow;
    }

}
