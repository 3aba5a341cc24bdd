/*
 * Drives Login2Activity's SMS path against the test Backend. open() resets state and builds the
 * screen before each test with a OneLogin failure set, and reset() clears that failure afterwards.
 * The main test requests a code, reads it back with Backend.lastCode and parks a tapped web item
 * with CommonHelper.comJump. It then logs in and checks the kept user, the resumed WebActivity
 * url, the OpenInstall register count and the device info the backend stored. The other tests
 * check a wrong code's server message and the local checks that stop a request before anything is
 * sent.
 */
package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.CheckBox;

import com.fm.openinstall.OpenInstall;
import com.geetest.onelogin.OneLoginHelper;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import razerdp.basepopup.BasePopupWindow;
import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.model.CommonItem;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** SMS sign-in in Login2Activity: code, count-down, login, the jump tapped before it; and the checks before each request. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {
    private Login2Activity screen;

    @Before
    public void open() {
        TestSupport.api();
        OneLoginHelper.setTestFailure("-20302"); // the user backs out of the one-key page
        // No user is kept before the screen is built, so each test starts signed out whatever an
        // earlier test left.
        MainModel.getInstance().setUser(null);
        screen = Robolectric.buildActivity(Login2Activity.class).setup().get();
    }

    @After
    public void reset() {
        // Cleared after each test so OneLoginHelper's static failure does not reach other test
        // classes.
        OneLoginHelper.setTestFailure(null);
    }

    @Test
    public void codeThenLoginKeepsTheUserTellsTheTabsOpensTheTappedItemAndCloses() {
        String phone = TestSupport.newPhone();
        // The register count is read first because it is static and earlier tests may already have
        // raised it.
        int registered = OpenInstall.getReportRegisterCount();
        UserSteps.type(screen.findViewById(R.id.number), phone);
        TestSupport.click(screen.findViewById(R.id.gain_code));
        // Once the code is sent the button text starts with the count-down prefix, and the button
        // stays disabled while counting.
        TestSupport.waitFor(() -> UserSteps.text(screen.findViewById(R.id.gain_code)).startsWith("已发送验证码("));
        assertFalse(screen.findViewById(R.id.gain_code).isEnabled());
        assertEquals("已成功发送验证码", TestSupport.lastToastText());

        CommonItem tapped = new CommonItem(); // a home item tapped while signed out waits for the sign-in
        tapped.setName("活动");
        tapped.setLink(Backend.current().baseUrl() + "h5/after?id=1");
        // With no user in MainModel, comJump is expected to start Login2Activity instead of the
        // page; that intent is taken off the queue so the later check sees the resumed
        // WebActivity.
        CommonHelper.comJump(screen, tapped, null, true, false);
        assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        UserSteps.Tabs tabs = new UserSteps.Tabs();
        try {
            // Backend.lastCode gives the code the backend sent to this phone, so the login uses a
            // matching code.
            UserSteps.type(screen.findViewById(R.id.code), Backend.lastCode(phone));
            ((CheckBox) screen.findViewById(R.id.secret)).setChecked(true);
            // The secret box must be checked first, or login stops at the agreement toast, as the
            // last test shows.
            TestSupport.click(screen.findViewById(R.id.login));
            TestSupport.waitFor(screen::isFinishing);
            // Exactly one login-state event, true, must be heard before the screen finishes.
            assertEquals(Collections.singletonList(true), tabs.heard);
        } finally {
            tabs.stop();
        }
        User kept = MainModel.getInstance().getUser();
        assertEquals(phone, kept.getAccount());
        Intent resumed = TestSupport.nextStartedActivity();
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(resumed));
        // The token is appended with & because the tapped link already carries a query, ?id=1.
        assertEquals(Backend.current().baseUrl() + "h5/after?id=1&token=" + kept.getToken(), resumed.getStringExtra("url"));
        // A fresh phone makes a new account, so is_new is 1 and OpenInstall counts exactly one
        // more registration.
        assertEquals(1, kept.getIs_new());
        assertEquals(registered + 1, OpenInstall.getReportRegisterCount());
        // The backend is expected to hold the device sent with the login: model and OS release
        // from Build, and a non-empty oaid.
        JsonObject device = Backend.user(phone).getAsJsonObject("device");
        assertEquals(Build.MODEL, device.get("models").getAsString());
        assertEquals(Build.VERSION.RELEASE, device.get("os").getAsString());
        assertFalse(device.getAsJsonObject("device_info").get("oaid").getAsString().isEmpty());
    }

    @Test
    public void aWrongCodeShowsTheServersMessageAndKeepsTheScreen() {
        String phone = TestSupport.newPhone();
        // The code is requested straight through the api, so the backend holds a code for this
        // phone without the screen's button.
        TestSupport.api().getCode(phone).blockingFirst();
        // The wrong code always differs from the one sent: 000000, or 111111 when 000000 was the
        // code sent.
        String wrong = Backend.lastCode(phone).equals("000000") ? "111111" : "000000";
        UserSteps.type(screen.findViewById(R.id.number), phone);
        UserSteps.type(screen.findViewById(R.id.code), wrong);
        ((CheckBox) screen.findViewById(R.id.secret)).setChecked(true);
        TestSupport.click(screen.findViewById(R.id.login));
        // The server's message appears in tv_error, and waitFor polls until that view is visible.
        TestSupport.waitFor(() -> screen.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals("验证码错误", UserSteps.text(screen.findViewById(R.id.tv_error)));
        assertNull(MainModel.getInstance().getUser());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void eachMissingInputGivesItsMessageAndSendsNothing() {
        // With the number field empty, gain_code stops at the format check.
        TestSupport.click(screen.findViewById(R.id.gain_code));
        assertEquals("手机号码格式不正确", TestSupport.lastToastText());
        String phone = TestSupport.newPhone();
        UserSteps.type(screen.findViewById(R.id.number), phone);
        // A number but no code stops login at the code check.
        TestSupport.click(screen.findViewById(R.id.login));
        assertEquals("请输入验证码", TestSupport.lastToastText());

        UserSteps.type(screen.findViewById(R.id.code), "123456");
        // With number and code but the box unchecked, the agreement check fires and protocalPopup
        // is shown beside the box.
        TestSupport.click(screen.findViewById(R.id.login));
        assertEquals("请阅读并同意协议", TestSupport.lastToastText());
        BasePopupWindow popup = fieldOf(screen);
        assertNotNull("the agreement popup shows by the box", popup);
        assertTrue(popup.isShowing());
        // settle(300) gives any request that got through time to arrive; lastCode stays null, so
        // no code was ever asked for this phone.
        TestSupport.settle(300);
        assertNull(Backend.lastCode(phone));
        assertNull(MainModel.getInstance().getUser());
    }

    /**
     * Reads the private protocalPopup field by reflection. getDeclaredField looks only in the
     * object's own class, not its superclasses. A missing field or failed access becomes an
     * AssertionError, so the test fails instead of getting null.
     */
    static BasePopupWindow fieldOf(Object screen) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField("protocalPopup");
            f.setAccessible(true);
            return (BasePopupWindow) f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
