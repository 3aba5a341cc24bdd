/*
 * Plain bean whose token is the value RetrofitFactory's interceptor reads from MainModel's cached
 * user and sends in the token header on each request.
 */
package uni.ddzw123.mvp.model;

/**
 * The signed-in user returned by login and getInfo and cached by MainModel. Field names are the
 * JSON keys.
 */
public class User {

    private String id;
    /**
     * A null or empty token means the interceptor adds no header, so requests go out without it.
     */
    private String token;
    //1 新用户
    private int is_new;
    private String name;
    //手机号
    private String account;
    private String avatar;
    private String alipay_user_id;
    //是否已绑定支付宝
    private boolean state_alipay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stays 0 when the JSON has no is_new key, since int fields default to 0; only 1 marks a new
     * user.
     */
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAlipay_user_id() {
        return alipay_user_id;
    }

    public void setAlipay_user_id(String alipay_user_id) {
        this.alipay_user_id = alipay_user_id;
    }

    /**
     * Defaults to false when the key is absent, so the not-bound state is the fallback.
     */
    public boolean isState_alipay() {
        return state_alipay;
    }

    public void setState_alipay(boolean state_alipay) {
        this.state_alipay = state_alipay;
    }
}
