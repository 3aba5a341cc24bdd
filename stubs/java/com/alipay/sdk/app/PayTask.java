// Stand-in for the Alipay payment SDK (closed, not runnable here): PayTask. No payment can be made
// here, so payV2 answers resultStatus "6001" (cancelled, unpaid) unless a test set another answer
// with setTestResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** Test hook: the answer payV2 gives (null restores "6001 unpaid"). */
    public static void setTestResult(Map<String, String> result) {
        testResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> set = testResult;
        if (set != null) {
            return new HashMap<>(set);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
