/*
 * Walks the order confirmation screen from its display to the outcome after the face check. open
 * builds the screen with a fixed location, SKU and chosen protection plan, then waits for its
 * data. order ticks the agreement and places the order, and faceCheckedThenWait plays back the
 * face check and returns the next screen started. Whether a PayTask result is set decides between
 * the success page and going home; @After clears it so it cannot leak into later tests.
 */
package uni.ddzw123.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.ConfirmBeanV2;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.order.viewimpl.ConfirmActivity;
import uni.ddzw123.mvp.views.order.viewimpl.OrderSuccessActivity;

/** Job 1: confirming an order, placing it, face check, deposit freeze (Alipay stand-in). */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {
    @After
    public void unpaid() {
        PayTask.setTestResult(null);
    }

    private static ActivityController<ConfirmActivity> open() {
        // The location is set before the screen is built, so it is in place when the screen
        // starts.
        TestSupport.located(22.54, 114.06);
        ConfirmBeanV2.Security security = new ConfirmBeanV2.Security();
        security.id = 1;
        security.name = "碎屏保障";
        security.price = "99.00";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class)
                .putExtra("skuId", 101).putExtra("merchantId", 1).putExtra("activityId", "A1")
                .putExtra("isSelectedSecurity", true).putExtra("security", security);
        ActivityController<ConfirmActivity> c = Robolectric.buildActivity(ConfirmActivity.class, intent).setup();
        TextView product = c.get().findViewById(R.id.product_name);
        // A non-empty product name is used as the sign that the confirmation data has loaded.
        TestSupport.waitFor(() -> product.getText().length() > 0);
        return c;
    }

    /** Ticks the agreement and taps "去评估"; returns the new order's number. */
    private static String order(ActivityController<ConfirmActivity> c, String phone) {
        ((CheckBox) c.get().findViewById(R.id.secret)).setChecked(true);
        TestSupport.click(c.get().findViewById(R.id.ping_gu));
        // Waiting for exactly one order assumes a user with no earlier orders, as readyUser gives;
        // the order number is then read from the backend.
        TestSupport.waitFor(() -> Backend.orders(phone).size() == 1);
        return Backend.orders(phone).get(0).get("order_no").getAsString();
    }

    /** Plays the user back from the face check page, then waits for the next started screen. */
    private static Intent faceCheckedThenWait(ActivityController<ConfirmActivity> c, String orderNo) {
        Orders.faceChecked(c, orderNo);
        // A one-slot array lets the lambda keep the intent it found. Each poll moves the clock 300
        // ms and skips started intents without a component, so only an explicit screen start ends
        // the wait.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> {
            TestSupport.advance(300);
            Intent i = TestSupport.nextStartedActivity();
            if (i != null && i.getComponent() != null) next[0] = i;
            return next[0] != null;
        });
        return next[0];
    }

    @Test
    public void showsConfirmationAndPlacesPaidOrder() throws Exception {
        PayTask.setTestResult(Collections.singletonMap("resultStatus", "9000"));
        String phone = Orders.readyUser();
        ActivityController<ConfirmActivity> c = open();
        ConfirmActivity a = c.get();
        assertEquals("智能手机 Pro 256G", ((TextView) a.findViewById(R.id.product_name)).getText().toString());
        assertEquals("李四", ((TextView) a.findViewById(R.id.name)).getText().toString());
        // The protection price "99.00" passed in the intent is shown with a currency sign in
        // front.
        assertEquals("¥99.00", ((TextView) a.findViewById(R.id.price_baoxian)).getText().toString());
        assertEquals("朋友", ((TextView) a.findViewById(R.id.jin_ji_related)).getText().toString());
        assertTrue(a.findViewById(R.id.auth_tv).isSelected());
        assertEquals("已认证(李*)", ((TextView) a.findViewById(R.id.auth_tv)).getText().toString());
        assertEquals("信用免押，下单后商家将在 48 小时内审核", ((TextView) a.findViewById(R.id.confirm_mtv)).getText().toString());

        String orderNo = order(c, phone);
        Intent next = faceCheckedThenWait(c, orderNo);
        assertEquals(OrderSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderNo, next.getStringExtra("orderNo"));
        assertTrue(Backend.confirmFreeze(orderNo)); // the freeze string was issued
    }

    @Test
    public void unpaidFreezeGoesHome() throws Exception {
        String phone = Orders.readyUser();
        ActivityController<ConfirmActivity> c = open();
        // No PayTask result is set here, so the freeze is not paid. The app starts the main screen
        // with showIndex 3 and finishes the confirmation screen.
        Intent next = faceCheckedThenWait(c, order(c, phone));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("showIndex", 0));
        assertTrue(c.get().isFinishing());
    }

    @Test
    public void refusesWithoutAddressAndShowsLimitDialog() throws Exception {
        String bare = TestSupport.newPhone();
        TestSupport.signIn(bare);
        // This user has no address, ID or contact, and after the tap and a short settle the
        // backend holds no order for them.
        ActivityController<ConfirmActivity> c = open();
        ((CheckBox) c.get().findViewById(R.id.secret)).setChecked(true);
        TestSupport.click(c.get().findViewById(R.id.ping_gu));
        TestSupport.settle(300);
        assertTrue(Backend.orders(bare).isEmpty());

        String phone = Orders.readyUser();
        String addressId = Backend.user(phone).getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString();
        // Three orders placed through the API bring the ready user to the pending-order limit, so
        // the attempt from the screen shows the limit dialog and adds nothing.
        for (int i = 0; i < 3; i++) {
            TestSupport.api().createOrder(101, 0, "", "", addressId, "114.0", "22.5", 1).blockingFirst();
        }
        assertEquals(3, Backend.orders(phone).size());
        // A new screen is opened for the ready user, who is now the signed-in one.
        c = open();
        ((CheckBox) c.get().findViewById(R.id.secret)).setChecked(true);
        TestSupport.click(c.get().findViewById(R.id.ping_gu));
        // The wait looks for a showing dialog that has a tip message view, so a different dialog
        // shown first is not taken for the limit dialog.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tip_message) != null);
        Dialog limit = ShadowDialog.getLatestDialog();
        assertEquals("你在平台租赁的设别已达上限，暂时无法租赁", ((TextView) limit.findViewById(R.id.tip_message)).getText().toString());
        assertEquals(3, Backend.orders(phone).size());
    }
}
