package app.core.presenter;

import android.content.Context;

import h.a.e.BasePresenter;
import uni.ddzw123.view.WelcomeActivity;

/**
 * Welcome screen: records the privacy consent and asks whether a newer protocol must be agreed to.
 */
public class WelcomePresenter extends BasePresenter<WelcomeActivity> {

    public WelcomePresenter getModel() {
        return this;
    }

    public void submitPrivacyAgreement(Context context, String privacyNo) {
        Requests.report(Requests.api(context).agreePrivacy(privacyNo, Requests.deviceId(context)));
    }

    /**
     * Answers onProtocolLoaded; with no answer at all the splash goes on (onPolicyDone).
     */
    public void requestProtocol(Context context) {
        Requests.send(context, this, Requests.api(context).protocol(Requests.deviceId(context)),
                bean -> getView().createPolicyCallback().onProtocolLoaded(bean),
                () -> getView().createPolicyCallback().onPolicyDone());
    }
}
