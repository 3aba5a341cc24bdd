/*
 * Shows the user's profile tab: a name or masked account, order badges per state, a two-column
 * product grid and a set of service links. init wires the badges, the grid, the fading title bar,
 * pull-to-refresh and an EventBus subscription. onResume and the presenter's getInfo callback both
 * go through setUserInfo, which reads the user from MainModel. If someone is logged in it asks
 * MePresenter for order counts; otherwise it resets the view to the logged-out state. Counts come
 * back through getGroupCount, and the customer-service link comes back through
 * onGetWechatServerUrl, which opens the WeChat chat.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpFragment;
import uni.ddzw123.mvp.model.BrandBean;
import uni.ddzw123.mvp.model.GroupCountResp;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.message.viewimpl.KefuActivity;
import uni.ddzw123.mvp.views.order.viewimpl.Order2Activity;
import uni.ddzw123.mvp.views.order.viewimpl.TobeCompleteOrderActivity;
import uni.ddzw123.mvp.views.user.iview.IMe;
import uni.ddzw123.mvp.views.user.presenter.MePresenter;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.utils.Utils;
import uni.ddzw123.utils.decoration.MarginDecoration;
import uni.ddzw123.utils.dialog.WechatServerDialog;

/**
 * Serves as the IMe view that MePresenter calls back and as its own pull-to-refresh listener.
 */
public class MeFragment extends MvpFragment<MePresenter> implements OnRefreshLoadMoreListener, IMe {

    @BindView(R.id.all_order)
    TextView allOrder;
    @BindView(R.id.my_order_ll)
    LinearLayoutCompat myOrderLl;
    @BindView(R.id.scroll)
    NestedScrollView scroll;
    /**
     * Created in init and bound one each to the orderCheck, orderTooPaid, orderLeasing,
     * orderTobeComplete and orderDaishouhuo labels, in that order. getGroupCount and setUserInfo
     * use them, so they must exist before either runs.
     */
    private Badge badge0;
    private Badge badge1;
    private Badge badge2;
    private Badge badge3;
    private Badge badge4;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.order_check)
    TextView orderCheck;
    @BindView(R.id.order_to_paid)
    TextView orderTooPaid;
    @BindView(R.id.order_leasing)
    TextView orderLeasing;
    @BindView(R.id.order_tobeComplete)
    TextView orderTobeComplete;
    @BindView(R.id.order_daishouhuo)
    TextView orderDaishouhuo;
    @BindView(R.id.fenqi_rv)
    RecyclerView fenQiRv;
    /**
     * Grid adapter created in init with null data; nothing in this class puts items into it.
     */
    private FenQiAdapt fenQiAdapt;
    @BindView(R.id.csl_wco)
    ConstraintLayout cslwco;
    @BindView(R.id.tv_home_wco)
    TextView tvHomewco;
    @BindView(R.id.tv_home_wco_jump)
    TextView tvHomewcoJump;
    @BindView(R.id.title_ll)
    LinearLayoutCompat titleLl;
    /**
     * The customer-service dialog on screen, or null. showWechatServer replaces it, and onDestroy
     * dismisses it if it is still showing.
     */
    WechatServerDialog mServerDialog = null;
    @BindView(R.id.settings_ll)
    LinearLayoutCompat settingsLl;

    @Override
    protected void init() {
        // Shadowless badges drawn over each order label; the number is set later from the group
        // counts.
        badge0 = new QBadgeView(mContext).setShowShadow(false).bindTarget(orderCheck);
        badge1 = new QBadgeView(mContext).setShowShadow(false).bindTarget(orderTooPaid);
        badge2 = new QBadgeView(mContext).setShowShadow(false).bindTarget(orderLeasing);
        badge3 = new QBadgeView(mContext).setShowShadow(false).bindTarget(orderTobeComplete);
        badge4 = new QBadgeView(mContext).setShowShadow(false).bindTarget(orderDaishouhuo);
        // Both bars are pushed down by the status bar height so their content is not drawn under
        // the status bar.
        titleLl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        settingsLl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        fenQiRv.setLayoutManager(new GridLayoutManager(mContext, 2));
        fenQiRv.addItemDecoration(new MarginDecoration(10.0F, 2));
        // Nested scrolling is turned off so the grid moves with the outer NestedScrollView instead
        // of scrolling on its own.
        fenQiRv.setNestedScrollingEnabled(false);
        fenQiAdapt = new FenQiAdapt(null);
        fenQiRv.setAdapter(fenQiAdapt);

        // 标题栏随滚动逐渐显示，滚到"我的订单"处时完全不透明
        scroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Opacity grows with the distance scrolled relative to the top of the order
                // section. For example, with myOrderLl.getTop() of 600, scrollY 300 gives 0.5 and
                // scrollY 900 gives 1.5, which is capped to 1.
                float alpha = (float) scrollY / myOrderLl.getTop();
                alpha = alpha > 1 ? 1 : alpha;
                titleLl.setAlpha(alpha);
            }
        });
        refresh.setOnRefreshLoadMoreListener(this);
        // Registration is needed for onLoginEvent to receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected MePresenter createPresenter() {
        return new MePresenter(this);
    }

    @Override
    public void getInfo(User user) {
        setUserInfo();
    }

    @Override
    public void getGroupCount(GroupCountResp groupResp) {
        // A null response leaves the current badge numbers as they are.
        if (groupResp == null)
            return;
        badge0.setBadgeNumber(groupResp.state5);
        badge1.setBadgeNumber(groupResp.state10);
        badge2.setBadgeNumber(groupResp.state25);
        badge3.setBadgeNumber(groupResp.state0);
        // The daishouhuo badge shows the sum of two states; for example, state16 = 2 and state15 =
        // 1 show 3.
        badge4.setBadgeNumber(groupResp.state16 + groupResp.state15);
    }

    /**
     * 获取待完成订单
     */
    @Override
    public void onGetTobeComplete(Integer count) {
    }

    /**
     * 拿到微信客服地址后跳转到微信客服
     */
    @Override
    public void onGetWechatServerUrl(String url) {
        // Last step of the customer-service flow, which starts at the service_wechat_server click
        // or at the dialog's clickGoServer.
        jumpWechatServer(url);
    }

    @OnClick({R.id.all_order, R.id.tv_home_wco_jump, R.id.service_wechat_server, R.id.order_to_paid, R.id.order_tobeComplete, R.id.order_check, R.id.order_daishouhuo,
            R.id.order_leasing, R.id.login_ll, R.id.service_kefu, R.id.service_ruzhu, R.id.service_secure, R.id.service_xieyi, R.id.service_credit, R.id.service_hezuo, R.id.service_share, R.id.settings})
    public void onViewClicked(View view) {
        // Each order entry opens Order2Activity at its own startPage: all_order 0,
        // order_tobeComplete 1, order_check 2, order_to_paid 3, order_daishouhuo 4, order_leasing
        // 5.
        switch (view.getId()) {
            case R.id.tv_home_wco_jump:
                ActivityUtils.startActivity(new Intent(requireActivity(), TobeCompleteOrderActivity.class));
                break;
            case R.id.service_wechat_server:
                // The URL is not opened here; the presenter returns it through
                // onGetWechatServerUrl.
                mvpPresenter.getWechatServer();
                break;
            case R.id.all_order:
                // Every order entry and service_secure send a logged-out user to Login2Activity
                // instead. When the user comes back, onResume refreshes the header.
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                } else {
                    Intent intent = new Intent(mContext, Order2Activity.class);
                    intent.putExtra("startPage", 0);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.order_check:
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                } else {
                    Intent intent = new Intent(mContext, Order2Activity.class);
                    intent.putExtra("startPage", 2);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.order_daishouhuo:
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                } else {
                    Intent intent = new Intent(mContext, Order2Activity.class);
                    intent.putExtra("startPage", 4);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.order_leasing:
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                } else {
                    Intent intent = new Intent(mContext, Order2Activity.class);
                    intent.putExtra("startPage", 5);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.order_to_paid:
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                } else {
                    Intent intent = new Intent(mContext, Order2Activity.class);
                    intent.putExtra("startPage", 3);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.order_tobeComplete:
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                } else {
                    Intent intent = new Intent(mContext, Order2Activity.class);
                    intent.putExtra("startPage", 1);
                    ActivityUtils.startActivity(intent);
                }
                break;
            case R.id.login_ll:
                // A logged-in user tapping the header stays on this screen.
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                }
                break;
            case R.id.service_kefu:
                ActivityUtils.startActivity(KefuActivity.class);
                break;
            case R.id.service_ruzhu:
                ActivityUtils.startActivity(JieqianActivity.class);
                break;
            case R.id.service_secure:
                if (MainModel.getInstance().getUser() == null) {
                    ActivityUtils.startActivity(Login2Activity.class);
                } else {
                    ActivityUtils.startActivity(AccountActivity.class);
                }
                break;
            case R.id.service_xieyi:
                ActivityUtils.startActivity(AgreementActivity.class);
                break;
            case R.id.service_credit:
                // The two arguments are the page title and the URL that WebActivity loads; the
                // same pattern is used for the cooperation and share pages.
                WebActivity.startWebActivity(mContext, "我的信用", "https://m.hntxxy.com/cooperation/crp-v2/index.html?txxychannel=YOUR_TXXY_CHANNEL&txxysp=1");

                break;
            case R.id.service_hezuo:
                WebActivity.startWebActivity(mContext, "商务合作", "https://web.rental-shop.example/swhz");
                break;
            case R.id.service_share:
                WebActivity.startWebActivity(mContext, "分享APP", "https://web.rental-shop.example/share");
                break;
            case R.id.settings:
                ActivityUtils.startActivity(SettingsActivity.class);
                break;
        }
    }

    /**
     * Binds each BrandBean into a product_item cell of the two-column grid.
     */
    class FenQiAdapt extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

        public FenQiAdapt(List<BrandBean> data) {
            super(R.layout.product_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, BrandBean item) {
            ImageView view = helper.getView(R.id.img);
            // The name and tips views both show the item title.
            helper.setText(R.id.name, item.getTitle())
                    .setText(R.id.tips, item.getTitle());
            // Loads the item image into the cell as a rounded image of type PRODUCT.
            Utils.loadRoundImage(mContext, item.getImage(), view, ImageType.PRODUCT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this tab, so a login or logout made in another screen shows up
        // here.
        setUserInfo();
    }

    private void setUserInfo() {
        User user = MainModel.getInstance().getUser();
        if (user != null) {
            String name1 = user.getName();
            // When the user has no name, the header falls back to the account string.
            if (TextUtils.isEmpty(name1)) {
                String account = user.getAccount();
                // Accounts of 11 or more characters keep the first three and everything from index
                // 7 on. For example, 12345678901 becomes 123****8901.
                if (account.length() >= 11) {
                    account = account.substring(0, 3) + "****" + account.substring(7);
                    name.setText(account);
                } else {
                    name.setText(account);
                }

            } else {
                name.setText(name1);
            }
            // Only a logged-in user triggers a count request; its result reaches getGroupCount.
            mvpPresenter.getGroupCount();
        } else {
            // Logged out, all five badges are hidden so counts from an earlier session disappear.
            badge0.hide(false);
            badge1.hide(false);
            badge2.hide(false);
            badge3.hide(false);
            badge4.hide(false);
            name.setText("登录/注册");
            onGetTobeComplete(null);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Nothing is paged here, so load-more is closed at once.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The spinner is closed at once rather than when the counts return. Counts are only
        // fetched for a logged-in user.
        refreshLayout.finishRefresh();
        if (MainModel.getInstance().getUser() != null) {
            mvpPresenter.getGroupCount();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Releasing the dialog keeps it from staying attached to the destroyed fragment's context.
        if (mServerDialog != null && mServerDialog.isShowing()) {
            mServerDialog.dismiss();
            mServerDialog = null;
        }
    }

    private void showWechatServer(boolean isNeedToOrderPhone) {
        // Any dialog already showing is closed first, so only one dialog is on screen at a time.
        if (mServerDialog != null && mServerDialog.isShowing()) {
            mServerDialog.dismiss();
            mServerDialog = null;
        }
        mServerDialog = new WechatServerDialog(requireContext(), isNeedToOrderPhone);
        mServerDialog.setWechatClickListener(new WechatServerDialog.WeChatServerClickListener() {
            @Override
            public void clickGoServer() {
                // Goes through the presenter like the service_wechat_server click, so the chat
                // opens once the URL comes back.
                mvpPresenter.getWechatServer();

            }

            @Override
            public void clickGoOrder() {
                jumpTobeCompleteOrder();
            }
        });
        mServerDialog.show();
    }

    private void jumpWechatServer(String url) {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        // 微信版本需支持客服会话
        if (api.getWXAppSupportAPI() >= 0x2800073A) {
            // 拉起微信客服
            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
            req.corpId = "YOUR_WECHAT_CORP_ID"; // 企业ID
            req.url = url;  // 客服URL
            api.sendReq(req);
        } else {
            // If the installed WeChat is below the required support level, no request is sent and
            // only a toast is shown.
            ToastUtils.showShort("当前微信版本过低，请升级微信");
        }
    }

    /**
     * Opens the same page as the order_tobeComplete entry (startPage 1), but with no login check.
     */
    private void jumpTobeCompleteOrder() {
        Intent intent = new Intent(getContext(), Order2Activity.class);
        intent.putExtra("startPage", 1);
        ActivityUtils.startActivity(intent);
    }

    @Subscribe
    public void onLoginEvent(MsgEvent<Boolean> msgEvent) {
        // Only type 3 has a visible effect: it opens the customer-service dialog with
        // isNeedToOrderPhone set to false. Other types do nothing here.
        if (msgEvent.type == 1) {
            boolean isLiving = msgEvent.data;
        } else if (msgEvent.type == 3) {
            showWechatServer(false);
        }
    }

}
