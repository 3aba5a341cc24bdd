package uni.ddzw123.mvp.base;

import android.os.Bundle;

/**
 * BaseActivity with a presenter. The presenter is created before the layout, and init runs once
 * the views are bound. The BaseView callbacks are BaseActivity's show* methods.
 */
public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity implements BaseView {

    protected P mvpPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mvpPresenter = createPresenter();
        super.onCreate(savedInstanceState);
        init();
    }

    protected abstract P createPresenter();

    protected abstract void init();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
