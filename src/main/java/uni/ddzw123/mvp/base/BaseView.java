package uni.ddzw123.mvp.base;

/**
 * View side of every presenter. BaseObserver drives these around a request: showLoading when it
 * is built, showContent on a response, showError on a failure and showNoNetwork when offline.
 */
public interface BaseView {

    void showLoading(String message);

    void showContent();

    void showEmpty();

    void showError();

    void showNoNetwork();
}
