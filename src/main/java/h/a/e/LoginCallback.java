package h.a.e;

/**
 * What a login-gated action does once the user has signed in (BaseActivity/BaseFragment.requireLogin).
 */
public interface LoginCallback {
    void onLoggedIn();
}
