// Stand-in for the Alipay authorisation SDK (closed, not runnable here): AuthTask. No authorisation
// can be granted here, so authV2 answers resultStatus "6001" (cancelled) unless a test set another
// answer with setTestResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    private static volatile Map<String, String> testResult;

    public AuthTask(Activity activity) {
    }

    /** Test hook: the answer authV2 gives (null restores "6001 not authorised"). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> set = testResult;
        if (set != null) {
            return new HashMap<>(set);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户取消授权");
        return result;
    }
}
