/*
 * Exercises SettingsActivity with a user signed in through TestSupport.signIn. Each row is tapped
 * and the next started intent is checked. The sign-out and unregister dialogs are accepted through
 * their tip_sure button. Both are checked for a single false login-state event heard by
 * UserSteps.Tabs and for a cleared MainModel user. Sign-out is then checked for a finished screen,
 * and unregister for a removed backend account with MainActivity started.
 */
package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ChangePhoneActivity;
import uni.ddzw123.mvp.views.user.viewimpl.PermissionManagerActivity;
import uni.ddzw123.mvp.views.user.viewimpl.SettingsActivity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** SettingsActivity: the links and rows, sign-out and unregister. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Signs in before building the activity, so the screen is set up with a user in MainModel; the
     * unregister test keeps the phone to look up the account later.
     */
    private static SettingsActivity signedInSettings(String phone) {
        TestSupport.signIn(phone);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    @Test
    public void rowsOpenTheirScreens() {
        SettingsActivity s = signedInSettings(TestSupport.newPhone());
        // Tapping service and privacy starts WebActivity with the titles taken from the string
        // resources.
        TestSupport.click(s.findViewById(R.id.service));
        Intent web = shadowOf(s).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(web));
        assertEquals(s.getString(R.string.user_service_policy), web.getStringExtra("title"));
        TestSupport.click(s.findViewById(R.id.privacy));
        // Robolectric's getNextStartedActivity removes the intent it returns, so each tap is
        // checked against its own start.
        assertEquals(s.getString(R.string.terms_of_service), shadowOf(s).getNextStartedActivity().getStringExtra("title"));
        TestSupport.click(s.findViewById(R.id.change_phone_ll));
        assertEquals(ChangePhoneActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(s.findViewById(R.id.permission_ll));
        assertEquals(PermissionManagerActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }

    @Test
    public void signOutClearsTheUserAndTellsTheTabs() {
        SettingsActivity s = signedInSettings(TestSupport.newPhone());
        // The exit row is expected to be visible while signed in; the same check after sign-out
        // expects GONE.
        assertEquals(View.VISIBLE, s.findViewById(R.id.exit_ll).getVisibility());
        // The tap opens a dialog. Tabs is registered after it and before tip_sure, so only events
        // from confirming are heard.
        TestSupport.click(s.findViewById(R.id.exit_ll));
        UserSteps.Tabs tabs = new UserSteps.Tabs();
        try {
            // ShadowDialog.getLatestDialog returns the dialog the exit row opened; its tip_sure
            // confirms sign-out.
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_sure));
            assertEquals(Collections.singletonList(false), tabs.heard);
        } finally {
            tabs.stop();
        }
        // No waitFor is used here, so sign-out must clear the user by the time the click returns,
        // unlike unregister.
        assertNull(MainModel.getInstance().getUser());
        assertTrue(s.isFinishing());
        // A new SettingsActivity is built to check that the row hides with no user, since the old
        // one is finishing.
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.exit_ll).getVisibility());
    }

    @Test
    public void unregisterRemovesTheAccountAndGoesHome() {
        String phone = TestSupport.newPhone();
        SettingsActivity s = signedInSettings(phone);
        TestSupport.click(s.findViewById(R.id.unregister_account_ll));
        UserSteps.Tabs tabs = new UserSteps.Tabs();
        try {
            // Unregister is confirmed through the same tip_sure button id as sign-out.
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_sure));
            // Unlike sign-out, the cleared user is awaited here, so clearing may follow the
            // request's answer.
            TestSupport.waitFor(() -> MainModel.getInstance().getUser() == null);
            assertEquals(Collections.singletonList(false), tabs.heard);
        } finally {
            tabs.stop();
        }
        // Backend.user(phone) is expected to be null once the account is removed, and the next
        // started screen must be MainActivity.
        assertNull(Backend.user(phone));
        assertEquals(MainActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }
}
