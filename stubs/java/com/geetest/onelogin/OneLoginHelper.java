// Stand-in for the Geetest OneLogin SDK (closed, not runnable here): OneLoginHelper. No carrier and
// no auth page exist here: requestToken answers onResult on the main thread with status 200 and a
// fresh process_id, token and authcode. Test hook: setTestFailure(errorCode) makes it answer a
// failure (status 500 with that errorCode) instead; null restores success. lastToken() is the token
// last handed out (what the carrier would know it by).
package com.geetest.onelogin;

import android.os.Handler;
import android.os.Looper;

import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.listener.AbstractOneLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OneLoginHelper {
    private static final OneLoginHelper INSTANCE = new OneLoginHelper();
    private static volatile String testFailureCode;
    private static volatile String lastToken;

    private final Map<String, AuthRegisterViewConfig> registerViews = new HashMap<>();
    private volatile boolean privacyChecked;

    public static OneLoginHelper with() {
        return INSTANCE;
    }

    /** Test hook: answer requestToken with this errorCode (null: answer success). */
    public static void setTestFailure(String errorCode) {
        testFailureCode = errorCode;
    }

    /** Test hook: the token of the last successful requestToken, or null. */
    public static String lastToken() {
        return lastToken;
    }

    public boolean isPreGetTokenResultValidate() {
        return true;
    }

    public void requestToken(OneLoginThemeConfig config, AbstractOneLoginListener listener) {
        privacyChecked = config != null && config.privacyChecked;
        JSONObject json = new JSONObject();
        try {
            String failure = testFailureCode;
            if (failure == null) {
                json.put("status", 200);
                json.put("process_id", UUID.randomUUID().toString().replace("-", ""));
                lastToken = UUID.randomUUID().toString();
                json.put("token", lastToken);
                json.put("authcode", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
            } else {
                json.put("status", 500);
                json.put("errorCode", failure);
                json.put("msg", "one-key login failed");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(json));
    }

    public void addOneLoginRegisterViewConfig(String key, AuthRegisterViewConfig config) {
        synchronized (registerViews) {
            registerViews.put(key, config);
        }
    }

    public boolean isPrivacyChecked() {
        return privacyChecked;
    }

    /** No auth page is ever shown here, so there is nothing to close. */
    public void dismissAuthActivity() {
    }
}
