/*
 * Runs an account screen that puts login state, order-status badges, an ad banner and an endlessly
 * loading goods grid into one scrolling page. initView sets up two category strips that share one
 * CategoryAdapter, the staggered goods grid, and the pull-to-refresh and load-more handlers, then
 * calls loadData. Every request goes out through a fresh MineCallback from createCallback, whose
 * on* methods write results into the fragment's shared fields (page, goodsList, categoryList,
 * categoryId, appIndexPage) and update the views. The config response's app_index_page chooses
 * between a hot-goods feed ("1") and a category waterfall (any other value), and load-more follows
 * that choice. onResume re-runs refreshUserState so the login section and badges track the stored
 * session.
 */
package uni.ddzw123.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.core.adapter.CategoryAdapter;
import app.core.adapter.GoodsAdapter;
import core.common.mvp.contract.MineCallback;
import core.common.mvp.presenter.MinePresenter;
import app.core.util.AppFlags;
import app.core.util.AppUtils;
import app.core.util.DialogUtils;
import app.core.util.SpUtils;
import app.core.util.StringUtils;
import app.core.util.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseFragment;
import uni.ddzw123.bean.AdvBean;
import uni.ddzw123.bean.CategoryBean;
import uni.ddzw123.bean.CategoryWaterfallBean;
import uni.ddzw123.bean.GoodSetConfigBean;
import uni.ddzw123.bean.HotGoodsBean;
import uni.ddzw123.bean.ListBean;
import uni.ddzw123.bean.OrderCountBean;
import uni.ddzw123.bean.UserInfoBean;
import uni.ddzw123.view.home.GoodsDetailActivity;
import uni.ddzw123.view.mine.OrderActivity;
import uni.ddzw123.view.mine.RegistrationActivity;
import uni.ddzw123.view.mine.SetActivity;
import uni.ddzw123.view.service.HelpCenterActivity;

public class MineFragment extends BaseFragment<MinePresenter, MineCallback> implements NestedScrollView.OnScrollChangeListener  {

    /**
     * Set in initView and cleared in onDestroy, so it is null before the first view setup and
     * after the fragment is destroyed.
     */
    public static MineFragment instance;

    @BindView(2131231372)
    public ImageView mIvHead;

    @BindView(2131231267)
    public ImageView mIvCenterActive;

    @BindView(R.id.a_mine_set)
    public ImageView mIvSet;

    @BindView(2131231370)
    public ImageView mIvTop;

    /**
     * Shown only when onAdv receives state 0 with non-null data, and hidden otherwise.
     */
    @BindView(2131231389)
    public CardView mLayoutCenterActive;

    @BindView(2131231073)
    public RelativeLayout mLayoutCommodityContent;

    /**
     * Sticky copy of the category strip, toggled by onScrollChange while the category mode is
     * active.
     */
    @BindView(2131231074)
    public RelativeLayout mLayoutCommodityContentTop;

    /**
     * The top of its child at categoryIndexTop, minus the title height, is the scroll offset where
     * the sticky strip appears and where page-1 category results scroll back to.
     */
    @BindView(R.id.a_phone_number)
    public LinearLayout mLayoutContent;

    @BindView(R.id.a_phone_captcha_img)
    public LinearLayout mLayoutCooperate;

    @BindView(R.id.a_phone_send_code)
    public LinearLayout mLayoutData;
    /**
     *  帮助中心
     */
    @BindView(R.id.a_phone_submit)
    public LinearLayout mLayoutHelp;

    @BindView(2131232186)
    public RelativeLayout mLayoutHot;
    /**
     * 未登录时显示
     */
    @BindView(2131231339)
    public LinearLayout mLayoutNoData;

    /**
     * 我的订单
     */
    @BindView(2131231387)
    public LinearLayout mLayoutOrderAll;

    @BindView(R.id.a_mine_help)
    public LinearLayout mLayoutRegistration;
    /**
     *  在线客服
     */
    @BindView(2131231305)
    public LinearLayout mLayoutService;

    @BindView(2131231321)
    public RelativeLayout mLayoutStateCheck;

    @BindView(2131231322)
    public RelativeLayout mLayoutStateFinish;

    @BindView(2131231316)
    public RelativeLayout mLayoutStateOverdue;

    @BindView(2131231313)
    public RelativeLayout mLayoutStateUse;

    /**
     * Hidden until the scroll passes its own height; that height is also subtracted from the
     * offsets used for the sticky strip.
     */
    @BindView(2131231017)
    public RelativeLayout mLayoutTitle;

    /**
     * Two-column staggered grid fed from goodsList through goodsAdapter, with one header view
     * ahead of the items.
     */
    @BindView(2131231380)
    public RecyclerView mRvActive;

    /**
     * Drives pull-to-refresh and auto load-more; each response path ends its animation through
     * AppUtils.finishRefresh or finishLoad.
     */
    @BindView(2131231393)
    public SmartRefreshLayout mRvContent;

    /**
     * Horizontal category strip; it shares categoryAdapter and categoryList with mRvTypeTop.
     */
    @BindView(R.id.a_mine_goods)
    public RecyclerView mRvType;

    /**
     * Second strip bound to the same adapter instance, so selection and data changes show in both
     * strips at once.
     */
    @BindView(2131231078)
    public RecyclerView mRvTypeTop;

    /**
     * Reports scrolling to this fragment's onScrollChange.
     */
    @BindView(2131231508)
    public NestedScrollView mSvContent;
    /**
     * 账号
     */
    @BindView(R.id.a_set_security)
    public TextView mTvAccount;

    @BindView(2131231538)
    public TextView mTvLogin;

    /**
     * Badge for order type 1; hidden with INVISIBLE, which keeps its space, when the count is zero
     * or the user is logged out.
     */
    @BindView(2131231322)
    public TextView mTvStateCheckNumber;

    /**
     * Badge for order type 6, with the same show and hide rule as the other badges.
     */
    @BindView(2131231322)
    public TextView mTvStateFinishNumber;

    /**
     * Badge for order type 7, with the same show and hide rule.
     */
    @BindView(2131231316)
    public TextView mTvStateOverdueNumber;

    /**
     * Badge for order type 4, with the same show and hide rule.
     */
    @BindView(R.id.a_phone_submit)
    public TextView mTvStateUserNumber;

    @BindView(2131231490)
    public TextView mTvTips;

    /**
     * Made visible only by showVersion.
     */
    @BindView(2131231057)
    public View mViewVersion;

    /**
     * Last ad from a successful onAdv; the ad click reads its fields, and it stays null until such
     * a response arrives.
     */
    public AdvBean.DataBean advData;
    /**
     * Taken from stored preferences in refreshUserState, or from the user-info response when
     * nothing is stored.
     */
    public String account;
    /**
     * 联系我们
     */
    public Dialog dialog;

    /**
     * One instance serves both category strips, so setSelectedPosition marks the same item in
     * each.
     */
    public CategoryAdapter categoryAdapter;
    /**
     * Created in initActiveList around goodsList itself, so in-place list changes followed by
     * notifyDataSetChanged redraw the grid.
     */
    public GoodsAdapter goodsAdapter;

    /**
     * Replaced on page 1 and appended to on later pages by both the hot-goods handler and the
     * category handler.
     */
    public List<ListBean> goodsList = new ArrayList<>();

    /**
     * One-based page counter. It resets to 1 on refresh and on a category click, is incremented
     * before load-more, and is stepped back when a later page comes back empty.
     */
    public int page = 1;

    public int pageSize = 10;

    /**
     * True while the sticky strip is shown. A page-1 category response uses it to scroll back to
     * the strip, and refresh clears it.
     */
    public boolean commodityTopShown = false;

    /**
     * Child index inside mLayoutContent whose top marks where the category section begins.
     */
    public int categoryIndexTop = 4;

    /**
     * Mode from the config response: "1" shows the hot feed, and any other value shows the
     * category waterfall. The scroll handler reacts only to "2".
     */
    public String appIndexPage = "1";

    public List<CategoryBean> categoryList = new ArrayList<>();

    /**
     * Zero means no category has been picked, and updateCategoryIndex then does nothing.
     */
    public int categoryId = 0;

    /**
     * Index into categoryList of the selected category, shared by both strips.
     */
    public int categoryPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.a_fragment_mine;
    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * Builds a new anonymous MineCallback on each call and keeps no state in it. Request methods
     * forward to the presenter's contract, and the on* methods take responses and update this
     * fragment's fields and views, so all shared state lives in the fragment.
     */
    public MineCallback createCallback() {
        return new MineCallback() {
            @Override
            public void onRequestError() {
                // Ends the refresh animation so a failed request does not leave the layout
                // spinning.
                AppUtils.finishRefresh(mRvContent);
            }

            @Override
            public void requestUserInfo(Context mContext) {
                presenter.getContract().requestUserInfo(mContext);
            }

            @Override
            public void requestHotGoods(Context mContext, int page, int pageSize) {
                presenter.getContract().requestHotGoods(mContext, page, pageSize);
            }

            @Override
            public void requestGoodSetConfig(Context mContext) {
                presenter.getContract().requestGoodSetConfig(mContext);
            }

            @Override
            public void reportAdvClick(Context mContext, int advId) {
                presenter.getContract().reportAdvClick(mContext, advId);
            }

            @Override
            public void requestAdv(Context mContext, int advType, boolean isNeedLogin) {
                presenter.getContract().requestAdv(mContext, advType, isNeedLogin);
            }

            @Override
            public void requestCategoryGoods(Context mContext, int categoryId, int page, int pageSize) {
                presenter.getContract().requestCategoryGoods(mContext, categoryId, page, pageSize);
            }

            @Override
            public void onUserInfo(UserInfoBean bean) {
                // Success needs both state 0 and non-null data. Any other response, including
                // state 0 with null data, falls through to the toast of bean.msg.
                if (bean.state == 0) {
                    if (bean.data != null) {
                        account = bean.data.account;
                        mTvAccount.setText(StringUtils.formatAccount(account));
                        mLayoutNoData.setVisibility(View.GONE);
                        mLayoutData.setVisibility(View.VISIBLE);
                        // Stores uuid, account and real name under fixed preference keys and hands
                        // them to ConfirmDialog as well.
                        SpUtils.putString(getActivity(), "uuid", bean.data.uuid);
                        SpUtils.putString(getActivity(), "account", account);
                        SpUtils.putString(getActivity(), "name", bean.data.realname);
                        ConfirmDialog.setUserInfo(bean.data.uuid, bean.data.realname, account);
                        return;
                    }
                }
                toast(bean.msg);
            }

            @Override
            public void requestOrderCount(Context context) {
                presenter.getContract().requestOrderCount(context);
            }

            @Override
            public void onOrderCount(OrderCountBean bean) {
                // Each entry carries a type code, and only types 1, 4, 7 and 6 map to badges;
                // other types are ignored. For example, {type 4, count 3} shows "3" on
                // mTvStateUserNumber, while {type 4, count 0} hides it.
                List<OrderCountBean.DataBean.ListBean> list = bean.data.list;
                if (list.size() > 0) {
                    for (OrderCountBean.DataBean.ListBean data : list) {
                        int type = data.type;
                        if (type == 1) {
                            if (data.count > 0) {
                                mTvStateCheckNumber.setVisibility(View.VISIBLE);
                                // Concatenating with "" passes a String, because
                                // TextView.setText(int) would treat the count as a resource id.
                                mTvStateCheckNumber.setText("" + data.count);
                            } else {
                                mTvStateCheckNumber.setVisibility(View.INVISIBLE);
                            }
                        } else if (type == 4) {
                            if (data.count > 0) {
                                mTvStateUserNumber.setVisibility(View.VISIBLE);
                                mTvStateUserNumber.setText("" + data.count);
                            } else {
                                mTvStateUserNumber.setVisibility(View.INVISIBLE);
                            }
                        } else if (type == 7) {
                            if (data.count > 0) {
                                mTvStateOverdueNumber.setVisibility(View.VISIBLE);
                                mTvStateOverdueNumber.setText("" + data.count);
                            } else {
                                mTvStateOverdueNumber.setVisibility(View.INVISIBLE);
                            }
                        } else if (type == 6) {
                            if (data.count > 0) {
                                mTvStateFinishNumber.setVisibility(View.VISIBLE);
                                mTvStateFinishNumber.setText("" + data.count);
                            } else {
                                mTvStateFinishNumber.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onHotGoods(HotGoodsBean bean) {
                // Page 1 replaces the list and later pages append to it. An empty later page steps
                // page back, so the next load-more asks for the same number again. For example, if
                // page 3 is empty, page returns to 2 and the no-more-data footer is set.
                if (page == 1) {
                    goodsList.clear();
                    goodsList.addAll(bean.data.list);
                } else {
                    if (bean.data.list.size() > 0) {
                        goodsList.addAll(bean.data.list);
                    } else {
                        page--;
                        mRvContent.setNoMoreData(true);
                    }
                }
                goodsAdapter.notifyDataSetChanged();
                // Passes the total item count and the page size so AppUtils.finishLoad can end the
                // load state.
                AppUtils.finishLoad(mRvContent, goodsList.size(), pageSize);
            }

            @Override
            public void onGoodSetConfig(GoodSetConfigBean bean) {
                // A non-zero state leaves the previous mode and section visibility untouched and
                // requests no goods.
                if (bean.state == 0) {
                    appIndexPage = bean.data.app_index_page;
                    if (appIndexPage.equals("1")) {
                        mLayoutHot.setVisibility(View.VISIBLE);
                        mLayoutCommodityContent.setVisibility(View.GONE);
                        // Fetches with the current page value, which is 1 after a refresh or on
                        // first load.
                        createCallback().requestHotGoods(getActivity(), page, pageSize);
                    } else {
                        mLayoutHot.setVisibility(View.GONE);
                        mLayoutCommodityContent.setVisibility(View.VISIBLE);
                        createCallback().requestCategoryGoods(getActivity(), categoryId, page, pageSize);
                    }
                }
            }

            @Override
            public void onCategoryGoods(CategoryWaterfallBean bean) {
                // The category list is rebuilt from every successful response. An empty category
                // list also empties the grid and stops the refresh, but the page logic below still
                // runs and can refill goodsList from bean.data.list.
                if (bean.state == 0) {
                    categoryList.clear();

                    if (bean.data.category.size() > 0) {
                        categoryList.addAll(bean.data.category);
                    } else {
                        goodsList.clear();
                        goodsAdapter.notifyDataSetChanged();
                        AppUtils.finishRefresh(mRvContent);
                    }

                    categoryAdapter.notifyDataSetChanged();
                    // Finds categoryId again in the new list and reselects it in both strips.
                    updateCategoryIndex();

                    if (page == 1) {
                        goodsList.clear();
                        goodsList.addAll(bean.data.list);
                        if (commodityTopShown) {
                            // Puts the section top just under the title bar so the user stays at
                            // the strip when page 1 replaces the grid. For example, a child top of
                            // 900 and a title height of 120 give scrollTo(0, 780).
                            mSvContent.scrollTo(0, mLayoutContent.getChildAt(categoryIndexTop).getTop() - mLayoutTitle.getHeight());
                        }
                    } else {
                        if (bean.data.list.size() > 0) {
                            goodsList.addAll(bean.data.list);
                        } else {
                            page--;
                            mRvContent.setNoMoreData(true);
                        }
                    }
                    goodsAdapter.notifyDataSetChanged();
                    AppUtils.finishLoad(mRvContent, goodsList.size(), pageSize);
                }
            }

            @Override
            public void onAdv(AdvBean bean, boolean isNeedAutoClick) {
                // On failure or null data the banner is hidden and advData keeps its earlier
                // value.
                if (bean.state == 0 && bean.data != null) {
                    advData = bean.data;
                    mLayoutCenterActive.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(bean.data.img).into(mIvCenterActive);
                    // In this file the flag is true only on the login continuation from
                    // openAdvLink, so the jump happens once fresh ad data is in.
                    if (isNeedAutoClick) {
                        AppUtils.jump(getActivity(), advData.jump_type, advData.link_id, advData.link, "");
                    }
                } else {
                    mLayoutCenterActive.setVisibility(View.GONE);
                }
            }
        };
    }

    public final void loadData() {
        // Requests ad type 2 without an auto-jump, then the config, whose handler starts the goods
        // request for the chosen mode.
        createCallback().requestAdv(getActivity(), 2, false);
        createCallback().requestGoodSetConfig(getActivity());
    }

    /**
     * When logged in, a stored account fills the header directly; otherwise the user info is
     * fetched and onUserInfo fills it. Order counts are requested in both cases. When logged out,
     * the login prompt is shown and all four badges are hidden.
     */
    public final void refreshUserState() {
        if (isLoggedIn()) {
            account = StringUtils.getAccount(getActivity());
            if (!TextUtils.isEmpty(account)) {
                mTvAccount.setText(StringUtils.formatAccount(account));
                mLayoutNoData.setVisibility(View.GONE);
                mLayoutData.setVisibility(View.VISIBLE);
            } else {
                createCallback().requestUserInfo(getActivity());
            }
            createCallback().requestOrderCount(getActivity());
        } else {
            mLayoutNoData.setVisibility(View.VISIBLE);
            mLayoutData.setVisibility(View.GONE);
            mTvStateCheckNumber.setVisibility(View.INVISIBLE);
            mTvStateUserNumber.setVisibility(View.INVISIBLE);
            mTvStateOverdueNumber.setVisibility(View.INVISIBLE);
            mTvStateFinishNumber.setVisibility(View.INVISIBLE);
        }
    }

    public final void initActiveList() {
        // Two vertical columns of items with differing heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvActive.setLayoutManager(staggeredGridLayoutManager);
        goodsAdapter = new GoodsAdapter(goodsList);
        View baseview = View.inflate(getContext(), R.layout.a_item_header_mine, null);
        LinearLayout.LayoutParams bse = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the header's 100 top margin is not scaled by screen density.
        bse.setMargins(0, 100, 0, 0);
        baseview.setLayoutParams(bse);

        goodsAdapter.addHeaderView(baseview);
        mRvActive.setAdapter(goodsAdapter);
        AppUtils.setupRecyclerView(getActivity(), mRvActive);
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent();
            intent.setClass(getContext(), GoodsDetailActivity.class);
            // The clicked item's goods_id is sent to the detail screen as the "id" extra.
            intent.putExtra("id", goodsList.get(position).goods_id);
            startActivity(intent);
        });
    }

    /**
     * Linear search for the item whose category_waterfall_id equals categoryId. If no item
     * matches, categoryPosition keeps its earlier value, and the strips still scroll to that
     * position.
     */
    public void updateCategoryIndex() {
        if (categoryId != 0) {
            for (int i = 0; i < categoryList.size(); i++) {
                if (categoryList.get(i).category_waterfall_id == categoryId) {
                    categoryPosition = i;
                    break;
                }
            }
            scrollToCurrentCategory();
        }
    }

    /**
     * Built once from initView and reused by the contact click. The back key can cancel it, but a
     * touch outside cannot.
     */
    public void initDialog() {
        dialog = new Dialog(getActivity(), R.style.a_dialog_contact_style);

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.a_dialog_contact, null);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(inflate);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(Gravity.CENTER);//可以设置显示的位置
        LinearLayout mlayoutWx = inflate.findViewById(R.id.layout_wx);
        LinearLayout mlayoutPhone = inflate.findViewById(R.id.layout_phone);
        ImageView mlvClose = inflate.findViewById(R.id.iv_close);

        mlayoutWx.setOnClickListener(v -> {
            dialog.dismiss();
            // The same action is given to requireLogin as a callback and is also run directly when
            // requireLogin returns true.
            if (requireLogin(() -> new ConfirmDialog(getActivity()))) {
                new ConfirmDialog(getActivity());
            }
        });

        mlayoutPhone.setOnClickListener(v -> {
            dialog.dismiss();
            // Asks for confirmation with a fixed message before AppUtils.callPhone dials the same
            // fixed number.
            DialogUtils.showConfirmDialog(getActivity(), "\u63d0\u793a", "\u662f\u5426\u62e8\u6253\u7535\u8bdd\u81f30755-12345678", () -> AppUtils.callPhone(getActivity(), "0755-12345678"));
        });

        mlvClose.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * A click on either strip resets page to 1, selects and scrolls to the item, stores its id,
     * and requests that category's first page.
     */
    public final void initTypeList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvType.setLayoutManager(linearLayoutManager);

        categoryAdapter = new CategoryAdapter(categoryList);
        mRvType.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            page = 1;
            categoryPosition = position;
            scrollToCurrentCategory();
            categoryId = categoryList.get(categoryPosition).category_waterfall_id;
            createCallback().requestCategoryGoods(getActivity(), categoryId, page, pageSize);
        });

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvTypeTop.setLayoutManager(mLayoutManager);
        mRvTypeTop.setAdapter(categoryAdapter);
    }

    /**
     * When is_need_login is 1, requireLogin gets a callback that re-requests ad type 2 with
     * auto-jump, so onAdv jumps with fresh data. The direct jump runs only when requireLogin
     * returns true. Without the login requirement it always jumps at once.
     */
    public final void openAdvLink(Context mContext, int adv_type, int adv_id, String adv_link, String ad_img_str, int is_need_login) {
        if (is_need_login == 1) {
            if (requireLogin(() -> createCallback().requestAdv(getActivity(), 2, true))) {
                AppUtils.jump(mContext, adv_type, adv_id, adv_link, ad_img_str);
            }
        } else {
            AppUtils.jump(mContext, adv_type, adv_id, adv_link, ad_img_str);
        }
    }

    /**
     * Keeps both strips scrolled to the same item and marks it as selected in the shared adapter.
     */
    public final void scrollToCurrentCategory() {
        mRvType.scrollToPosition(categoryPosition);
        mRvTypeTop.scrollToPosition(categoryPosition);
        categoryAdapter.setSelectedPosition(categoryPosition);
    }

    public void showVersion() {
        mViewVersion.setVisibility(View.VISIBLE);
    }

    /**
     * Adapters are created before loadData runs, because the response handlers call
     * notifyDataSetChanged on categoryAdapter and goodsAdapter.
     */
    @Override
    public void initView() {
        instance = this;

        initDialog();//初始化联系我们弹窗
        initTypeList();//设置商品分类布局
        initActiveList();//设置商品列表
        mSvContent.setOnScrollChangeListener(this);
        mRvContent.setEnableAutoLoadMore(true);
        mRvContent.setOnRefreshListener(refreshLayout -> {//下拉刷新
            // Clears the shared AppFlags.showLoading flag before the requests that the gesture
            // triggers.
            AppFlags.showLoading = false;
            // Resetting page and the sticky flag makes the next responses replace the lists rather
            // than append to them.
            page = 1;
            commodityTopShown = false;
            loadData();
            refreshUserState();
        });
        mRvContent.setOnLoadMoreListener(refreshLayout -> {//加载更多
            AppFlags.showLoading = false;
            // Incremented before the request; an empty response steps it back in the handler.
            page++;
            if (appIndexPage.equals("1")) {
                createCallback().requestHotGoods(getActivity(), page, pageSize);
            } else {
                createCallback().requestCategoryGoods(getActivity(), categoryId, page, pageSize);
            }
        });
        loadData();//加载数据

    }

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY < mLayoutTitle.getHeight()) {
            mLayoutTitle.setVisibility(View.GONE);
        } else {
            mLayoutTitle.setVisibility(View.VISIBLE);
        }

        if (scrollY < 1500) {
            mIvTop.setVisibility(View.GONE);
        } else {
            mIvTop.setVisibility(View.VISIBLE);
        }
        if (appIndexPage.equals("2")) {
            if (scrollY > mLayoutContent.getChildAt(categoryIndexTop).getTop() - mLayoutTitle.getHeight()) {
                mLayoutCommodityContentTop.setVisibility(View.VISIBLE);
                commodityTopShown = true;
            } else {
                mLayoutCommodityContentTop.setVisibility(View.GONE);
                commodityTopShown = false;
            }
        }
    }

    /**
     * Login-gated cases pass requireLogin a callback that opens the screen itself, and they set
     * intent only when requireLogin returns true. Any intent set is started once after the switch.
     * Order screens get "index" extras of 0, 7, 8, 2 and 5 depending on the tapped entry.
     */
    @OnClick({R.id.a_mine_set, R.id.a_mine_ad, R.id.a_mine_cooperate, R.id.a_mine_help, R.id.a_mine_login, R.id.a_mine_orders, R.id.a_mine_registration, R.id.a_mine_contact, R.id.a_mine_state_check, R.id.a_mine_state_finish, R.id.a_mine_state_overdue, R.id.a_mine_state_use, R.id.iv_top})
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.a_mine_set:
                intent = new Intent(getActivity(), SetActivity.class);
                break;
            case R.id.a_mine_ad:
                // Reports the click for the stored ad before opening its link, so advData must
                // already hold a response.
                createCallback().reportAdvClick(getContext(), advData.adv_id);
                openAdvLink(getActivity(), advData.jump_type, advData.link_id, advData.link, "", advData.is_need_login);
                break;
            case R.id.a_mine_cooperate:
                if (requireLogin(() -> new ConfirmDialog(getActivity(), 1))) {
                    new ConfirmDialog(getActivity(), 1);
                }
                break;
            case R.id.a_mine_orders://我的订单
                if (requireLogin(() -> {
                    Intent mintent = new Intent(getActivity(), OrderActivity.class);
                    mintent.putExtra("index", 0);
                    startActivity(mintent);
                })) {
                    intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("index", 0);
                }
                break;
            case R.id.a_mine_state_finish:
                if (requireLogin(() -> {
                    Intent mintent = new Intent(getActivity(), OrderActivity.class);
                    mintent.putExtra("index", 7);
                    startActivity(mintent);
                })) {
                    intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("index", 7);
                }
                break;
            case R.id.a_mine_state_overdue:
                if (requireLogin(() -> {
                    Intent mintent = new Intent(getActivity(), OrderActivity.class);
                    mintent.putExtra("index", 8);
                    startActivity(mintent);
                })) {
                    intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("index", 8);
                }
                break;
            case R.id.a_mine_state_check:
                if (requireLogin(() -> {
                    Intent mintent = new Intent(getActivity(), OrderActivity.class);
                    mintent.putExtra("index", 2);
                    startActivity(mintent);
                })) {
                    intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("index", 2);
                }
                break;
            case R.id.a_mine_state_use:
                if (requireLogin(() -> {
                    Intent mintent = new Intent(getActivity(), OrderActivity.class);
                    mintent.putExtra("index", 5);
                    startActivity(mintent);
                })) {
                    intent = new Intent(getActivity(), OrderActivity.class);
                    intent.putExtra("index", 5);
                }
                break;
            case R.id.iv_top:
                // Posting defers fullScroll until after the current layout pass.
                mSvContent.post(() -> mSvContent.fullScroll(View.FOCUS_UP));
                break;
            case R.id.a_mine_login://立即登录
                launchLoginPage();
                break;
            case R.id.a_mine_contact:
                // The check keeps a second tap from showing the dialog while it is already open.
                if (dialog != null && !dialog.isShowing()) {
                    dialog.show();//打开联系我们
                }
                break;
            case R.id.a_mine_registration:
                if (requireLogin(() -> {
                    startActivity(new Intent(getActivity(), RegistrationActivity.class));
                })) {
                    intent = new Intent(getActivity(), RegistrationActivity.class);
                }
                break;
            case R.id.a_mine_help:// 帮助中心
                intent = new Intent(getActivity(), HelpCenterActivity.class);
                break;
        }
        // Cases that handle navigation themselves leave intent null, so nothing extra starts here.
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     *
     * 销毁静态引用
     *
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the static reference stops it from holding a destroyed fragment.
        if (instance != null) {
            instance = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so a login or logout made on another screen is reflected in the
        // header and badges.
        refreshUserState();
    }

}
