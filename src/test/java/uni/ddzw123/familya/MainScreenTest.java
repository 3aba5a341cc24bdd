/*
 * Checks MainActivity's bottom tabs, its back-key handling and the phone-state notice shown on a
 * first start. The first test lets the notice appear and answers the permission bridge's bind so
 * the permission request can go ahead. It then walks the tabs and the back key. The second test
 * shows that either a stored read_phone flag or an already granted READ_PHONE_STATE permission
 * keeps the notice from being created.
 */
package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.yanzhenjie.permission.bridge.BridgeActivity;
import com.yanzhenjie.permission.bridge.BridgeService;

import app.core.util.SpUtils;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.MainActivity;

/** view.MainActivity: tabs, the back key and the one-time phone-state notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MainScreenTest {

    /**
     * Calls onKeyDown directly and returns its result, which is true when the activity consumed
     * the back press.
     */
    private static boolean back(MainActivity m) {
        return m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void tabsBackKeyAndNotice() {
        // Unlike the other tab tests, no read_phone flag is stored here, so the notice is created.
        FamilyASteps.app();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the notice: shown once, its button stores the flag and asks for the permission
        Dialog notice = m.permissionDialog;
        // plays the system's part: AndPermission's bridge service answers the bind
        Intent bridge = new Intent("uni.ddzw123.andpermission.bridge");
        // The bridge service is created, bound and registered with the application's shadow. When
        // the notice's button requests the permission, the bind then succeeds and BridgeActivity
        // is started.
        IBinder binder = Robolectric.buildService(BridgeService.class, bridge).create().get().onBind(bridge);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(m, BridgeService.class), binder);
        assertTrue(notice.isShowing());
        TestSupport.click(notice.findViewById(R.id.a_permission_ok));
        assertFalse(notice.isShowing());
        // The ok button stores read_phone as true, the same flag that suppresses the notice on
        // later starts.
        assertTrue((Boolean) SpUtils.get(m, "read_phone", false));
        TestSupport.waitFor(() -> TestSupport.peekNextStartedActivity() != null);
        assertEquals(BridgeActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));

        TestSupport.click(m.findViewById(R.id.a_main_tab_mine));
        // The mine tab maps to pager page 3 and also updates currentTab; the group tab maps to
        // page 1.
        assertEquals(3, m.mViewPager.getCurrentItem());
        assertEquals(3, m.currentTab);
        TestSupport.click(m.findViewById(R.id.a_main_tab_group));
        assertEquals(1, m.mViewPager.getCurrentItem());
        // back on another tab goes home; on home two presses within 2 s close
        assertTrue(back(m));
        assertEquals(0, m.mViewPager.getCurrentItem());
        assertFalse(m.isFinishing());
        // On the home tab the first press only arms the exit, so the activity keeps running.
        back(m);
        assertFalse(m.isFinishing());
        TestSupport.settle(2100); // the screen reads the wall clock
        // More than two seconds after the earlier press, this press counts as a new first press,
        // so only the next one finishes the activity.
        back(m);
        assertFalse(m.isFinishing());
                back(m);
        assertTrue(m.isFinishing());
    }

    @Test
    public void noticeNotShownAgainOrWhenGranted() {
        FamilyASteps.app();
        // With read_phone true the activity does not create the dialog, so the field stays null.
        SpUtils.put(FamilyASteps.app(), "read_phone", true);
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().permissionDialog);

        SpUtils.put(FamilyASteps.app(), "read_phone", false);
        // With the flag cleared but the permission granted, the notice is skipped as well.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertNull(Robolectric.buildActivity(MainActivity.class).setup().get().permissionDialog);
    }
}
