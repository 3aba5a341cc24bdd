package uni.ddzw123.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qiyukf.unicorn.api.ServiceStubActivity;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.utils.qiyu.UnicornManager;

/** The customer-service chat: opening it with the user's info, the unread count. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatOpensWithTheSignedInUser() {
        User user = new User();
        user.setId("42");
        user.setAccount("13800001111");
        user.setAlipay_user_id("2088");
        MainModel.getInstance().setUser(user);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        new UnicornManager(host);
        String shown = texts(Robolectric.buildActivity(ServiceStubActivity.class, chatIntent(host)).setup().get());
        assertTrue(shown, shown.startsWith("在线客服|"));
        assertTrue(shown, shown.contains("{\"key\":\"id\",\"value\":\"42\"}"));
        assertTrue(shown, shown.contains("{\"key\":\"mobile_phone\",\"value\":\"13800001111\"}"));

        new UnicornManager(host, 1);
        shown = texts(Robolectric.buildActivity(ServiceStubActivity.class, chatIntent(host)).setup().get());
        assertTrue(shown, shown.startsWith("在线客服|商务合作|"));

        int[] reported = {-1};
        UnicornManager.addUnreadCountChangeListener(count -> reported[0] = count);
        Unicorn.setUnreadCount(3);
        assertEquals(3, reported[0]);
    }

    private static Intent chatIntent(Activity host) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ServiceStubActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
