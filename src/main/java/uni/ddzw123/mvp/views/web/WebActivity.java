/*
 * Shows a web page with a title bar and an optional customer-service button. startWebActivity
 * packs title, URL, borrowId and the button flag into extras, and init reads them back. http and
 * https links load inside the WebView; any other scheme is handed to the system as ACTION_VIEW. A
 * borrowId makes the presenter fetch an offer into detainment. onBackPressed steps back through
 * web history first, then shows the offer dialog once, then closes.
 */
package uni.ddzw123.mvp.views.web;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.base.MvpActivity;
import uni.ddzw123.mvp.model.BorrowBackResp;
import uni.ddzw123.mvp.model.BorrowProductItem;
import uni.ddzw123.mvp.model.CommonItem;
import uni.ddzw123.mvp.views.entry.iview.IWeb;
import uni.ddzw123.mvp.views.entry.presenter.WebPresenter;
import uni.ddzw123.utils.dialog.TipDialog;
import uni.ddzw123.utils.qiyu.UnicornManager;

/**
 * H5页面：标题栏 + WebView，可选的客服按钮。
 * Opened with a borrowId (a borrow product's page), it asks for that product's retention offer and
 * shows it once when the user leaves the page.
 */
public class WebActivity extends MvpActivity<WebPresenter> implements IWeb {
    /**
     * The extra keys shared by startWebActivity and init.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_BORROW_ID = "borrowId";
    private static final String EXTRA_SHOW_CUSTOMER = "showCustomer";

    private WebView webView;
    private ImageView ivCustomer;
    /**
     * Null until the presenter answers with an offer, and it stays null when no borrowId was
     * given.
     */
    private BorrowProductItem detainment;
    /**
     * Set before the dialog opens, so one activity shows the offer at most once.
     */
    private boolean retainShown;

    public static void startWebActivity(Context context, String title, String url) {
        // The shorter overloads pass a null borrowId, so no offer is requested.
        startWebActivity(context, title, url, null, false);
    }

    public static void startWebActivity(Context context, String title, String url, boolean showCustomer) {
        startWebActivity(context, title, url, null, showCustomer);
    }

    public static void startWebActivity(Context context, String title, String url, String borrowId, boolean showCustomer) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_BORROW_ID, borrowId);
        intent.putExtra(EXTRA_SHOW_CUSTOMER, showCustomer);
        // Push clicks start it from the application context.
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs this flag, or
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected WebPresenter createPresenter() {
        return new WebPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void init() {
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        // The captured title stays the raw extra, possibly null, and onReceivedTitle tests that
        // value.
        setTitle(title == null ? "" : title);
        webView = findViewById(R.id.web_view);
        ivCustomer = findViewById(R.id.iv_web_customer);
        // Without the extra the button is hidden.
        ivCustomer.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_CUSTOMER, false) ? View.VISIBLE : View.GONE);
        ivCustomer.setOnClickListener(v -> new UnicornManager(this));

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                // alipays://, weixin://, tel: ... belong to other apps.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // When no app handles the scheme, the error is only logged. true is still
                    // returned, so the WebView does not try to load the URL.
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // Only when no title was passed; each new page title then replaces the previous
                // one.
                if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                    setTitle(pageTitle);
                }
            }
        });

        String url = getIntent().getStringExtra(EXTRA_URL);
        // An empty URL leaves the page blank, but an offer is still requested when a borrowId is
        // present.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
        String borrowId = getIntent().getStringExtra(EXTRA_BORROW_ID);
        if (!TextUtils.isEmpty(borrowId)) {
            mvpPresenter.getBorrowBackInfo(borrowId);
        }
    }

    @Override
    public void onGetBorrowBackInfo(BorrowBackResp data) {
        // A null response clears any offer, so back then closes normally.
        detainment = data == null ? null : data.getDetainment();
    }

    @Override
    protected void leftIconClick() {
        // The toolbar back arrow follows the same path as the system back key.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // For example, after following two links the first two presses go back through web
        // history, and only on the first page does the offer step run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        // Both dialog buttons finish the activity. If the dialog is dismissed some other way, the
        // next back press closes the page.
        if (detainment != null && !retainShown) {
            retainShown = true;
            showRetainDialog(detainment);
            return;
        }
        super.onBackPressed();
    }

    private void showRetainDialog(BorrowProductItem item) {
        TipDialog dialog = new TipDialog(this);
        dialog.show();
        dialog.setTipTitle(getString(R.string.web_retain_title));
        // With name "X", min 1000 and max 5000 the message is "X  1000-5000"; a null min gives "X
        // 5000", and a null max leaves only "X".
        StringBuilder message = new StringBuilder(item.getName() == null ? "" : item.getName());
        if (item.getQuota_max() != null) {
            message.append("  ").append(item.getQuota_min() == null ? "" : item.getQuota_min() + "-").append(item.getQuota_max());
        }
        dialog.setTipMessage(message.toString());
        dialog.setSureText(getString(R.string.web_retain_sure));
        dialog.setCancelText(getString(R.string.web_retain_cancel));
        dialog.setTipClickListener(new TipDialog.TipClickListener() {
            @Override
            public void clickSure() {
                CommonItem commonItem = new CommonItem();
                // A null product id becomes 0, and 0 is also what the jump receives as its id
                // string.
                commonItem.setId(item.getId() == null ? 0 : item.getId());
                commonItem.setName(item.getName());
                commonItem.setLink(item.getLink());
                // This page is closed after the jump, so back from the target does not return
                // here.
                CommonHelper.comJump(WebActivity.this, commonItem, String.valueOf(commonItem.getId()));
                finish();
            }

            @Override
            public void clickCancel() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The WebView is released before the activity is torn down.
            webView.destroy();
        }
        super.onDestroy();
    }
}
