/*
 * Unpacks the SDK's authorisation result map into typed fields in a single pass in the
 * constructor. The getters only return what that pass found, so any of them can return null.
 */
package uni.ddzw123.mvp.model.alipay;

import java.util.Map;

/**
 * The map AuthTask.authV2 returns: resultStatus ("9000" = done), memo, and result, a string of
 * key=value pairs joined by '&' that carries result_code ("200" = authorised), auth_code,
 * alipay_open_id and user_id.
 */
public class AuthResult {
    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private String alipayOpenId;
    private String userId;

    /**
     * @param removeBrackets strip the quotes some SDK versions put around each value
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves every field null rather than throwing.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        // Without a result string there are no pairs to split, so only the three top-level values
        // are kept.
        if (result == null) {
            return;
        }
        // Example: result_code=200&auth_code=abc splits into two pairs, setting resultCode to 200
        // and authCode to abc.
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips pairs with no '=' (eq is -1) or an empty key (eq is 0). A value may itself
            // contain '=', because only the first '=' splits.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                value = unquote(value);
            }
            switch (key) {
                case "result_code":
                    resultCode = value;
                    break;
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    userId = value;
                    break;
                // Unknown keys are ignored, and a repeated key keeps its last value.
                default:
                    break;
            }
        }
    }

    /**
     * Strips at most one quote from each end, so "x" becomes x and an unquoted value comes back
     * unchanged.
     */
    private static String unquote(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUserId() {
        return userId;
    }
}
