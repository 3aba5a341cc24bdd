/*
 * Checks how CommonHelper.comJump turns a CommonItem link into a started activity. Each jump()
 * call clears recorded starts, routes a one-item link from a plain host activity, and returns the
 * intent that was started, or null when nothing opened. A single test walks through the rules in
 * sequence and changes the shared MainModel user between steps, so later assertions depend on the
 * user set earlier.
 */
package uni.ddzw123.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.model.CommonItem;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** CommonHelper.comJump's routing rules: login gate, token joining, borrow id, links it cannot open. */
@RunWith(RobolectricTestRunner.class)
public class ComJumpTest {

    /**
     * Wraps a link in a CommonItem with a fixed name; these are the only two fields the routing
     * checks set.
     */
    private static CommonItem item(String link) {
        CommonItem item = new CommonItem();
        item.setName("页");
        item.setLink(link);
        return item;
    }

    /**
     * Clearing first ties the returned intent to this call alone, and null means comJump started
     * nothing. The final argument is always true here.
     */
    private static Intent jump(Activity host, String link, String borrowId, boolean needLogin) {
        TestSupport.clearStartedActivities();
        CommonHelper.comJump(host, item(link), borrowId, needLogin, true);
        return TestSupport.nextStartedActivity();
    }

    @Test
    public void tokenIsJoinedOnceAndTheGateAndBorrowIdAreHonoured() {
        TestSupport.api();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With no user, a gated link goes to the login screen instead of the page.
        MainModel.getInstance().setUser(null);
        assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(jump(host, "https://h.example/a", null, true)));
        Intent open = jump(host, "https://h.example/a", null, false); // no gate: opened without a token
        assertEquals("https://h.example/a", open.getStringExtra("url"));

        User user = new User();
        user.setToken("tk9");
        MainModel.getInstance().setUser(user);
        // Only links on the backend's own base URL get the token appended.
        String own = TestSupport.backend().baseUrl() + "h5/a";
        // Token joining works like this: a link without a query gets "?token=tk9", a link with a
        // query gets "&token=tk9", and a link that already carries a token is left unchanged.
        assertEquals(own + "?token=tk9", jump(host, own, null, true).getStringExtra("url"));
        assertEquals(own + "?x=1&token=tk9", jump(host, own + "?x=1", null, true).getStringExtra("url"));
        assertEquals(own + "?token=old", jump(host, own + "?token=old", null, true).getStringExtra("url"));
        assertEquals("https://h.example/a", jump(host, "https://h.example/a", null, true).getStringExtra("url")); // another host gets no token

        Intent borrow = jump(host, "https://h.example/loan", "7", true);
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(borrow));
        assertEquals("7", borrow.getStringExtra("borrowId"));
        assertTrue(borrow.getBooleanExtra("showCustomer", false));
        // A borrow id given as the literal string "null" counts as no borrow id, so no extra is
        // set.
        assertNull(jump(host, "https://h.example/loan", "null", true).getStringExtra("borrowId"));

        assertNull(jump(host, "", null, true)); // nothing to open
        // An unknown page in the app's own scheme opens nothing.
        assertNull(jump(host, "dingdongzuji://unknown/page", null, true));
        assertNull(jump(host, "alipays://platformapi/startapp?appId=1", null, true)); // Alipay not installed
        // Once Alipay is reported installed, the same link opens through ACTION_VIEW with a toast,
        // and no token is added to its data.
        TestSupport.alipayInstalled();
        Intent alipay = jump(host, "alipays://platformapi/startapp?appId=1", null, true);
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertEquals("即将打开支付宝商户小程序", TestSupport.lastToastText());
        assertFalse(alipay.getDataString().contains("token"));
    }
}
