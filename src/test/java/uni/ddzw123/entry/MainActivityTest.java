/*
 * Checks the main screen's tab host. It verifies that the manifest makes MainActivity the
 * launcher, that the screen opens on the home tab and stores the config the backend answers, and
 * that the showIndex extra picks a tab both at launch and through onNewIntent. The current tab is
 * found through the fragment manager rather than the pager, by looking for the added, unhidden
 * fragment whose tag starts with main_tab_.
 */
package uni.ddzw123.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.fragment.app.Fragment;

import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.entry.viewimpl.HomeFragmentNew;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.BorrowFragment;
import uni.ddzw123.mvp.views.user.viewimpl.MeFragmentNew;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        // Calling this in every test also resets the backend hooks and base URL properties that an
        // earlier test may have pointed at a server of its own.
        TestSupport.backend();
    }

    private static Fragment shown(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // String.valueOf turns a null tag into the text null, so untagged fragments are
            // skipped instead of throwing.
            if (f.isAdded() && !f.isHidden() && String.valueOf(f.getTag()).startsWith("main_tab_")) return f;
        }
        return null;
    }

    @Test
    public void launcherStartsMainScreenOnHomeTabAndConfigArrives() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertTrue(shown(activity) instanceof HomeFragmentNew);
        // The config request is answered on a network thread, so the main looper is pumped until
        // the field is set.
        TestSupport.waitFor(() -> activity.appConfigResp != null);
        assertTrue(activity.appConfigResp.getH5_easy_rent_url().endsWith("h5/easy-rent"));
        // The no-deposit link is not kept on the activity; it is stored in MMKV, so it is read
        // back from the default store.
        assertTrue(MMKV.defaultMMKV().getString("h5_no_deposit_url", "").endsWith("h5/no-deposit"));
    }

    @Test
    public void tabsSwitchOnClickAndShowIndexSelectsClamped() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("showIndex", 2)).setup();
        MainActivity activity = controller.get();
        assertTrue(shown(activity) instanceof MeFragmentNew);

        activity.findViewById(R.id.tab_borrow).performClick();
        assertTrue(shown(activity) instanceof BorrowFragment);
        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(shown(activity) instanceof HomeFragmentNew);

        // newIntent delivers onNewIntent to the live activity; index 3 is beyond the three tabs,
        // so the screen lands on the last one, the Me tab.
        controller.newIntent(new Intent().putExtra("showIndex", 3)); // the old 4-tab index: clamped to the last tab
        assertTrue(shown(activity) instanceof MeFragmentNew);
        controller.newIntent(new Intent().putExtra("showIndex", 1));
        assertNotNull(shown(activity));
        assertTrue(shown(activity) instanceof BorrowFragment);
    }
}
