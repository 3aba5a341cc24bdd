/*
 * Drives the app with a token the backend rejects and checks what follows. expiredRequest signs in
 * a User with a made-up token, opens ChangePhoneActivity and taps the code button with a new
 * number; the tests then wait until MainModel holds no user. The first test follows the started
 * LoginOutActivity intent through its setup, its sure button and a login event. The second checks
 * the cancel button alone. The third opens a LoginOutActivity first and expects nothing further to
 * be started.
 */
package uni.ddzw123.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;
import uni.ddzw123.mvp.views.user.viewimpl.ChangePhoneActivity;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.user.viewimpl.LoginOutActivity;

/** An answer with code 401 (BaseObserver) opens LoginOutActivity, which signs out and offers sign-in. */
@RunWith(RobolectricTestRunner.class)
public class ReLoginTest {

    /** A user whose token the server no longer knows asks for something that needs a user. */
    private static ChangePhoneActivity expiredRequest() {
        // The api and the stale user are set up before the activity is built, so the screen opens
        // with that user already in MainModel.
        TestSupport.api();
        User stale = new User();
        stale.setToken("expired-token");
        stale.setAccount("13700009999");
        MainModel.getInstance().setUser(stale);
        ChangePhoneActivity screen = Robolectric.buildActivity(ChangePhoneActivity.class).setup().get();
        // A fresh number from newPhone is typed so the tap on gain_code goes past the phone-format
        // toast that SmsLoginTest sees for an empty field.
        UserSteps.type(screen.findViewById(R.id.number), TestSupport.newPhone());
        TestSupport.click(screen.findViewById(R.id.gain_code));
        // The screen is returned without waiting; each caller waits on MainModel's user itself.
        return screen;
    }

    @Test
    public void code401OpensTheNoticeWhichSignsOutAndLeadsToLogin() {
        expiredRequest();
        // waitFor polls until the user is cleared; only then is the started intent read, so the
        // notice's intent is already queued.
        TestSupport.waitFor(() -> MainModel.getInstance().getUser() == null);
        Intent notice = TestSupport.nextStartedActivity();
        assertEquals(LoginOutActivity.class.getName(), TestSupport.targetClass(notice));

        // retrofit() is called before the notice is set up, so the assertNull on mRetrofit below
        // reflects what that setup did.
        RetrofitFactory.retrofit();
        // Tabs registers on the default EventBus when built, so it must exist before setup to hear
        // the false posted there; the finally unregisters it so later tests are not affected.
        UserSteps.Tabs tabs = new UserSteps.Tabs();
        LoginOutActivity out;
        try {
            out = Robolectric.buildActivity(LoginOutActivity.class, notice).setup().get();
            // Exactly one login-state event, false, is expected; a second event or a true would
            // fail the singleton-list comparison.
            assertEquals(Collections.singletonList(false), tabs.heard);
        } finally {
            tabs.stop();
        }
        assertNull(RetrofitFactory.mRetrofit);
        // sure must start Login2Activity while the notice itself stays open until a login event
        // arrives.
        TestSupport.click(out.findViewById(R.id.sure));
        assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(shadowOf(out).getNextStartedActivity()));
        // MsgEvent type 1 with data true is the login-state event Tabs listens for, and the notice
        // is expected to finish on it.
        EventBus.getDefault().post(new MsgEvent<>(1, true)); // the login finished
        assertTrue(out.isFinishing());
    }

    @Test
    public void cancelClosesTheNotice() {
        // Built without an intent and made visible, so layout runs and the button's on-screen rect
        // can be measured.
        LoginOutActivity out = Robolectric.buildActivity(LoginOutActivity.class).setup().visible().get();
        Rect shown = new Rect(); // the 125 dp window, less the status bar, holds the whole button row
        // getGlobalVisibleRect returns false when no part is on screen; equal heights show the row
        // is not clipped by the small window.
        assertTrue(out.findViewById(R.id.cancel).getGlobalVisibleRect(shown));
        assertEquals(out.findViewById(R.id.cancel).getHeight(), shown.height());
        TestSupport.click(out.findViewById(R.id.cancel));
        assertTrue(out.isFinishing());
        // Cancel only finishes; no sign-in screen is started.
        assertNull(shadowOf(out).getNextStartedActivity());
    }

    @Test
    public void anotherExpiredAnswerDoesNotStackASecondNotice() {
        TestSupport.api();
        // A first notice is built and left open before the expired request, so the 401 answer
        // arrives while a LoginOutActivity already exists.
        Robolectric.buildActivity(LoginOutActivity.class).setup();
        expiredRequest();
        TestSupport.waitFor(() -> MainModel.getInstance().getUser() == null); // the 401 answer, handled
        // The user is still cleared, yet no activity is started on top of the open notice.
        assertNull(TestSupport.nextStartedActivity());
    }
}
