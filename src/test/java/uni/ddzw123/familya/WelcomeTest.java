/*
 * Drives the welcome screen under Robolectric against the FamilyA stub backend and checks its
 * consent flow across several launches. Each test first calls FamilyASteps.app() and launches a
 * fresh WelcomeActivity with launch(). It then answers the dialog shown and reads four results:
 * the next started activity, whether the screen is finishing, the first-launch flag in AppUtils,
 * and the agreement version the backend holds for the device id. Backend writes arrive
 * asynchronously, so those checks poll with TestSupport.waitFor instead of asserting at once.
 */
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
import uni.ddzw123.TestSupport;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.MainActivity;
import uni.ddzw123.view.WelcomeActivity;

/** view.WelcomeActivity: first launch (privacy consent) and later launches (protocol check). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class WelcomeTest {

    /**
     * Runs the activity through its create, start and resume lifecycle, so a dialog it shows on
     * start is already up when this returns.
     */
    private WelcomeActivity launch() {
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    @Test
    public void firstLaunchAgreeGoesToMainAndIsNotAskedAgain() {
        FamilyASteps.app();
        WelcomeActivity w = launch();
        // On a first launch the privacy dialog is read without waiting, unlike the protocol dialog
        // of later launches, which needs a wait.
        AlertDialog privacy = FamilyASteps.alert();
        assertTrue(FamilyASteps.message(privacy).contains("《隐私政策》"));
        FamilyASteps.press(privacy, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        assertTrue(w.isFinishing());
        assertFalse(AppUtils.isFirstLaunch(w));
        // The stub backend keys agreements by this device id, so one key tracks the version
        // accepted on every launch below.
        String device = Requests.deviceId(w);
        // Accepting the first dialog records version YSZC1; the upload is asynchronous, hence the
        // polling.
        TestSupport.waitFor(() -> "YSZC1".equals(FamilyA.agreements().get(device)));

        // next launch: no privacy dialog; the newer protocol (YSZC2) is asked once
        WelcomeActivity again = launch();
        TestSupport.waitFor(() -> FamilyASteps.alert() != null);
        AlertDialog protocol = FamilyASteps.alert();
        assertTrue(FamilyASteps.message(protocol).contains("设备信息"));
        FamilyASteps.press(protocol, DialogInterface.BUTTON_POSITIVE);
        assertEquals(MainActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.waitFor(() -> "YSZC2".equals(FamilyA.agreements().get(device)));

        // By the third launch the device already holds the newest version, so no dialog appears
        // and the screen moves to MainActivity on its own.
        WelcomeActivity third = launch();
        TestSupport.waitFor(() -> third.isFinishing());
        assertNull(FamilyASteps.alert());
        assertEquals(MainActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }

    @Test
    public void refusingTwiceCloses() {
        FamilyASteps.app();
        WelcomeActivity w = launch();
        // The first refusal does not close the screen; a second dialog asks again.
        FamilyASteps.press(FamilyASteps.alert(), DialogInterface.BUTTON_NEGATIVE);
        AlertDialog second = FamilyASteps.alert();
        assertTrue(FamilyASteps.message(second).contains("同意"));
        assertFalse(w.isFinishing());
        FamilyASteps.press(second, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(w.isFinishing());
        assertNull(TestSupport.nextStartedActivity());
        // Refusing both dialogs leaves the first-launch flag set, so the next launch would ask for
        // privacy consent again.
        assertTrue(AppUtils.isFirstLaunch(w));
    }

    @Test
    public void refusedUpdatedProtocolCloses() {
        FamilyASteps.app();
        // Marks the app as launched so the privacy dialog is skipped and only the protocol check
        // runs.
        AppUtils.markLaunched(FamilyASteps.app());
        WelcomeActivity w = launch();
        TestSupport.waitFor(() -> FamilyASteps.alert() != null);
        FamilyASteps.press(FamilyASteps.alert(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(w.isFinishing());
        assertNull(TestSupport.nextStartedActivity());
    }

    @Test
    public void noAnswerStillGoesOn() {
        FamilyASteps.app();
        AppUtils.markLaunched(FamilyASteps.app());
        // Kept so the finally block can restore the API base for other tests.
        String base = System.getProperty("ddzw.api.base");
        // Points requests at a local address where no server is expected to answer, so the
        // protocol check gets no reply.
        System.setProperty("ddzw.api.base", "http://127.0.0.1:9/");
        try {
            WelcomeActivity w = launch();
            // Even without a reply the screen must finish and continue to the main screen.
            TestSupport.waitFor(w::isFinishing);
            assertEquals(MainActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        } finally {
            System.setProperty("ddzw.api.base", base);
        }
    }
}
