/*
 * Exercises three account screens for the signed-in FamilyASteps.USER: account cancellation
 * confirmed twice, the first step of changing the phone number with a code sent to the current
 * number, and the new-version dot on the settings screen. Each test starts its screen through
 * FamilyASteps.start, then polls the backend or a view until the asynchronous request has landed.
 */
package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static uni.ddzw123.TestSupport.waitFor;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.backend.FamilyA;
import uni.ddzw123.TestSupport;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.mine.AccountActivity;
import uni.ddzw123.view.mine.ModifyPhoneActivity;
import uni.ddzw123.view.mine.SetActivity;

/** Account (cancellation), ModifyPhone (step 1) and Set (version dot). */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class MineScreensTest {

    @Test
    public void accountCancellationIsAppliedAfterTwoConfirms() {
        FamilyASteps.signIn();
        AccountActivity a = FamilyASteps.start(AccountActivity.class, null);
        TestSupport.click(a.findViewById(uni.ddzw123.R.id.layout_cancellation));
        // Cancellation asks twice. Each confirm presses the newest alert's positive button and
        // drains the main looper so the next dialog or request is posted.
        confirm();
        confirm();
        // After both confirms the backend records a cancellation value of 3 on the user.
        waitFor(() -> FamilyA.user(FamilyASteps.USER).has("cancellation") && FamilyA.user(FamilyASteps.USER).get("cancellation").getAsInt() == 3);
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    @Test
    public void modifyPhoneFirstStepChecksTheCurrentPhone() {
        // signIn returns the context, which is used here to store the account so the screen knows
        // the current phone.
        app.core.util.SpUtils.put(FamilyASteps.signIn(), "account", FamilyASteps.USER);
        ModifyPhoneActivity a = FamilyASteps.start(ModifyPhoneActivity.class, null);
        TestSupport.click(a.mTvCode);
        // Tapping the code view asks the backend to send a code; once it exists, the code is typed
        // in and submitted.
        waitFor(() -> FamilyA.lastCode(FamilyASteps.USER) != null);
        a.mEtCode.setText(FamilyA.lastCode(FamilyASteps.USER));
        TestSupport.click(a.findViewById(2131231304));
        // A matching code moves the screen to bindMode 2, and the backend no longer holds the
        // code, so lastCode returns null.
        waitFor(() -> a.bindMode == 2);
        assertEquals(null, FamilyA.lastCode(FamilyASteps.USER));
    }

    @Test
    public void setShowsTheNewVersionDot() {
        FamilyASteps.signIn();
        SetActivity a = FamilyASteps.start(SetActivity.class, null);
        // The view is looked up by its raw resource id and turns visible once the version check
        // returns.
        waitFor(() -> a.findViewById(2131231524).getVisibility() == View.VISIBLE);
    }
}
