/*
 * Runs the account-security screen, where the user can open the change-phone screen, apply to
 * cancel the account, or withdraw a pending cancellation. On start it asks the presenter's model
 * for user info, and the reply sets cancellationStatus to 0 (active) or 1 (cancellation pending).
 * That one field decides which cancellation row is drawn in updateCancellationView and which click
 * in onClick does anything. Apply and withdraw replies also set the field and redraw the row, so
 * the row always follows the last reply that succeeded.
 */
package uni.ddzw123.view.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;

import app.core.contract.AccountCallback;
import app.core.presenter.AccountPresenter;
import app.core.util.AlertDialogHelper;
import app.core.util.DialogUtils;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.BaseResponse;
import uni.ddzw123.bean.UserInfoBean;

/**
 * 【我的】-【账号安全】页面
 * 提供修改手机号、账号注销与撤回注销功能
 */
@SuppressLint("NewApi")
public class AccountActivity extends BaseActivity<AccountPresenter, AccountCallback> {
    // -------------------------------------------------------------------------------------------------- 控件
    @BindView(R.id.tv_title)
    public TextView mTvTitle;

    @BindView(R.id.tv_cancellation_title)
    public TextView mTvCancellationTitle;

    @BindView(R.id.tv_cancellation_desc)
    public TextView mTvCancellationDesc;

    @BindView(R.id.tv_cancellation_revoke)
    public TextView mTvCancellationRevoke;

    @BindView(R.id.iv_cancellation_next)
    public ImageView mIvCancellationNext;

    // -------------------------------------------------------------------------------------------------- 变量
    public int cancellationStatus = 0;

    @Override
    public int getLayoutId() {
        return R.layout.a2_activity_account;
    }

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter();
    }

    /**
     * Returns a new callback object on every call. The three request methods hand the Context to
     * the presenter's model, and the on* methods turn replies into cancellationStatus changes.
     * initViews and onClick each call this afresh instead of keeping one instance.
     */
    public AccountCallback createCallback() {
        return new AccountCallback() {
            @Override
            public void getUserInfo(Context activity) {
                presenter.getModel().requestUserInfo(activity);
            }

            @Override
            public void applyCancellation(Context activity) {
                presenter.getModel().requestCancellation(activity);
            }

            @Override
            public void revokeCancellation(Context activity) {
                presenter.getModel().requestRevokeCancellation(activity);
            }

            @Override
            public void onUserInfo(UserInfoBean response) {
                // A reply counts only with state 0 and non-null data; otherwise the status and row
                // stay as they were. Only cancellation == 3 maps to 1, so 3 gives status 1 and any
                // other value, such as 0 or 2, gives status 0.
                if (response.state == 0 && response.data != null) {
                    if (response.data.cancellation == 3) {
                        // 注销中
                        cancellationStatus = 1;
                    } else {
                        cancellationStatus = 0;
                    }
                    updateCancellationView();
                }
            }

            @Override
            public void onRevokeCancellation(BaseResponse response) {
                // On success the status drops back to 0 and the row shows the apply option again;
                // on failure only the server's msg is shown and the status is unchanged.
                if (response.state == 0) {
                    cancellationStatus = 0;
                    updateCancellationView();
                } else {
                    toast(response.msg);
                }
            }

            @Override
            public void onApplyCancellation(BaseResponse response) {
                if (response.state == 0) {
                    // 注销账号申请成功7天内可撤回注销
                    String tips = "注销账号申请成功\n7天内可撤回注销";
                    // The dialog's close action is empty. The status switches to 1 right away,
                    // without waiting for the user to close the tip.
                    AlertDialogHelper.showTip(AccountActivity.this, tips, () -> {
                    });
                    cancellationStatus = 1;
                    updateCancellationView();
                } else {
                    // Any non-zero state takes this branch and leaves the status at 0. The message
                    // text carries HTML tags for bold text and a line break.
                    String tips = "您的账号存在未完成订单，<strong>注销申请<br>失败，</strong>若有疑问请联系客服";
                    AlertDialogHelper.showTip(AccountActivity.this, tips, () -> {
                    });
                }
            }
        };
    }

    //-------------------------------------------------------------------------------------------------- 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 埋点
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // The cancellation row is not redrawn here. It keeps its layout defaults until the
        // user-info reply reaches onUserInfo.
        mTvTitle.setText("账号安全");

        // 加载 账号注销 状态
        createCallback().getUserInfo(this);
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void onStart() {
        // 埋点
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 埋点
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onRestart() {
        // 埋点
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStop() {
        // 埋点
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    //-------------------------------------------------------------------------------------------------- 事件
    @OnClick
    public void onClick(View view) {
        // Stays null unless a branch below builds an Intent; it is started once after the switch.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.layout_back: { // 返回
                finish();
                break;
            }
            case R.id.layout_modify_phone: { // 手机号
                // requireLogin receives a deferred action that opens ModifyPhoneActivity and
                // returns a boolean. When that is true, this branch also builds an Intent for the
                // same screen, which is started after the switch.
                boolean isLogin = requireLogin(() -> {
                    Intent intent1 = new Intent(AccountActivity.this, ModifyPhoneActivity.class);
                    startActivity(intent1);
                });
                if (isLogin) {
                    intent = new Intent(this, ModifyPhoneActivity.class);
                }
                break;
            }
            case R.id.layout_cancellation: {
                // 账号注销
                if (cancellationStatus == 0) {
                    String tips = "注销账号后将会清除您账号的相关信息,具体信息请点击下方《橙果优享注销须知》查看,<strong>确认注销？</strong>";
                    AlertDialogHelper.showConfirm(AccountActivity.this, tips, () -> {
                        AlertDialogHelper.showConfirm(AccountActivity.this, "请再次确认是否<strong>注销账号</strong>", () -> {
                            // 账号确认注销
                            createCallback().applyCancellation(this);
                        }, false);
                    }, true);
                }
                break;
            }
            case R.id.tv_cancellation_revoke: {
                // 账号注销撤回
                if (cancellationStatus == 1) {
                    String tips = "是否撤回账号注销";
                    DialogUtils.showConfirmDialog(this, tips, () -> createCallback().revokeCancellation(AccountActivity.this));
                }
                break;
            }
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Needs the bound views, so call it only after binding. Status 0 shows the apply text and the
     * arrow and hides withdraw; any other value shows the pending text and the withdraw view and
     * hides the arrow.
     */
    public final void updateCancellationView() {
        // 账号注销数据更新
        if (cancellationStatus == 0) {
            mTvCancellationTitle.setText("注销账号");
            mTvCancellationDesc.setText("提交申请，删除所有数据，永久注销绑定账号");
            mIvCancellationNext.setVisibility(View.VISIBLE);
            mTvCancellationRevoke.setVisibility(View.GONE);
        } else {
            mTvCancellationTitle.setText("账号注销中");
            mTvCancellationDesc.setText("老用户福利更多");
            mIvCancellationNext.setVisibility(View.GONE);
            mTvCancellationRevoke.setVisibility(View.VISIBLE);
        }
    }
}
