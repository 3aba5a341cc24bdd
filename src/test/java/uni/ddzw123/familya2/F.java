package uni.ddzw123.familya2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.core.util.SpUtils;
import stubs.backend.FamilyA;
import uni.ddzw123.TestSupport;

/** Shared steps of the family A part 2 tests. */
final class F {
    static final String USER = "13800138000";

    private F() {
    }

    /** The app's context, with the backend stand-in running; signed in as USER when asked. */
    static Context app(boolean signedIn) {
        TestSupport.backend();
        Context app = RuntimeEnvironment.getApplication();
        SpUtils.put(app, "api_token", signedIn ? FamilyA.tokenFor(USER) : "");
        return app;
    }

    static <T extends Activity> T start(Class<T> type, Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) intent.putExtras(extras);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps a bound view (ButterKnife's one-click-per-frame guard is static: opened first). */
    static void click(View v) {
        TestSupport.click(v);
    }

    /** Lays the list out and taps row i. */
    static void tapRow(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        rv.findViewHolderForAdapterPosition(i).itemView.performClick();
    }
}
