package uni.ddzw123.mvp.views.message.viewimpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import me.leolin.shortcutbadger.ShortcutBadger;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseFragment;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.qiyu.UnicornManager;

public class MsgFragment extends BaseFragment {

    @BindView(R.id.mainHeaderImg)
    ImageView mainHeaderImg;
    @BindView(R.id.iv_kefu)
    ImageView ivKefu;
    @BindView(R.id.mainHeader_ll)
    LinearLayoutCompat mainHeaderLl;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;

    @Override
    protected void initLocal() {
        mainHeaderLl.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        UnicornManager.addUnreadCountChangeListener(unreadListener = new UnreadCountChangeListener() {
            @Override
            public void onUnreadCountChange(int count) {
                LogUtils.e("未读消息数：" + count);
                if (count > 0) {
                    tvMsgCount.setVisibility(View.VISIBLE);
                    tvMsgCount.setText(String.valueOf(count));
                    addAppBadge(count);
                } else {
                    tvMsgCount.setVisibility(View.GONE);
                    addAppBadge(0);
                }
            }
        });
    }

    private UnreadCountChangeListener unreadListener;

    @Override
    public void onDestroyView() {
        Unicorn.addUnreadCountChangeListener(unreadListener, false);
        super.onDestroyView();
    }

    private void addAppBadge(int count) {
        ShortcutBadger.applyCount(getActivity(), count);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_msg;
    }


    private TipDialog tipDialog;

    @OnClick({R.id.header_tv, R.id.kefu_line, R.id.kefu_phone})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.header_tv:
                WebActivity.startWebActivity(mContext, "租机攻略", "https://web.example/rental-raiders");
                break;
            case R.id.kefu_line:
                new UnicornManager(getActivity());
                break;
            case R.id.kefu_phone:
                tipDialog = new TipDialog(mContext);
                tipDialog.show();
                tipDialog.setTipTitle("温馨提示");
                tipDialog.setTipMessage("是否确认呼叫电话客服");
                tipDialog.setTipClickListener(new TipDialog.TipClickListener() {
                    @Override
                    public void clickSure() {
                        PhoneUtils.dial(SPUtils.getInstance().getString("call_phone", "000-00000000"));
                    }

                    @Override
                    public void clickCancel() {

                    }
                });
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
    }

}
