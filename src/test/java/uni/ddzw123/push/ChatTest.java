/*
 * Tests that the customer-service chat opens with the signed-in user's details. A user is set on
 * the shared MainModel. UnicornManager is then constructed twice with a plain host activity. Each
 * time, the test opens the chat activity that the host started and reads its text. The user's id
 * and account must appear as key/value JSON. The two-argument form must also show a second heading
 * under the first.
 */
package uni.ddzw123.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.qiyukf.unicorn.api.ServiceStubActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.shop.Shop;
import uni.ddzw123.utils.qiyu.UnicornManager;

/** The customer-service chat: opening it with the user's info. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Test
    public void chatOpensWithTheSignedInUser() {
        User user = new User();
        user.setId("42");
        user.setAccount("13800001111");
        user.setAlipay_user_id("2088");
        MainModel.getInstance().setUser(user);
        // A plain Activity is used as the host so the intent it starts can be read from its
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        // Only the constructor is called here; the check below expects it to start the chat
        // activity.
        new UnicornManager(host);
        String shown = Shop.texts(Robolectric.buildActivity(ServiceStubActivity.class, chatIntent(host)).setup().get().getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("在线客服\n"));
        assertTrue(shown, shown.contains("{\"key\":\"id\",\"value\":\"42\"}"));
        assertTrue(shown, shown.contains("{\"key\":\"mobile_phone\",\"value\":\"13800001111\"}"));

        new UnicornManager(host, 1);
        shown = Shop.texts(Robolectric.buildActivity(ServiceStubActivity.class, chatIntent(host)).setup().get().getWindow().getDecorView());
        assertTrue(shown, shown.startsWith("在线客服\n商务合作\n"));
    }

    private static Intent chatIntent(Activity host) {
        // getNextStartedActivity removes the intent it returns, so each call gets the start made
        // by the constructor just before it.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(ServiceStubActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
