package app.core.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import uni.ddzw123.R;

/**
 * Shared helpers of the older screens: resources, keyboard, refresh/paging ends, goods grids, sort
 * bar, version compare, user data, first launch and the marketing jump (jump_type + link_id).
 */
public class AppUtils {
    /**
     * Shared with MyApp, which starts the post-consent SDKs only when this is false.
     */
    public static final String KEY_FIRST_OPEN = "app_first_open";

    /**
     * jump_type values of banners, columns, floors, bulletins and ads.
     */
    public static final int JUMP_H5 = 1;
    public static final int JUMP_GOODS = 2;
    public static final int JUMP_GROUP = 3;
    public static final int JUMP_GOODS_SET = 4;
    public static final int JUMP_LANDSCAPE = 5;

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, int dp) {
        return dp2px(context, dp);
    }

    // ---- keyboard ----

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        if (imm != null && focus != null) imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * True when the visible window is more than 200dp shorter than the root view (a keyboard).
     */
    public static boolean isKeyboardShown(Activity activity) {
        View root = activity.getWindow().getDecorView().getRootView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        return root.getHeight() - visible.bottom > dp2px(activity, 200);
    }

    // ---- pull-to-refresh and paging ----

    public static void finishRefresh(SmartRefreshLayout layout) {
        layout.finishRefresh();
    }

    public static void stopRefresh(SmartRefreshLayout layout) {
        finishRefresh(layout);
    }

    public static void stopRefreshing(SmartRefreshLayout layout) {
        finishRefresh(layout);
    }

    /**
     * Ends a refresh and a load-more alike.
     */
    public static void finishRefreshLayout(SmartRefreshLayout layout) {
        layout.finishRefresh();
        layout.finishLoadMore();
    }

    /**
     * Ends refresh and load-more; a total that is not a whole number of pages means the last page
     * was short, so there is no more data.
     */
    public static void finishLoadMore(SmartRefreshLayout layout, int total, int pageSize) {
        layout.finishRefresh();
        if (pageSize > 0 && total % pageSize != 0) {
            layout.finishLoadMoreWithNoMoreData();
        } else {
            layout.finishLoadMore();
        }
    }

    public static void updateLoadState(SmartRefreshLayout layout, int total, int pageSize) {
        finishLoadMore(layout, total, pageSize);
    }

    public static void finishLoad(SmartRefreshLayout layout, int total, int pageSize) {
        finishLoadMore(layout, total, pageSize);
    }

    // ---- goods grids ----

    public static StaggeredGridLayoutManager createStaggeredGridLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    public static StaggeredGridLayoutManager createStaggeredLayoutManager() {
        return createStaggeredGridLayoutManager();
    }

    public static StaggeredGridLayoutManager newStaggeredLayoutManager() {
        return createStaggeredGridLayoutManager();
    }

    /**
     * A two-column staggered goods grid keeps its items in place while pages are appended: no
     * change animation, spans re-laid at the top.
     */
    public static void setupRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setItemAnimator(null);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) lm;
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !rv.canScrollVertically(-1)) {
                        staggered.invalidateSpanAssignments();
                    }
                }
            });
        }
    }

    public static void setupGridList(Context context, RecyclerView recyclerView) {
        setupRecyclerView(context, recyclerView);
    }

    public static void configureRecyclerView(Context context, RecyclerView recyclerView) {
        setupRecyclerView(context, recyclerView);
    }

    /**
     * Sort bar: sort 1 (综合), 3 and 4 highlight their tab; priceSelected 1 highlights the price
     * tab too (the price order goes with the sort tab), its arrow pointing up for priceOrder 1 and
     * down for 2.
     */
    public static void updateSortViews(Context context, TextView tvSort, TextView tvLong, TextView tvShort,
                                       TextView tvPrice, ImageView ivPrice, int sortType, int priceOrder, int priceSelected) {
        int on = getColor(context, R.color.colorPrimary);
        int off = getColor(context, R.color.text_importance);
        boolean price = priceSelected == 1;
        tvSort.setTextColor(sortType == 1 ? on : off);
        tvLong.setTextColor(sortType == 3 ? on : off);
        tvShort.setTextColor(sortType == 4 ? on : off);
        tvPrice.setTextColor(price ? on : off);
        ivPrice.setImageResource(price ? R.drawable.a_price_arrow_on : R.drawable.a_price_arrow_off);
        ivPrice.setRotation(price && priceOrder == 2 ? 180f : 0f);
    }

    // ---- app and user ----

    /**
     * 1 when remote is newer than local, -1 when older, 0 when equal ("2.10.0" > "2.9.1").
     */
    public static int compareVersion(String remote, String local) {
        String[] r = remote == null ? new String[0] : remote.trim().split("\\.");
        String[] l = local == null ? new String[0] : local.trim().split("\\.");
        for (int i = 0; i < Math.max(r.length, l.length); i++) {
            int a = i < r.length ? number(r[i]) : 0;
            int b = i < l.length ? number(l[i]) : 0;
            if (a != b) return a > b ? 1 : -1;
        }
        return 0;
    }

    private static int number(String part) {
        try {
            return Integer.parseInt(part.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * Forgets the signed-in user.
     */
    public static void clearUserData(Context context) {
        SpUtils.remove(context, "api_token", "uuid", "account", "name");
    }

    public static void finishLogout(Activity activity) {
        clearUserData(activity);
        activity.finish();
    }

    public static boolean isFirstLaunch(Context context) {
        return MMKV.defaultMMKV().getBoolean(KEY_FIRST_OPEN, true);
    }

    public static void markLaunched(Context context) {
        MMKV.defaultMMKV().putBoolean(KEY_FIRST_OPEN, false);
    }

    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        start(context, intent);
    }

    /**
     * Opens a link in the browser.
     */
    public static void openUrl(Context context, String url) {
        if (StringUtils.isEmpty(url)) return;
        start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Marketing jump: 1 web page (url, title), 2 goods detail (linkId), 3 goods group (linkId,
     * title), 4 goods set list (linkId), 5 scenic list (linkId). Other types do nothing.
     */
    public static void jump(Context context, int jumpType, int linkId, String url, String title) {
        Intent intent = new Intent();
        switch (jumpType) {
            case JUMP_H5:
                if (StringUtils.isEmpty(url)) return;
                intent.setClassName(context, "uni.ddzw123.view.mine.AgreementActivity");
                intent.putExtra("type", 0);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                break;
            case JUMP_GOODS:
                intent.setClassName(context, "uni.ddzw123.view.home.GoodsDetailActivity");
                intent.putExtra("id", linkId);
                break;
            case JUMP_GROUP:
                intent.setClassName(context, "uni.ddzw123.view.home.GroupActivity");
                intent.putExtra("id", linkId);
                intent.putExtra("title", title);
                break;
            case JUMP_GOODS_SET:
            case JUMP_LANDSCAPE:
                intent.setClassName(context, "uni.ddzw123.view.home.CommodityListActivity");
                intent.putExtra("type", jumpType == JUMP_LANDSCAPE ? 0 : 1);
                intent.putExtra("id", linkId);
                break;
            default:
                return;
        }
        start(context, intent);
    }

    /**
     * The H5 page's jump (AgreementActivity's bridge): title before url.
     */
    public static void jumpPage(Context context, int jumpType, int linkId, String title, String url) {
        jump(context, jumpType, linkId, url, title);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            LogUtils.e("AppUtils", "no screen for " + intent);
        }
    }
}
