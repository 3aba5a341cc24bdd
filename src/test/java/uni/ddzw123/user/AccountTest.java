/*
 * Signs in a fresh number and opens AccountActivity directly. The first test checks that the
 * change-phone row opens its screen. It then confirms sign-out, checking what UserSteps.Tabs
 * records and that the kept user is cleared and the screen finishes. The second test checks that
 * cancelling the unregister prompt leaves the backend account in place. Confirming it removes the
 * account, clears the kept user and starts MainActivity.
 */
package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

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
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.AccountActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ChangePhoneActivity;

/** AccountActivity: change phone, sign out, unregister. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private static AccountActivity open(String phone) {
        TestSupport.signIn(phone);
        return Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    @Test
    public void changePhoneAndSignOut() {
        AccountActivity a = open(TestSupport.newPhone());
        TestSupport.click(a.findViewById(R.id.change_phone_ll));
        assertEquals(ChangePhoneActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));

        TestSupport.click(a.findViewById(R.id.exit));
        // Created just before the confirm click, so it records only what the sign-out sends. It is
        // stopped in finally, so it is released even when the assertion fails.
        UserSteps.Tabs tabs = new UserSteps.Tabs();
        try {
            TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_sure));
            assertEquals(Collections.singletonList(false), tabs.heard);
        } finally {
            tabs.stop();
        }
        assertNull(MainModel.getInstance().getUser());
        assertTrue(a.isFinishing());
    }

    @Test
    public void unregisterAsksThenRemovesTheAccount() {
        String phone = TestSupport.newPhone();
        AccountActivity a = open(phone);
        TestSupport.click(a.findViewById(R.id.unregister_account_ll));
        Dialog ask = ShadowDialog.getLatestDialog();
        TestSupport.click(ask.findViewById(R.id.cancel));
        // Gives any request time to reach the backend, so a user still present there shows that
        // cancel sent none.
        TestSupport.settle(200);
        assertNotNull(Backend.user(phone));

        TestSupport.click(a.findViewById(R.id.unregister_account_ll));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.sure));
        // Unregistering completes asynchronously; the backend is checked only after the kept user
        // has been cleared.
        TestSupport.waitFor(() -> MainModel.getInstance().getUser() == null);
        assertNull(Backend.user(phone));
        assertEquals(MainActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }
}
