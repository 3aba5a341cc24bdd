/*
 * Shows an agreement screen as either formatted text or a web page, chosen by the "type" extra of
 * the launching Intent. initViews reads the extras into fields, toggles the text and web layouts,
 * then showContent fills the text views or, for web content, shows a loading dialog, configures
 * the WebView and loads the URL. The WebView clients close the dialog when a page finishes and use
 * the shared webLoaded flag to pick between the web layout and the no-data layout. Page script can
 * call finishActivity and jumpCurrentChoose through a JavaScript bridge. The back key walks web
 * history first, and releaseResources destroys the WebView.
 */
package uni.ddzw123.view.mine;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;

import app.core.presenter.AgreementPresenter;
import app.core.util.AppUtils;
import app.core.util.LoadingDialogHelper;
import app.core.util.LogUtils;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;

/**
 * 协议页面
 * 显示文字内容或相关H5页面
 */

@SuppressLint("NewApi")
public class  AgreementActivity extends BaseActivity<AgreementPresenter, Object> {

    // -------------------------------------------------------------------------------------------------- 控件
    @BindView(R.id.web_content)
    public WebView mWebContent;
    /**
     * Shown in place of the web layout when the main page fails to load.
     */
    @BindView(R.id.layout_no_data)
    public LinearLayout mLayoutNoData;
    @BindView(R.id.layout_word)
    public LinearLayout mLayoutWord; // word文字布局
    @BindView(R.id.layout_web)
    public LinearLayout LayoutWeb; // 网页布局
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_item_title)
    public TextView mTvItemTitle;
    @BindView(R.id.tv_content)
    public TextView mTvContent;
    //-------------------------------------------------------------------------------------------------- 变量
    public String pageUrl; // 页面地址
    /**
     * Set from the "title" extra; showContent shows it first, and in web mode the page's own title
     * later replaces it.
     */
    public String pageTitle; // 页面标题
    public String itemTitle; // 标题
    public String htmlContent;
    /**
     * Created lazily by showLoading and reused; onPageFinished dismisses it.
     */
    public Dialog loadingDialog;
    /**
     * 1 means text content and 2 means page title only; 0, the default when the extra is missing,
     * means a web page.
     */
    public int contentType = 0;
    /**
     * Reset to true when each page starts, set to false by a main-frame error, and read in
     * onPageFinished to choose the layout.
     */
    public boolean webLoaded = true;

    @Override
    public int getLayoutId() {
        return R.layout.a2_activity_agreement;
    }

    @Override
    public AgreementPresenter createPresenter() {
        return new AgreementPresenter();
    }

    //-------------------------------------------------------------------------------------------------- 生命周期
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 埋点
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews() {
        // 获取数据
        Intent intent = getIntent();
        if (intent != null) {
            // Any value other than 1 or 2 reads the "url" extra.
            contentType = intent.getIntExtra("type", 0);
            pageTitle = intent.getStringExtra("title");
            if (contentType == 1) {
                // word文字显示
                itemTitle = intent.getStringExtra("item_title");
                htmlContent = intent.getStringExtra("content");
            } else if (contentType == 2) {
                // 仅读取条目标题
                itemTitle = intent.getStringExtra("item_title");
            } else {
                // H5网址显示
                pageUrl = intent.getStringExtra("url");
            }
        }

        // Only type 0 shows the web layout; every other type shows the text layout.
        if (contentType == 0) {
            LayoutWeb.setVisibility(View.VISIBLE);
            mLayoutWord.setVisibility(View.GONE);
        } else {
            LayoutWeb.setVisibility(View.GONE);
            mLayoutWord.setVisibility(View.VISIBLE);
        }

        showContent();
    }

    @Override
    public void releaseResources() {
        // The null check makes a second release harmless. Nulling the field also stops onKeyDown
        // from touching a destroyed WebView.
        if (mWebContent != null) {
            mWebContent.setVisibility(View.GONE);
            mWebContent.destroy();
            mWebContent = null;
        }
    }

    @Override
    public void onStart() {
        // 埋点
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 埋点
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onRestart() {
        // 埋点
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onStop() {
        // 埋点
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    //-------------------------------------------------------------------------------------------------- 事件
    @OnClick
    public void onClick(View view) {
        // Only the back view is handled; any other id does nothing.
        switch (view.getId()) {
            case R.id.layout_back: // 返回
                finish();
                break;
        }
    }

    //-------------------------------------------------------------------------------------------------- 方法

    /**
     * 加载网页
     */
    @SuppressLint("SetJavaScriptEnabled")
    public final void configureWebView() {
        //1、WebSettings类：可以管理WebView的所有状态
        WebSettings settings = mWebContent.getSettings();
        //2、设置缓存，不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //3、启用DOM本地储存
        settings.setDomStorageEnabled(true);
        //4、是否允许加载图片
        settings.setBlockNetworkImage(false);

        //5、显示与缩放相关设置
        settings.setLoadWithOverviewMode(true);// 缩小内容以适应屏幕宽度
        // Pages cannot load file: URLs.
        settings.setAllowFileAccess(false);// 设置是否允许WebView使用File协议，默认值true
        settings.setBuiltInZoomControls(true);// 设置是否显示内置的缩放控件，默认false
        settings.setSupportZoom(true);// 设置是否支持缩放，默认true
        settings.setUseWideViewPort(true);// 设置WebView是否支持viewport宽视口，默认false
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// 设置JavaScript是否可以打开窗口， 默认false
        settings.setJavaScriptEnabled(true); // 设置WebView是否运行JS ，默认false
        settings.setLoadsImagesAutomatically(true);// 设置WebView是否自动加载图片资源，默认true
        settings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        // Mixed-content mode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //6、滚动条属性
        mWebContent.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //7、H5调用原生方法
        mWebContent.addJavascriptInterface(this, "DdZwWuH5");
        // The bridge above exposes this activity's @JavascriptInterface methods to page script
        // under the name DdZwWuH5.
        mWebContent.setVerticalScrollBarEnabled(false);
        //--------------------------------------------------------------
        mWebContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Reads the WebView's current title instead of the callback argument.
                // "about:blank" or "Document" is swapped for a blank-page label, and the result
                // overwrites the title set in showContent.
                String pageName = view.getTitle();
                if (pageName.equals("about:blank") || pageName.equals("Document")) {
                    pageName = "空白页";
                }
                mTvTitle.setText(pageName);
            }
        });

        mWebContent.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clearing the flag at each start lets a later successful load undo an earlier
                // error.
                webLoaded = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The dialog is dismissed whether or not the load succeeded.
                LoadingDialogHelper.dismiss(loadingDialog);

                // 根据页面是否加载成功切换显示
                if (webLoaded) {
                    mLayoutNoData.setVisibility(View.GONE);
                    LayoutWeb.setVisibility(View.VISIBLE);
                } else {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    LayoutWeb.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only main-frame errors switch to the no-data layout; failed images or scripts
                // leave the page shown.
                if (request.isForMainFrame()) {
                    mLayoutNoData.setVisibility(View.VISIBLE);
                    LayoutWeb.setVisibility(View.GONE);
                    webLoaded = false;
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of going on.
                handler.cancel(); // 证书无效时停止加载
            }

            /**
             * 记录当前页面地址的Scheme
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Parses pageUrl, the URL this screen was opened with, not the URL being navigated
                // to.
                Uri uri = Uri.parse(pageUrl);
                LogUtils.e("打印Scheme", uri.getScheme() + "==" + pageUrl);
                if ("http".equals(uri.getScheme()) && "https".equals(uri.getScheme())) {
                    view.loadUrl(pageUrl);
                    return false;
                }
                // Navigation to the same host as pageUrl keeps the bridge; any other host, or a
                // URL with no host, removes it. Returning false lets the WebView load the URL
                // itself.
                String targetHost = request.getUrl().getHost();
                if (targetHost != null && targetHost.equals(uri.getHost())) {
                    view.addJavascriptInterface(AgreementActivity.this, "DdZwWuH5");
                } else {
                    view.removeJavascriptInterface("DdZwWuH5");
                }
                return false;
            }
        });
    }

    /**
     * Type 1 fills the item title and body; type 2 sets nothing beyond the page title; any other
     * type goes down the web path.
     */
    public final void showContent() {
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(pageTitle);
        if (contentType == 1) {
            // word文字显示
            mTvItemTitle.setText(itemTitle);
            // Html.fromHtml turns the markup in the "content" extra into styled text.
            mTvContent.setText(Html.fromHtml(htmlContent));
        } else if (contentType != 2) {
            // 网页显示
            showLoading();
            // The clients are installed before loadUrl, so the first page's callbacks already
            // close the dialog and choose the layout.
            configureWebView();
            mWebContent.loadUrl(pageUrl);
        }
    }

    public final void showLoading() {
        // The dialog is built only on the first call; later calls just show it again.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogHelper.create(AgreementActivity.this, "加载中...");
        }
        loadingDialog.show();
    }

    /**
     * Callable from page script through the DdZwWuH5 bridge and closes this screen.
     */
    @JavascriptInterface
    public void finishActivity() {
        finish();
    }

    /**
     * The pageTitle and pageUrl here are the script's arguments, which hide the fields of the same
     * name; they go straight to AppUtils.jumpPage.
     */
    @JavascriptInterface
    public void jumpCurrentChoose(int type, int pageNum, String pageTitle, String pageUrl) {
        // 由H5调用的页面跳转
        AppUtils.jumpPage(this, type, pageNum, pageTitle, pageUrl);
    }

    //-------------------------------------------------------------------------------------------------- 回调
    //设置回退,覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only web mode with a live WebView takes this path. Back with history steps to the
        // previous page and consumes the key; otherwise the default handling closes the screen.
        if ((mWebContent != null) && (contentType == 0)) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && (mWebContent.canGoBack())) {
                mWebContent.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
