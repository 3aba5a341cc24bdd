/*
 * Tests the screens that list a user's pending orders. Each test first creates one pending order
 * through the API for a ready user, so the screens load real data from the test backend. The list
 * screen is opened and the test waits until its adapter becomes the single-order adapter. The
 * first test runs the order through the face check and the deposit freeze, then checks that a
 * refresh empties the list. The second test cancels the assessment dialog during its count-down
 * and checks that no freeze follows. The third test hands a fetched list to the dialog activity.
 * PayTask's test result and the RxJava hooks are process-wide, so they are reset after each test.
 */
package uni.ddzw123.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.order.viewimpl.TobeCompleteOrderActivity;
import uni.ddzw123.mvp.views.order.viewimpl.TobeCompleteOrderDialogActivity;

/** Job 6: the pending orders and their notice; doing one through face check and freeze. */
@RunWith(RobolectricTestRunner.class)
public class TobeCompleteTest {
    /**
     * Without this reset, a later test would inherit the fake payment result or the TestScheduler
     * installed by cancelledDepositAssessStartsNoFreeze.
     */
    @After
    public void unpaid() {
        PayTask.setTestResult(null);
        RxJavaPlugins.reset();
    }

    /** A new order of a ready user, still to be completed; returns its number. */
    private static String newPendingOrder() throws Exception {
        String phone = Orders.readyUser();
        // createOrder needs an address id, so the first saved address of the ready user is taken
        // from the backend's record.
        String addressId = Backend.user(phone).getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString();
        // blockingFirst waits for the API call, so the order exists before any screen asks for its
        // list.
        return TestSupport.api().createOrder(101, 0, "", "", addressId, "114.0", "22.5", 1).blockingFirst().getData().order_no;
    }

    /** The to-be-completed screen, once it shows the single pending order. */
    private static ActivityController<TobeCompleteOrderActivity> openWithOneOrder() {
        ActivityController<TobeCompleteOrderActivity> c = Robolectric.buildActivity(TobeCompleteOrderActivity.class).setup();
        RecyclerView rv = c.get().findViewById(R.id.rv);
        // The adapter type changes once the list arrives; the empty state uses another adapter,
        // which is what the refresh in the first test waits for.
        TestSupport.waitFor(() -> rv.getAdapter() instanceof TobeCompleteOrderActivity.ToBeCompleteOneOrderAdapter);
        return c;
    }

    /** Whether a shown tip says 已下单, the answer to a deposit freeze that went through. */
    private static boolean orderedTipShown() {
        // Every dialog shown during the test is scanned, not only the latest one, so the tip still
        // counts if another dialog opened after it.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView tip = d.findViewById(R.id.tv_tip_message);
            if (tip != null && "已下单".contentEquals(tip.getText())) return true;
        }
        return false;
    }

    @Test
    public void pendingOrderIsDoneThroughFaceCheckAndFreeze() throws Exception {
        // The payment SDK returns this result map instead of running a real payment, so the freeze
        // step goes on without user input.
        PayTask.setTestResult(Collections.singletonMap("resultStatus", "9000"));
        String orderNo = newPendingOrder();
        ActivityController<TobeCompleteOrderActivity> c = openWithOneOrder();
        TobeCompleteOrderActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals("您有待完成的订单，请尽快完成认证", ((TextView) a.findViewById(R.id.mtv_notify)).getText().toString());

        TestSupport.click(TestSupport.row(rv, 0).findViewById(R.id.tv_do_order));
        Orders.faceChecked(c, orderNo);
        // Each poll moves the main looper 300 ms forward so the delayed steps after the face check
        // can run until the tip appears.
        TestSupport.waitFor(() -> {
            TestSupport.advance(300);
            return orderedTipShown();
        });
        assertTrue(Backend.confirmFreeze(orderNo)); // the deposit freeze string was issued

        // onRefresh is called directly in place of a pull gesture; the reloaded list no longer has
        // the finished order.
        a.onRefresh(a.findViewById(R.id.refresh)); // a pull to refresh drops the done order
        TestSupport.waitFor(() -> !(rv.getAdapter() instanceof TobeCompleteOrderActivity.ToBeCompleteOneOrderAdapter));
        assertEquals("暂时没有待完成的订单", ((TextView) TestSupport.row(rv, 0).findViewById(R.id.tv_empty_desc)).getText().toString());
    }

    @Test
    public void cancelledDepositAssessStartsNoFreeze() throws Exception {
        // On a TestScheduler, time only moves when triggerActions or advanceTimeBy is called, so
        // the test controls the count-down exactly.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock); // the assessment's count-down runs on it
        PayTask.setTestResult(Collections.singletonMap("resultStatus", "9000"));
        String orderNo = newPendingOrder();
        ActivityController<TobeCompleteOrderActivity> c = openWithOneOrder();
        TobeCompleteOrderActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.rv);
        TestSupport.click(TestSupport.row(rv, 0).findViewById(R.id.tv_do_order));
        Orders.faceChecked(c, orderNo);
        Dialog assess = ShadowDialog.getLatestDialog();
        TextView jump = assess.findViewById(R.id.tv_jump_assess);
        // triggerActions runs only the tasks that are due at the current virtual time; the poll
        // repeats until the label shows the expected count-down text.
        TestSupport.waitFor(() -> {
            clock.triggerActions();
            return "确定(2秒后自动跳转)".contentEquals(jump.getText());
        });

        assess.cancel(); // the back key
        // Four virtual seconds are more than the two the label shows, so a count-down that was
        // still running would have fired its jump by now.
        clock.advanceTimeBy(4, TimeUnit.SECONDS);
        // Runs whatever the scheduler step queued on the main looper.
        TestSupport.advance(0);
        // The adapter reference is kept so the wait below can tell when the refresh answer has
        // replaced the list.
        RecyclerView.Adapter<?> shown = rv.getAdapter();
        a.onRefresh(a.findViewById(R.id.refresh)); // a control request: its answer comes after any freeze's
        TestSupport.waitFor(() -> rv.getAdapter() != shown);
        assertFalse(orderedTipShown()); // no deposit freeze was made
    }

    @Test
    public void dialogShowsPassedListAndCloses() throws Exception {
        newPendingOrder();
        // The fetched list is passed as a Serializable extra under the key that the dialog
        // activity reads.
        Serializable list = (Serializable) TestSupport.api().getTobeCompleteList().blockingFirst().getData();
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TobeCompleteOrderDialogActivity.class).putExtra("tobeCompleteList", list);
        TobeCompleteOrderDialogActivity a = Robolectric.buildActivity(TobeCompleteOrderDialogActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(1, TestSupport.itemCount(rv));
        assertEquals("智能手机 Pro 256G", ((TextView) TestSupport.row(rv, 0).findViewById(R.id.tv_phone)).getText().toString());
        // The close button finishes the activity.
        TestSupport.click(a.findViewById(R.id.iv_close));
        assertTrue(a.isFinishing());
    }
}
