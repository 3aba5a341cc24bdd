package uni.ddzw123;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import stubs.backend.Backend;

/** Starts the backend stand-in once per class loader, points the app at it, and waits for answers. */
public final class TestSupport {
    private static Backend backend;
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

    /** Taps a view; ButterKnife's one-click-per-frame guard is static and outlives a test's looper: opened first. */
    public static void click(android.view.View view) {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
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
        SystemClock.uptimeMillis();
    }
}
