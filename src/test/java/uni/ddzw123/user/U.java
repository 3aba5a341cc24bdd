package uni.ddzw123.user;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.LoginRequestBean;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.retrofit.ApiStores;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;

/** What the sign-in and settings tests share. */
final class U {
    private static int seq;

    private U() {}

    static ApiStores api() {
        TestSupport.backend();
        // utilcode keeps the Application it was first given; each test has its own.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        return RetrofitFactory.retrofit().create(ApiStores.class);
    }

    /** A phone number no other test has used. */
    static String newPhone() {
        return String.format("1370000%04d", (++seq * 37 + (int) (System.nanoTime() % 9000)) % 10000);
    }

    /** Signs a phone in through the API and keeps the user, as a finished login does. */
    static User signIn(String phone) {
        api().getCode(phone).blockingFirst();
        LoginRequestBean body = new LoginRequestBean();
        body.setPhone(phone);
        body.setCode(Backend.lastCode(phone));
        User user = api().login(body).blockingFirst().getData();
        MainModel.getInstance().setUser(user);
        return user;
    }

    static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The next activity started from anywhere in the app, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String target(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Text of the last toast (utilcode shows its own view in it). */
    static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
        View v = t.getView().findViewById(android.R.id.message);
        return v instanceof TextView ? ((TextView) v).getText().toString() : null;
    }

    /** Hears the login-state events (MsgEvent type 1) as the tabs do. */
    public static class Tabs {
        final List<Object> heard = new ArrayList<>();

        Tabs() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void onMessageEvent(MsgEvent<?> msg) {
            if (msg.type == 1) heard.add(msg.data);
        }

        void stop() {
            EventBus.getDefault().unregister(this);
        }
    }
}
