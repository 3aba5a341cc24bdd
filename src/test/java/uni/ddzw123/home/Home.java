package uni.ddzw123.home;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.retrofit.ApiStores;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;
import uni.ddzw123.mvp.views.entry.viewimpl.HomeFragmentNew;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.service.LocationService;

/** What the home tests share: sign-in through the API, the home tab with its data, small UI helpers. */
final class Home {
    private static int nextPhone = 0;

    private Home() {}

    static ApiStores api() {
        TestSupport.backend();
        // utilcode keeps the Application of the first test; each test has its own.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        try { // the location service is one per process; each test has a new Application
            java.lang.reflect.Field client = LocationService.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(LocationService.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return RetrofitFactory.retrofit().create(ApiStores.class);
    }

    static User signIn(String phone) {
        api().getCode(phone).blockingFirst();
        LoginRequestBean body = new LoginRequestBean();
        body.setPhone(phone);
        body.setCode(Backend.lastCode(phone));
        User user = api().login(body).blockingFirst().getData();
        MainModel.getInstance().setUser(user);
        return user;
    }

    /** A phone number no other test has used. */
    static String newPhone() {
        return String.format("1370000%04d", ++nextPhone + (int) (System.nanoTime() % 5000));
    }

    /** The main screen on its home tab, once the home page and its list have arrived. */
    static HomeFragmentNew home(MainActivity[] out) {
        api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragmentNew home = (HomeFragmentNew) main.getSupportFragmentManager().findFragmentByTag("main_tab_0");
        TestSupport.waitFor(() -> home.homePage != null && (home.homeMerchantList != null || home.homeCategoryResp != null));
        if (out != null) out[0] = main;
        return home;
    }

    /** Location granted, with a last known fix (and its address) for the location SDK stand-in. */
    static void located(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Makes alipays:// links open (as if the Alipay app were installed). */
    static void alipayInstalled() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    /** The next activity started from anywhere in the app, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Drops the activities started so far. */
    static void clearStarted() {
        while (started() != null) {
            // drained
        }
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }

    /** The item view of row position of a laid-out list. */
    static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks page real of a banner, as a tap on that page does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void clickBanner(com.youth.banner.Banner banner, int real) {
        com.youth.banner.adapter.BannerAdapter adapter = banner.getAdapter();
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((android.view.ViewGroup) banner.getViewPager2().getChildAt(0), 0);
        int position = 0;
        while (adapter.getRealPosition(position) != real) position++;
        adapter.onBindViewHolder(holder, position);
        click(holder.itemView);
    }

    /** The dialog shown last among those holding a view with this id, or null. */
    static android.app.Dialog dialogWith(int id) {
        List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /** The last point report of this kind, or null. */
    static JsonObject lastReport(int point) {
        List<JsonObject> reports = Backend.reports();
        for (int i = reports.size() - 1; i >= 0; i--) {
            JsonObject r = reports.get(i);
            if ("point".equals(r.get("kind").getAsString()) && r.get("point").getAsInt() == point) return r;
        }
        return null;
    }
}
