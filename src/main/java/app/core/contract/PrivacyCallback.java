package app.core.contract;

import android.content.Context;

import uni.ddzw123.bean.ProtocolNewBean;

/**
 * Welcome screen: privacy consent and the protocol check of later launches.
 */
public interface PrivacyCallback {
    void onPolicyAgreed(Context context, String privacyNo);

    void onPolicyRefused(Context context);

    /**
     * The protocol check could not be made: go on to the main screen.
     */
    void onPolicyDone();

    void onProtocolLoaded(ProtocolNewBean bean);
}
