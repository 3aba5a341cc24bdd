/*
 * Base screen that wraps each subclass layout in a shared shell: a toolbar with left, title and
 * right text views above a FrameLayout that stacks optional empty, customize and error pages under
 * the content page. Subclasses give layout ids through the overridable id methods and do their
 * setup in initLocal, which runs after ButterKnife binding and toolbar sizing. The show methods
 * switch pages by bringing one child of that FrameLayout to the front, and each first hides the
 * shared WaitDialog. It also forces portrait, draws under a transparent status bar, reports resume
 * and pause to MobclickAgent, and dismisses dialogs and unbinds views on destroy.
 */
package uni.ddzw123.mvp.base;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.xuexiang.xutil.display.BarUtils;

import java.lang.reflect.Method;

import uni.ddzw123.R;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.dialog.WaitDialog;

public abstract class BaseActivity extends AppCompatActivity {

    @BindView(R.id.left)
    public TextView mLeftText;
    /**
     * Root LinearLayout of base_activity, used only by the setRootViewBackground methods.
     */
    protected LinearLayout rootView;
    /**
     * Holds the state pages; whichever child was last brought to front is drawn on top.
     */
    public FrameLayout mRootFl;
    public View emptyView;
    @BindView(R.id.toolbar_Layout)
    Toolbar mToolsBar;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.right)
    public TextView mRightText;
    private WaitDialog waitDialog;
    private Unbinder bind;
    private View contentView;
    private View customizeView;
    private TipDialog tipDialog;
    private View errorView;
    /**
     * Public so subclasses can assign it; onDestroy dismisses it if it is still showing.
     */
    public Dialog commentDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Goes through the override below, which skips the request on Android 8.0 for translucent
        // or floating windows. The window flags are set before super.onCreate so they are in place
        // before any content is attached.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);  //强制竖屏
        setSysTheme();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        // Click listeners are set by id right after the shell is inflated, before ButterKnife
        // binds the same views.
        findViewById(R.id.left).setOnClickListener(v->leftIconClick());
        findViewById(R.id.right).setOnClickListener(v->rightIconClick());
        rootView=findViewById(R.id.root_view);
        mRootFl = findViewById(R.id.root_fl);
        // Clears any children that base_activity declares inside the frame, so only the pages
        // added below remain.
        mRootFl.removeAllViews();

        // Each optional page is inflated without a parent and made clickable and focusable, so
        // touches on the front page are consumed and do not fall through to the pages under it. An
        // id of 0 or less skips the page.
        if (getEmptyViewId()>0){
            emptyView = LayoutInflater.from(this).inflate(getEmptyViewId(), null);
            emptyView.setFocusableInTouchMode(true);
            emptyView.setClickable(true);
            emptyView.setFocusable(true);
            mRootFl.addView(emptyView);
        }

        if (setCustomizeViewId()>0){
            customizeView = LayoutInflater.from(this).inflate(setCustomizeViewId(), null);
            customizeView.setFocusableInTouchMode(true);
            customizeView.setClickable(true);
            customizeView.setFocusable(true);
            mRootFl.addView(customizeView);
        }

        if (setErrorViewId()>0){
            errorView = LayoutInflater.from(this).inflate(setErrorViewId(), null);
            errorView.setFocusableInTouchMode(true);
            errorView.setClickable(true);
            errorView.setFocusable(true);
            mRootFl.addView(errorView);
        }
        // Content is added last and also brought to front, so it is the page shown first.
        if (getLayoutId()>0) {
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            contentView.setFocusableInTouchMode(true);
            contentView.setClickable(true);
            contentView.setFocusable(true);
            mRootFl.addView(contentView);
            mRootFl.bringChildToFront(contentView);
        }

        // Binding must follow setContentView so the toolbar ids exist in the view tree.
        bind = ButterKnife.bind(this);
        //处理沉浸式
        int statusHeight= BarUtils.getStatusBarHeight();
        int actionBarHeight=BarUtils.getActionBarHeight(this);
        // setSysTheme lays content out under the status bar, so the toolbar grows by the status
        // bar height and pads its top by the same amount. A 168px action bar and a 72px status bar
        // give a 240px toolbar with 72px top padding.
        mToolsBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,actionBarHeight+statusHeight));
        mToolsBar.setPadding(0,statusHeight,0,0);
        // Subclass hook, run last, once bindings and toolbar sizing are done.
        initLocal();
    }

    protected void initLocal() {}

    public TextView getmRightText() {
        return mRightText;
    }

    public View getErroyView(){
        return errorView;
    }

    protected void leftIconClick() {
        finish();
    }

    protected void rightIconClick(){}

    //初始化view使用
    protected abstract int getLayoutId();

    /***
     * toolbar是否显示及显示样式
     * @param show
     */
    public void setToolsBarVisibility(boolean show,boolean showSysWindow) {
        // GONE takes the toolbar out of layout, so the frame moves up. When showSysWindow is true,
        // each page gets top padding equal to the status bar height; setPadding also resets that
        // page's left, right and bottom padding to 0.
        mToolsBar.setVisibility(show?View.VISIBLE:View.GONE);
        if (showSysWindow){
            for (int i = 0; i < mRootFl.getChildCount(); i++) {
                mRootFl.getChildAt(i).setPadding(0,MyBarUtils.getStatusBarHeight(),0,0);
            }
        }
    }

    public void setToolsBarVisibility(boolean show) {
        // Defaults to padding the pages for the status bar.
        setToolsBarVisibility(show,true);
    }

    public void setToolsBarStyle(boolean isWhite){
        // The white style clears the selected state on the toolbar and its three text views and
        // asks for a light status bar; the other style sets selected and asks for a dark one.
        if(isWhite){
            mLeftText.setSelected(false);
            mTitle.setSelected(false);
            mRightText.setSelected(false);
            mToolsBar.setSelected(false);
            MyBarUtils.setStatusBarLightMode(this,true);
        }else {
            mLeftText.setSelected(true);
            mTitle.setSelected(true);
            mRightText.setSelected(true);
            mToolsBar.setSelected(true);
            MyBarUtils.setStatusBarLightMode(this,false);
        }
    }

    protected int setCustomizeViewId() {
        return 0;
    }

    protected int getEmptyViewId() {
        return 0;
    }

    protected int setErrorViewId() {
        return 0;
    }

    public void setRootViewBackgroundResource(int res){
        rootView.setBackgroundResource(res);
    }

    public void setRootViewBackground(Drawable background){
        rootView.setBackground(background);
    }

    public void setRootViewBackgroundColor(int color){
        rootView.setBackgroundColor(color);
    }

    public void setToolBarBackgroundResource(int res){
        mToolsBar.setBackgroundResource(res);
    }

    public void setToolBarBackgroundColor(int color){
        mToolsBar.setBackgroundColor(color);
    }

    public void setRootFlBackgroundResource(int res){
        mRootFl.setBackgroundResource(res);
    }

    public void setTitle(String label){
        mTitle.setText(label);
    }

    public void setRightText(String text){
        mRightText.setText(text);
    }

    public void setRightText(String text,@ColorInt int color){
        mRightText.setText(text);
        mRightText.setTextColor(color);
    }

    public void setLeftText(String text){
        mLeftText.setText(text);
    }

    public void setLeftBg(@DrawableRes int res){
        mLeftText.setBackgroundResource(res);
    }

    public void setLeftIcon(@DrawableRes int res){
        // setCompoundDrawables draws nothing when bounds are empty, so the bounds are set here
        // from the drawable's minimum size.
        Drawable nav_up=getResources().getDrawable(res);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        mLeftText.setCompoundDrawables(nav_up, null, null, null);
    }

    public void setRightIcon(@DrawableRes int res){
        Drawable nav_up=getResources().getDrawable(res);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());//设置控件显示的图标
        mRightText.setCompoundDrawables(null, null, nav_up, null);
    }

    /***
     * 设置原生系统状态栏主题
     */
    protected void setSysTheme() {
        Window window = getWindow();
        // 取消设置透明状态栏,使 ContentView 内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // 设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the now transparent status bar;
        // LAYOUT_STABLE keeps the insets steady when the system bars change.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//全屏显示
    }

    public void showContent(){
        goneLoading();
        // Switching only reorders children: the pages behind the front one stay attached and keep
        // their state.
        mRootFl.bringChildToFront(contentView);
    }

    public void showEmpty(){
        goneLoading();
        mRootFl.bringChildToFront(emptyView);
    }
    public void showCustomizeView(){
        goneLoading();
        mRootFl.bringChildToFront(customizeView);
    }
    public void showErrorView(){
        goneLoading();
        mRootFl.bringChildToFront(errorView);
    }
    /**
     * Only hides the loading dialog; no error page is brought forward.
     */
    public void showError(){
        goneLoading();
    }
    public void showNoNetwork(){
        goneLoading();
    }

    public void showLoading(){
        // One WaitDialog is created on first use and then reused. A call while it is showing does
        // not show it again, and setCancelable(false) stops back presses and outside taps from
        // dismissing it.
        if(waitDialog==null) waitDialog=new WaitDialog(this);
        if(!waitDialog.isShowing()) {
            waitDialog.show();
            waitDialog.setCancelable(false);
        }
    }

    public void showLoading(String message){
        if(waitDialog==null) waitDialog=new WaitDialog(this);
        if(!waitDialog.isShowing()) {
            waitDialog.show();
            waitDialog.setCancelable(false);
        }
        // The message is set even when the dialog was already showing, so repeated calls update
        // the text.
        waitDialog.setMessage(message);
    }

    public void goneLoading(){
        if ((waitDialog!=null && waitDialog.isShowing())) waitDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Hides any loading dialog that is still up when the activity pauses.
        goneLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        goneLoading();
        // Unbinding nulls the @BindView fields, so toolbar setters must not run after this.
        if (bind != null) {
            bind.unbind();
        }

        // Dialogs that are still showing are dismissed and the fields cleared, so they do not stay
        // attached after the activity is destroyed.
        if (tipDialog!=null&&tipDialog.isShowing()){
            tipDialog.dismiss();
            tipDialog=null;
        }

        if (commentDialog!=null&&commentDialog.isShowing()){
            commentDialog.dismiss();
            commentDialog=null;
        }
    }

    /**
     * The TipDialog is created on first use and the same instance is returned afterwards;
     * onDestroy clears it only if it is showing then.
     */
    public TipDialog getTipDialog() {
        if (tipDialog==null){
            tipDialog=new TipDialog(this);
        }
        return tipDialog;
    }


    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        // Android 8.0 上半透明或浮动窗口的 Activity 不设置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            // Only API 26 with a translucent or floating window skips the request; every other
            // case goes to the platform.
            return;
        }
        super.setRequestedOrientation(requestedOrientation);
    }

    /**
     * Reads the hidden Window styleable array by reflection, gets this activity's theme attributes
     * for it, and calls the hidden static ActivityInfo.isTranslucentOrFloating. Any reflection
     * failure is printed and the result stays false.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
                m.setAccessible(true);
                isTranslucentOrFloating = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // The TypedArray is recycled in finally, so it is released even when the invoke
                // call throws.
                ta.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
}
