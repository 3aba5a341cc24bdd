package uni.ddzw123.mvp.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * BaseFragment with a presenter. The presenter is created in onCreate, and init runs each time
 * the views are created and bound. The BaseView callbacks are BaseFragment's show* methods.
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements BaseView {

    protected P mvpPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mvpPresenter = createPresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected abstract P createPresenter();

    protected abstract void init();

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
