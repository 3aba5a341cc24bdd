package uni.ddzw123.familya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.util.SpUtils;
import stubs.backend.FamilyA;
import uni.ddzw123.TestSupport;

/** Shared steps of the family A tests: the app, sign-in, screens, loading more, dialogs. */
public final class FamilyASteps {
    /** The seeded user. */
    static final String USER = "13800138000";

    private FamilyASteps() {
    }

    /** The app's context, with the backend stand-in running and the app pointed at it. */
    static Context app() {
        TestSupport.backend();
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the token a finished sign-in of the seeded user hands the app; the app's context. */
    static Context signIn() {
        Context app = app();
        SpUtils.put(app, "api_token", FamilyA.tokenFor(USER));
        return app;
    }

    /** Starts a screen with these extras (or none). */
    static <T extends Activity> T start(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Plays the pull-up gesture: runs the load-more listener the screen set on the layout. */
    static void loadMore(com.scwang.smart.refresh.layout.SmartRefreshLayout layout) {
        try {
            java.lang.reflect.Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
            f.setAccessible(true);
            ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The AlertDialog shown last that is still showing, or null. */
    static AlertDialog alert() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    static void press(AlertDialog d, int which) {
        TestSupport.click(d.getButton(which));
    }
}
