package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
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
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;

/** One-key sign-in through the sign-in SDK stand-in, and the screen's fallback to SMS sign-in. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {

    /**
     * Starts the backend through the API and clears the kept user, so every test opens the screen
     * signed out.
     */
    @Before
    public void signedOut() {
        TestSupport.api();
        MainModel.getInstance().setUser(null);
    }

    @After
    public void reset() {
        OneLoginHelper.setTestFailure(null);
    }

    /** Plays the carrier: the token the SDK hands the screen on opening stands for the phone. */
    private static void carrierKnows(String phone) {
        // Registered on the application and not removed within the test. The post-created callback
        // runs after the screen's onCreate, so by then OneLoginHelper.lastToken holds the token
        // this screen received.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityPostCreated(Activity a, Bundle b) {
                if (a instanceof Login2Activity) Backend.oneKeyNumber(OneLoginHelper.lastToken(), phone);
            }
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {}
        });
    }

    @Test
    public void theSdksTokenSignsInWithoutACode() {
        String phone = TestSupport.newPhone();
        // The sign-in creates the account; the kept user is then cleared, so the screen still
        // starts signed out.
        TestSupport.signIn(phone); // an account already: not reported as new
        MainModel.getInstance().setUser(null);
        // The report count is taken before the screen opens; an equal count afterwards shows the
        // sign-in was not reported as a registration.
        int registered = OpenInstall.getReportRegisterCount();
        carrierKnows(phone);
        // Wraps only the screen's run; the single true it is expected to record comes from this
        // sign-in.
        UserSteps.Tabs tabs = new UserSteps.Tabs();
        try {
            Login2Activity screen = Robolectric.buildActivity(Login2Activity.class).setup().get();
            TestSupport.waitFor(screen::isFinishing);
            assertEquals(Collections.singletonList(true), tabs.heard);
        } finally {
            tabs.stop();
        }
        assertEquals(phone, MainModel.getInstance().getUser().getAccount());
        assertEquals(registered, OpenInstall.getReportRegisterCount());
        // The backend's record of the device for this user must hold a non-empty process_id and no
        // phone entry.
        JsonObject device = Backend.user(phone).getAsJsonObject("device");
        assertFalse(device.get("process_id").getAsString().isEmpty());
        assertFalse(device.has("phone"));
    }

    @Test
    public void aTokenTheCarrierRefusesLeavesTheSmsFormWithTheMessage() {
        // Neither carrierKnows nor a forced failure is set here, so the token maps to no phone on
        // the backend and the check fails.
        Login2Activity screen = Robolectric.buildActivity(Login2Activity.class).setup().get();
        TestSupport.waitFor(() -> screen.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
        assertEquals("一键登录校验失败，请使用验证码登录", UserSteps.text(screen.findViewById(R.id.tv_error)));
        assertFalse(screen.isFinishing());
        assertNull(MainModel.getInstance().getUser());
    }

    @Test
    public void whenTheSdkFailsTheSmsFormSignsIn() {
        OneLoginHelper.setTestFailure("-20303"); // no number from the carrier
        String phone = TestSupport.newPhone();
        Login2Activity screen = Robolectric.buildActivity(Login2Activity.class).setup().get();
        // Lets the failing SDK callback arrive before asserting that the screen stayed open and
        // the error stayed hidden.
        TestSupport.settle(300);
        assertFalse(screen.isFinishing());
        // The error view is INVISIBLE rather than GONE, so a check for GONE would fail here.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_error).getVisibility());

        // The code is requested through the API, so Backend.lastCode has a code to type into the
        // form.
        TestSupport.api().getCode(phone).blockingFirst();
        UserSteps.type(screen.findViewById(R.id.number), phone);
        UserSteps.type(screen.findViewById(R.id.code), Backend.lastCode(phone));
        ((CheckBox) screen.findViewById(R.id.secret)).setChecked(true);
        TestSupport.click(screen.findViewById(R.id.login));
        TestSupport.waitFor(screen::isFinishing);
        assertTrue(MainModel.getInstance().getUser().getToken().length() > 0);
    }
}
