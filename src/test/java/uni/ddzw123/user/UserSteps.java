package uni.ddzw123.user;

import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.mvp.model.MsgEvent;

/** What the sign-in and settings tests share: typing into fields (the me tests too), reading them, hearing the login-state events. */
public final class UserSteps {
    private UserSteps() {}

    public static void type(View field, String text) {
        ((TextView) field).setText(text);
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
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
