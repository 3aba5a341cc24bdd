/*
 * Fragment counterpart of the activity base: onCreateView inflates the layout, binds views,
 * replaces the presenter and calls initViews; onDestroyView unbinds views and onDetach detaches
 * the presenter. The login gate works like the activity's, but the stored callback is taken and
 * cleared before each result check, so one stored callback runs at most once.
 */
package uni.ddzw123.base;

import androidx.activity.result.ActivityResultLauncher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import android.widget.Toast;

import h.a.e.FragmentPresenter;
import h.a.e.LoginCallback;
import h.a.e.LoginResultContract;
import app.core.util.DialogUtils;
import app.core.util.StringUtils;

public abstract class BaseFragment<P extends FragmentPresenter, CONTRACT> extends Fragment {

    public P presenter;
    public Unbinder unbinder;
    public LoginCallback callback;

    //判断是否登录
    public boolean isLoggedIn() {
        return !StringUtils.isEmpty(StringUtils.getToken(getActivity()));
    }

    /**
     * Created during construction, because the Activity Result API needs registration before the
     * fragment is created.
     */
    public ActivityResultLauncher<Boolean> loginLauncher = registerForActivityResult(new LoginResultContract(), result -> {
        LoginCallback pending = callback;
        // Cleared before the login check, so a cancelled login drops the callback and a later
        // result cannot run it again.
        callback = null;
        if (isLoggedIn()) {
            if (pending != null) pending.onLoggedIn();
        }
    });

    //判断并跳转页面
    public boolean requireLogin(LoginCallback callback) {
        if (isLoggedIn()) {
            return true;
        } else {
            DialogUtils.showConfirmDialog(getActivity(), "您需要登录后,才可以使用该功能", () -> {
                if (callback != null) {
                    this.callback = callback;
                    loginLauncher.launch(true);
                }
            });
        }
        return false;
    }

    //跳转登录页面
    public void launchLoginPage() {
        // Starts login without a callback; any callback stored earlier by requireLogin is cleared
        // and does not run after login.
        callback = null;
        loginLauncher.launch(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: the container only supplies layout params, and the fragment
        // manager adds the returned view.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);

        // onCreateView can run again for the same fragment after its view is destroyed; the old
        // presenter is detached first so only one stays attached.
        if (presenter != null) presenter.detachView();
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) presenter.detachView();
    }

    abstract public int getLayoutId();

    // initView and initViews are one hook: a tab overrides either of them
    public void initViews() {
        initView();
    }

    public void initView() {
    }

    abstract public P createPresenter();

    //显示toast
    public void toast(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
}
