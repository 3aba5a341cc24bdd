/*
 * Shows the platform agreement screen. init sets the title and the toolbar style, and each of the
 * two buttons opens a titled WebActivity page. The click handler is wired through the @OnClick ids
 * by the matching ViewBinding class.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;

import butterknife.OnClick;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.views.user.iview.IAgreement;
import uni.ddzw123.mvp.views.user.presenter.AgreementPresenter;
import uni.ddzw123.mvp.views.web.WebActivity;

public class AgreementActivity extends MvpActivity<AgreementPresenter> implements IAgreement {
    @Override
    protected AgreementPresenter createPresenter() {
        return new AgreementPresenter(this);
    }

    @Override
    protected void init() {
        setTitle("平台协议");
        setToolsBarStyle(true);
    }

    @OnClick({R.id.privacy, R.id.service})
    public void onViewClicked(View view) {
        // Picks the page by the clicked view's id. Any id other than the two bound ones falls
        // through the switch and does nothing.
        switch (view.getId()) {
            case R.id.privacy:

                //隐私协议
                WebActivity.startWebActivity(this, getString(R.string.terms_of_service), "https://web.rentapp.example/privacy.html");
                break;
            case R.id.service:

                //用户协议
                WebActivity.startWebActivity(this, getString(R.string.user_service_policy), "https://web.rentapp.example/UserAgreement.html");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement;
    }
}
