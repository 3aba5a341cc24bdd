package uni.ddzw123.mvp.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import uni.ddzw123.utils.dialog.WaitDialog;

/**
 * DialogFragment with a presenter. Subclasses inflate and bind their own view in onCreateView;
 * init runs once it is created. Every BaseView callback but showLoading only dismisses the
 * loading dialog.
 */
public abstract class MvpDialogFragment<P extends BasePresenter> extends DialogFragment implements BaseView {

    protected P mvpPresenter;
    private WaitDialog waitDialog;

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

    /**
     * One dialog is reused and is not cancelable, so only goneLoading dismisses it.
     */
    public void showLoading() {
        if (waitDialog == null) waitDialog = new WaitDialog(requireContext());
        if (!waitDialog.isShowing()) {
            waitDialog.show();
            waitDialog.setCancelable(false);
        }
    }

    @Override
    public void showLoading(String message) {
        showLoading();
        waitDialog.setMessage(message);
    }

    public void goneLoading() {
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }

    @Override
    public void showContent() {
        goneLoading();
    }

    @Override
    public void showEmpty() {
        goneLoading();
    }

    @Override
    public void showError() {
        goneLoading();
    }

    @Override
    public void showNoNetwork() {
        goneLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        goneLoading();
        if (mvpPresenter != null) {
            mvpPresenter.detachView();
        }
    }
}
