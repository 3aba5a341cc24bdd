/*
 * Fragment version of the activity shell: it inflates base_fragment and stacks optional empty,
 * customize and error pages under the content page in one container, switching pages by bringing a
 * child to front. Subclasses give layout ids and do their setup in initLocal, which runs in
 * onViewCreated after ButterKnife has bound the view. A single WaitDialog is created on demand,
 * shown so it cannot be cancelled, and hidden on page switches, pause and destroy.
 */
package uni.ddzw123.mvp.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.Calendar;

import uni.ddzw123.R;
import uni.ddzw123.utils.dialog.WaitDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and used as the context for inflating and for the dialog, so it is null
     * until the fragment is attached.
     */
    public Context mContext;
    private FrameLayout mRootLl;
    private WaitDialog waitDialog;
    private Unbinder bind;
    private View contentView;
    private View customizeView;
    private View emptyView;
    private View errorView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout params of base_fragment's root are not
        // applied; the fragment framework attaches the returned view.
        View view = inflater.inflate(R.layout.base_fragment, null);
        mRootLl = view.findViewById(R.id.root_ll);

        // Same order as the activity: empty, customize and error pages, then content added last
        // and fronted. Each page is made clickable so taps do not reach the pages behind it.
        if (getEmptyViewId()>0){
            emptyView = LayoutInflater.from(mContext).inflate(getEmptyViewId(), null);
            emptyView.setFocusableInTouchMode(true);
            emptyView.setClickable(true);
            emptyView.setFocusable(true);
            mRootLl.addView(emptyView);
        }

        if (setCustomizeViewId()>0){
            customizeView = LayoutInflater.from(mContext).inflate(setCustomizeViewId(), null);
            customizeView.setFocusableInTouchMode(true);
            customizeView.setClickable(true);
            customizeView.setFocusable(true);
            mRootLl.addView(customizeView);
        }

        if (setErrorViewId()>0){
            errorView = LayoutInflater.from(mContext).inflate(setErrorViewId(), null);
            errorView.setFocusableInTouchMode(true);
            errorView.setClickable(true);
            errorView.setFocusable(true);
            mRootLl.addView(errorView);
        }

        if (getLayoutId()>0) {
            contentView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
            contentView.setFocusableInTouchMode(true);
            contentView.setClickable(true);
            contentView.setFocusable(true);
            mRootLl.addView(contentView);
            mRootLl.bringChildToFront(contentView);
        }
        // Binds against the inflated root, because the fragment's own view is not set yet while
        // onCreateView runs.
        bind = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        super.onViewCreated(view,savedInstanceState);
        // initLocal runs here, so subclasses see bound views and a created view hierarchy.
        initLocal();
    }

    protected void initLocal() {

    }

    protected abstract int getLayoutId();

    protected int setCustomizeViewId() {
        return 0;
    }

    protected int getEmptyViewId() {
        return 0;
    }

    protected int setErrorViewId() {
        return 0;
    }

    public void showContent(){
        goneLoading();
        mRootLl.bringChildToFront(contentView);
    }

    public void showEmpty(){
        goneLoading();
        mRootLl.bringChildToFront(emptyView);
    }

    public void showCustomizeView(){
        goneLoading();
        mRootLl.bringChildToFront(customizeView);
    }

    public void showErrorView(){
        goneLoading();
        mRootLl.bringChildToFront(errorView);
    }

    public void showError(){
        goneLoading();
    }

    public void showNoNetwork(){
        goneLoading();
    }

    public void showLoading(){
        // Both loading variants call showDialog.
        showDialog();
    }

    public void showLoading(String message){
        showDialog(message);
    }

    public void showDialog(){
        if(waitDialog==null) waitDialog=new WaitDialog(mContext);
        if(!waitDialog.isShowing()) {
            waitDialog.show();
            waitDialog.setCancelable(false);
        }
    }

    public void showDialog(String message){
        if(waitDialog==null) waitDialog=new WaitDialog(mContext);
        if(!waitDialog.isShowing()) {
            waitDialog.show();
            waitDialog.setCancelable(false);
        }
        // The message is set even if the dialog is already showing, so repeated calls update the
        // text.
        waitDialog.setMessage(message);
    }

    public void goneLoading(){
        if ((waitDialog!=null && waitDialog.isShowing())) waitDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        goneLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        goneLoading();
        // Releases the ButterKnife bindings made in onCreateView.
        if (bind != null) {
            bind.unbind();
        }
    }

    public Calendar getCalenderStart(){
        // Calendar.getInstance starts from now, and only the year, month and day are replaced.
        // Called at 15:20, it gives 1 January 2010 at 15:20.
        Calendar startDate = Calendar.getInstance();
        startDate.set(Calendar.YEAR, 2010);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        return startDate;
    }

    public Calendar getCalenderEnd(){
        // Built the same way for 1 January 2030, so it also keeps the time of day when it is
        // called.
        Calendar endDate = Calendar.getInstance();
        endDate.set(Calendar.YEAR, 2030);
        endDate.set(Calendar.MONTH, Calendar.JANUARY);
        endDate.set(Calendar.DAY_OF_MONTH, 1);
        return endDate;
    }
}
