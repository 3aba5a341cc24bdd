/*
 * Entry screen that, when it is the root of its task, runs either the first-launch privacy flow or
 * a protocol check on later launches, and then opens MainActivity. On first launch the privacy
 * dialog, or after a cancel a second confirmation dialog, must be accepted. Acceptance initialises
 * the app and push, submits the agreement through the presenter's model and marks the app
 * launched; cancelling the second dialog finishes. Later launches ask the model for the protocol,
 * and createPolicyCallback's onProtocolLoaded either shows it for agreement or goes straight to
 * MainActivity.
 */
package uni.ddzw123.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;

import com.efs.sdk.launch.LaunchManager;

import app.core.contract.PrivacyCallback;
import app.core.presenter.WelcomePresenter;
import app.core.util.AlertDialogHelper;
import app.core.util.AppUtils;
import app.core.util.StringUtils;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.utils.PushHelper;
import uni.ddzw123.bean.ProtocolNewBean;

/**
 * 欢迎页
 */
@SuppressLint("NewApi")
public class WelcomeActivity extends BaseActivity<WelcomePresenter, PrivacyCallback> {

    /**
     * Once started, a single 1000 ms interval ends in onFinish, which opens MainActivity; onTick
     * has nothing to do.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(1000, 1000) {
        @Override
        public void onTick(long l) {

        }

        @Override
        public void onFinish() {
            goToMain();
        }
    };

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.a_activity_welcome;
    }

    @Override
    public void onCreate(Bundle bundle) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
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
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    public void goToMain() {
        openActivity(MainActivity.class);
    }

    @Override
    public void releaseResources() {
        // Cancelling stops a pending onFinish from opening MainActivity after this activity is
        // released.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initViews() {
        // When this activity is not the task root it finishes at once and runs neither flow.
        if (!isTaskRoot()) {
            finish();
        } else {
            // isFirstLaunch picks the flow; markLaunched is called only after agreement, so a user
            // who declines sees the privacy dialog again on the next start.
            if (!AppUtils.isFirstLaunch(this)) {
                app.init();
                // onPolicyRefused here only asks the model to request the current protocol; no
                // refusal is recorded.
                createPolicyCallback().onPolicyRefused(this);
            } else {
                AlertDialogHelper.showPrivacyDialog(this, new AlertDialogHelper.Callback() {
                    @Override
                    public void onSuccess() {
                        // app.init runs before push init and the agreement submission, and
                        // markLaunched runs before leaving, so the next start takes the
                        // protocol-check branch.
                        app.init();
                        PushHelper.init(getApplicationContext());
                        createPolicyCallback().onPolicyAgreed(WelcomeActivity.this, "YSZC1");
                        AppUtils.markLaunched(WelcomeActivity.this);
                        goToMain();
                    }

                    @Override
                    public void onCancel() {
                        // Cancel gives a second chance through the confirmation dialog rather than
                        // exiting.
                        retryPrivacyPolicy(WelcomeActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Static entry that only shows the confirmation dialog on the given activity.
     */
    public static void retryPrivacyPolicy(WelcomeActivity activity) {
        activity.showPrivacyPolicy();
    }

    public final void showPrivacyPolicy() {
        AlertDialogHelper.showPrivacyConfirmDialog(WelcomeActivity.this, new AlertDialogHelper.Callback() {
            @Override
            public void onSuccess() {
                app.init();
                PushHelper.init(getApplicationContext());
                createPolicyCallback().onPolicyAgreed(WelcomeActivity.this, "YSZC1");
                AppUtils.markLaunched(WelcomeActivity.this);
                goToMain();
            }
            @Override
            public void onCancel() {
                // Declining a second time closes the welcome screen without opening MainActivity.
                finish();
            }
        });
    }

    /**
     * Builds a fresh callback on each call; its model calls go through presenter.getModel(), so
     * presenter must be set before they run.
     */
    public PrivacyCallback createPolicyCallback() {
        return new PrivacyCallback() {

            @Override
            public void onPolicyAgreed(Context context,String privacyNo) {
                presenter.getModel().submitPrivacyAgreement(context, privacyNo);
            }

            @Override
            public void onPolicyRefused(Context context) {
                presenter.getModel().requestProtocol(context);
            }

            @Override
            public void onPolicyDone() {
                goToMain();
            }

            @Override
            public void onProtocolLoaded(final ProtocolNewBean bean) {
                // The dialog is shown only when state is 0, data exists and privacy_no is
                // non-empty; e.g. state 1 or an empty privacy_no skips straight to MainActivity.
                if (bean.state == 0 && bean.data != null
                        && !StringUtils.isEmpty(bean.data.privacy_no)) {
                    AlertDialogHelper.showProtocolDialog(WelcomeActivity.this,
                            bean.data.title, bean.data.content, bean.data.link,
                            new AlertDialogHelper.Callback() {
                                @Override
                                public void onSuccess() {
                                    // The agreement submits the number that came with this
                                    // protocol, not the fixed one used on first launch.
                                    String privacyNo = bean.data.privacy_no;
                                    createPolicyCallback().onPolicyAgreed(WelcomeActivity.this, privacyNo);
                                    goToMain();
                                }

                                @Override
                                public void onCancel() {
                                    // Refusing this protocol finishes without reaching
                                    // MainActivity.
                                    finish();
                                }
                            });
                } else {
                    goToMain();
                }

            }
        };
    }

}
