/*
 * Tests push handling. It checks that push registration waits for the first-launch flag, that a
 * delivered message becomes a notification, and where a tap on a message leads. Before each test,
 * the Umeng PushAgent singleton and the signed-in user are cleared, so nothing leaks between
 * tests. The tap helper builds a UMessage, clicks it through PushAgent, and takes the activity it
 * started from the application's shadow. The open_app values 2, 3 and 4 open MainActivity at tabs
 * 0, 2 and 1. The value 1 also performs the default launch, any other value performs only the
 * default launch, and go_url opens WebActivity with the URL unchanged.
 */
package uni.ddzw123.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.web.WebActivity;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.utils.PushHelper;

/** Push start, a message shown as a notification, and where a tap on it leads. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private MyApp app;

    @Before
    public void setUp() throws Exception {
        // The cast fails if the test application is not MyApp, since initSdk is called on it.
        app = (MyApp) RuntimeEnvironment.getApplication();
        // The stand-in's PushAgent is a process-wide singleton: drop the one an earlier test's app made.
        Field instance = PushAgent.class.getDeclaredField("instance");
        // The field is static, so set takes null as the target object.
        instance.setAccessible(true);
        instance.set(null, null);
        // Clears the user that tapOpensTheMappedTabOrPage signs in, because MainModel is a shared
        // instance.
        MainModel.getInstance().setUser(null);
    }

    @Test
    public void registersForPushOnlyOnceConsentIsGiven() {
        // First launch: MyApp pre-initialises push only.
        assertEquals("", PushAgent.getInstance(app).getRegistrationId());
        // The first launch's home tab records that the user went past the consent; the next start registers.
        MMKV.defaultMMKV().putBoolean("app_first_open", false);
        // initSdk reads the flag that was just stored, so this second start is the one that
        // registers.
        app.initSdk();
        // Registration finishes asynchronously, so the test polls until the id is no longer empty.
        TestSupport.waitFor(() -> !PushAgent.getInstance(app).getRegistrationId().isEmpty());
    }

    @Test
    public void pushMessageIsShownAsNotification() throws Exception {
        // PushHelper.init installs the handlers that turn a delivered message into a notification
        // and a click into an activity start.
        PushHelper.init(app);
        PushAgent.getInstance(app).deliver(new UMessage(new JSONObject()
                .put("body", new JSONObject().put("title", "订单已发货").put("text", "您的订单已由顺丰发出").put("ticker", "发货"))));
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("custom", notification.getChannelId());
        // contentView is a RemoteViews, and applying it inflates a real view so the title and text
        // can be read.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("订单已发货", ((TextView) view.findViewById(R.id.notification_title)).getText().toString());
        assertEquals("您的订单已由顺丰发出", ((TextView) view.findViewById(R.id.notification_text)).getText().toString());
    }

    @Test
    public void tapOpensTheMappedTabOrPage() throws Exception {
        PushHelper.init(app);
        // Expected mapping from open_app to the showIndex extra: 2 gives 0, 3 gives 2, and 4 gives
        // 1.
        assertTab(0, tap("go_app", "open_app", "2"));
        assertTab(2, tap("go_app", "open_app", "3"));
        assertTab(1, tap("go_app", "open_app", "4"));
        // "1": the default launch, then on to the home tab (the shadow hands back the latest start first).
        assertTab(0, tap("go_app", "open_app", "1"));
        assertDefaultLaunch(shadowOf(app).getNextStartedActivity());
        // Anything else: the default launch only.
        assertDefaultLaunch(tap("go_app", "open_app", "9"));
        // A null here shows that the value 9 started exactly one activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        User user = new User();
        user.setId("7");
        user.setToken("tk7");
        // A signed-in user with a token is set before the URL tap, so WebActivity opens with a
        // user present.
        MainModel.getInstance().setUser(user);
        Intent web = tap("go_url", "url", "https://h5.example/sale?id=3");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, web).setup().get();
        // The page title is the fixed text given to pages opened from a push.
        assertEquals("活动", page.mTitle.getText().toString());
        WebView webView = page.findViewById(R.id.web_view);
        assertEquals("https://h5.example/sale?id=3", shadowOf(webView).getLastLoadedUrl()); // loaded as given
    }

    /** Taps a message whose body has after_open and key (url) or whose extra has key (open_app). */
    private Intent tap(String afterOpen, String key, String value) throws Exception {
        // A url goes into the body next to after_open; any other key goes into an extra object at
        // the top level.
        JSONObject body = new JSONObject().put("title", "t").put("after_open", afterOpen);
        JSONObject json = new JSONObject().put("body", body);
        if ("url".equals(key)) body.put(key, value);
        else json.put("extra", new JSONObject().put(key, value));
        PushAgent.getInstance(app).click(new UMessage(json));
        Intent started = shadowOf(app).getNextStartedActivity();
        // A null intent means the click handler started nothing.
        assertFalse("nothing started", started == null);
        return started;
    }

    private void assertDefaultLaunch(Intent intent) {
        // Compares components only, because the launch intent from the package manager carries no
        // extras.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), intent.getComponent());
        assertFalse(intent.hasExtra("showIndex"));
    }

    private static void assertTab(int index, Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The default is -1, so a missing extra fails for every expected index.
        assertEquals(index, intent.getIntExtra("showIndex", -1));
    }
}
