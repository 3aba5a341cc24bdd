// Stand-in for the JVerification SDK (closed, not runnable here): pre-login result callback.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String message);
}
