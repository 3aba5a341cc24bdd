package uni.ddzw123;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.backend.Backend;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.retrofit.ApiStores;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;
import uni.ddzw123.service.LocationService;
import uni.ddzw123.utils.dialog.WaitDialog;

/**
 * What the tests share: the backend stand-in (started once per class loader, the app pointed at it), sign-in through
 * the API, waiting for answers, taps, started screens, toasts and the stand-in's reports.
 */
public final class TestSupport {
    private static Backend backend;
    private static int nextPhone = 0;
    /** The stand-in's static "current" hooks (they act on the server started last) as this backend set them. */
    private static final java.util.Map<java.lang.reflect.Field, Object> hooks = new java.util.HashMap<>();
    private static android.app.Application testApp; // each test has its own

    private TestSupport() {}

    /** The running backend stand-in; the app's base URL setting and the stand-in's hooks point at it. */
    public static synchronized Backend backend() {
        try {
            if (backend == null) {
                backend = Backend.start(0);
                for (Class<?> c : new Class<?>[]{Backend.class, stubs.backend.FamilyA.class}) {
                    java.lang.reflect.Field f = c.getDeclaredField("current");
                    f.setAccessible(true);
                    hooks.put(f, f.get(null));
                }
            }
            if (testApp == RuntimeEnvironment.getApplication()) return backend; // within a test it may point elsewhere
            testApp = RuntimeEnvironment.getApplication();
            // An earlier test that ran a server of its own may have left the setting or the hooks on it: set back.
            for (java.util.Map.Entry<java.lang.reflect.Field, Object> h : hooks.entrySet()) h.getKey().set(null, h.getValue());
            // The picture selector ignores an open within 600 ms of the last, kept statically in SystemClock time,
            // which an earlier test's clock ran further on than this one's: cleared.
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
            // The location service is one per process, its client made with an earlier test's Application: dropped.
            java.lang.reflect.Field client = LocationService.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(LocationService.get(), null);
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("ddzw.api.base", backend.baseUrl());
        System.setProperty("ddzw.image.base", backend.baseUrl());
        return backend;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until the screen's loading dialog, shown while a request is out, has gone: the backend stand-in has answered. */
    public static void answered() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WaitDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    /** The app's API, talking to the backend stand-in. */
    public static ApiStores api() {
        backend();
        // utilcode keeps the Application of the first test; each test has its own.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        return RetrofitFactory.retrofit().create(ApiStores.class);
    }

    /** Signs the phone in with an SMS code, as the login screen does, and keeps the user. */
    public static User signIn(String phone) {
        api().getCode(phone).blockingFirst();
        LoginRequestBean body = new LoginRequestBean();
        body.setPhone(phone);
        body.setCode(Backend.lastCode(phone));
        User user = api().login(body).blockingFirst().getData();
        MainModel.getInstance().setUser(user);
        return user;
    }

    /** A phone number no other test has used. */
    public static String newPhone() {
        return String.format("1370000%04d", ++nextPhone);
    }

    /**
     * Taps a view and runs what the tap posted; ButterKnife's one-click-per-frame guard is static and outlives a
     * test's looper: opened first.
     */
    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a view out 1080 px wide, as tall as it wants up to 20000 px. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** The item view of row position of a laid-out list. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of items in a list, or -1 while it has no adapter. */
    public static int itemCount(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Clicks page real of a banner, as a tap on that page does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void clickBanner(com.youth.banner.Banner<?, ?> banner, int real) {
        com.youth.banner.adapter.BannerAdapter adapter = banner.getAdapter();
        int position = 0;
        while (adapter.getRealPosition(position) != real) position++;
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder((ViewGroup) banner.getViewPager2().getChildAt(0),
                adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        click(holder.itemView);
    }

    /** The next activity started from anywhere in the app, or null. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The next activity started from anywhere in the app, left in place, or null. */
    public static Intent peekNextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The class name of the activity the intent opens, or null. */
    public static String targetClass(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Drops the activities started so far. */
    public static void clearStartedActivities() {
        while (nextStartedActivity() != null) {
            // drained
        }
    }

    /** Text of the last toast (utilcode shows its own view in it), or null. */
    public static String lastToastText() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        View v = t.getView().findViewById(android.R.id.message);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Location granted, with a last known fix for the location SDK stand-in. */
    public static void located(double lat, double lng) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Makes alipays:// links open (as if the Alipay app were installed). */
    public static void alipayInstalled() {
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(alipay);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(alipay, filter);
    }

    /** A small file in the app's cache that starts as a JPEG does, for the picture uploads. */
    public static File imageFile(String name) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 1, 2, 3});
        }
        return f;
    }

    /**
     * The last report the backend stand-in took of this kind ("point" or "borrow"), made after the first `after`
     * reports and, unless point is 0, for that point; or null.
     */
    public static JsonObject lastReport(String kind, int point, int after) {
        List<JsonObject> reports = Backend.reports();
        for (int i = reports.size() - 1; i >= after; i--) {
            JsonObject r = reports.get(i);
            if (kind.equals(r.get("kind").getAsString()) && (point == 0 || r.get("point").getAsInt() == point)) return r;
        }
        return null;
    }

    /** Lets pending network calls finish and their answers run. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the paused main looper's clock on (count-downs, delayed posts). */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }
}
