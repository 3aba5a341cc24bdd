/*
 * Signs in an old number and opens ChangePhoneActivity. The main test asks for a code for a fresh
 * number and waits for the countdown label. It then submits the code the backend issued.
 * Afterwards it checks the toast, the kept user, the backend accounts and the server's own info.
 * The other tests check that a number already registered is refused without starting a countdown,
 * and that a wrong code leaves the account on its old number.
 */
package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.user.viewimpl.ChangePhoneActivity;

/** ChangePhoneActivity: a code for the new number, then the change; the kept user follows it. */
@RunWith(RobolectricTestRunner.class)
public class ChangePhoneTest {

    private static ChangePhoneActivity open(String phone) {
        TestSupport.signIn(phone);
        return Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
    }

    /**
     * Expects the number field to be filled already. It ticks the agreement box before tapping
     * change, so the agreement gate does not stop the submit.
     */
    private static void submit(ChangePhoneActivity s, String code) {
        UserSteps.type(s.findViewById(R.id.code), code);
        ((CheckBox) s.findViewById(R.id.secret)).setChecked(true);
        TestSupport.click(s.findViewById(R.id.change));
    }

    @Test
    public void theNewNumberIsKeptByServerAndApp() {
        String old = TestSupport.newPhone(), fresh = TestSupport.newPhone();
        ChangePhoneActivity s = open(old);
        UserSteps.type(s.findViewById(R.id.number), fresh);
        TestSupport.click(s.findViewById(R.id.gain_code));
        // The countdown label appears only after the backend accepts the request, so the code can
        // be read from Backend once this wait ends.
        TestSupport.waitFor(() -> UserSteps.text(s.findViewById(R.id.gain_code)).startsWith("已发送验证码("));
        submit(s, Backend.lastCode(fresh));
        TestSupport.waitFor(s::isFinishing);
        assertEquals("修改成功", TestSupport.lastToastText());
        assertEquals(fresh, MainModel.getInstance().getUser().getAccount());
        assertNotNull(Backend.user(fresh));
        // The old number is gone from the backend, so the change moves the account rather than
        // adding a second one.
        assertNull(Backend.user(old));
        // Asks the server directly, so the test does not rely only on the copy of the user the app
        // keeps.
        assertEquals(fresh, TestSupport.api().getInfo().blockingFirst().getData().getAccount());
    }

    @Test
    public void aRefusedCodeStartsNoCountDown() {
        String taken = TestSupport.newPhone();
        // Signing in registers the number. open then signs in a different number, so using the
        // registered one as the new number must be refused.
        TestSupport.signIn(taken);
        ChangePhoneActivity s = open(TestSupport.newPhone());
        String label = UserSteps.text(s.findViewById(R.id.gain_code));
        UserSteps.type(s.findViewById(R.id.number), taken);
        TestSupport.click(s.findViewById(R.id.gain_code));
        TestSupport.waitFor(() -> "该手机号已注册".equals(TestSupport.lastToastText()));
        TestSupport.settle(300);
        assertEquals("该手机号已注册", TestSupport.lastToastText());
        assertTrue(s.findViewById(R.id.gain_code).isEnabled());
        assertEquals(label, UserSteps.text(s.findViewById(R.id.gain_code)));
    }

    @Test
    public void aWrongCodeKeepsTheOldNumber() {
        String old = TestSupport.newPhone(), fresh = TestSupport.newPhone();
        ChangePhoneActivity s = open(old);
        // The code is requested through the API rather than the button, so no countdown runs and
        // Backend holds an issued code for the fresh number.
        TestSupport.api().getCode2ChangePhone(fresh).blockingFirst();
        UserSteps.type(s.findViewById(R.id.number), fresh);
        // The submitted code always differs from the issued one: "000000", unless that is what was
        // issued, in which case "111111".
        submit(s, Backend.lastCode(fresh).equals("000000") ? "111111" : "000000");
        TestSupport.waitFor(() -> "验证码错误".equals(TestSupport.lastToastText()));
        assertFalse(s.isFinishing());
        assertEquals(old, MainModel.getInstance().getUser().getAccount());
        assertNotNull(Backend.user(old));
    }
}
