package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.core.presenter.Requests;
import app.core.util.AppUtils;
import stubs.backend.FamilyA;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.MainActivity;
import uni.ddzw123.view.WelcomeActivity;

/** view.WelcomeActivity: first launch (privacy consent) and later launches (protocol check). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class WelcomeTest {

    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void firstLaunchAgreeGoesToMainAndIsNotAskedAgain() {
        A.app();
        WelcomeActivity w = launch();
        AlertDialog privacy = A.alert();
        assertTrue(A.message(privacy).contains("《隐私政策》"));
        A.press(privacy, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), A.target(A.started()));
        assertTrue(w.isFinishing());
        assertFalse(AppUtils.isFirstLaunch(w));
        String device = Requests.deviceId(w);
        A.waitFor(() -> "YSZC1".equals(FamilyA.agreements().get(device)));

        // next launch: no privacy dialog; the newer protocol (YSZC2) is asked once
        WelcomeActivity again = launch();
        A.waitFor(() -> A.alert() != null);
        AlertDialog protocol = A.alert();
        assertTrue(A.message(protocol).contains("设备信息"));
        A.press(protocol, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), A.target(A.started()));
        A.waitFor(() -> "YSZC2".equals(FamilyA.agreements().get(device)));

        WelcomeActivity third = launch();
        A.waitFor(() -> third.isFinishing());
        assertNull(A.alert());
        assertEquals(MainActivity.class.getName(), A.target(A.started()));
    }

    @Test
    public void refusingTwiceCloses() {
        A.app();
        WelcomeActivity w = launch();
        A.press(A.alert(), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog second = A.alert();
        assertTrue(A.message(second).contains("同意"));
        assertFalse(w.isFinishing());
        A.press(second, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(w.isFinishing());
        assertNull(A.started());
        assertTrue(AppUtils.isFirstLaunch(w));
    }

    @Test
    public void refusedUpdatedProtocolCloses() {
        A.app();
        AppUtils.markLaunched(A.app());
        WelcomeActivity w = launch();
        A.waitFor(() -> A.alert() != null);
        A.press(A.alert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(w.isFinishing());
        assertNull(A.started());
    }

    @Test
    public void noAnswerStillGoesOn() {
        A.app();
        AppUtils.markLaunched(A.app());
        String base = System.getProperty("ddzw.api.base");
        System.setProperty("ddzw.api.base", "http://127.0.0.1:9/");
        try {
            WelcomeActivity w = launch();
            A.waitFor(w::isFinishing);
            assertEquals(MainActivity.class.getName(), A.target(A.started()));
        } finally {
            System.setProperty("ddzw.api.base", base);
        }
    }
}
