/*
 * Tests the order-progress list for the signed-in user's own number. With orders, it shows one row
 * per Backend order and a 切换号码 title action. With no orders, it shows an empty view whose link
 * does the switch instead. Both ways of switching open ProgressSearchActivity and finish the list.
 */
package uni.ddzw123.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchListActivity;

/** Job 5: the progress of my own orders, and switching to another number. */
@RunWith(RobolectricTestRunner.class)
public class ProgressListTest {
    @Test
    public void myOrdersThenSwitchNumber() {
        TestSupport.api();
        TestSupport.signIn("13800000001");
        // Read from Backend so the row count and the first row are compared against the seed
        // rather than fixed numbers.
        List<JsonObject> mine = Backend.orders("13800000001");
        ProgressSearchListActivity a = Robolectric.setupActivity(ProgressSearchListActivity.class);
        assertEquals("查询结果", a.mTitle.getText().toString());
        RecyclerView rows = a.findViewById(R.id.rv);
        // Rows arrive after the request answers, so the count is polled.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == mine.size());
        // Guards against an empty seed, which would let the count check above pass with no rows at
        // all.
        assertTrue(mine.size() > 0);
        assertEquals(View.VISIBLE, a.mRightText.getVisibility());
        assertEquals("切换号码", a.mRightText.getText().toString());
        View first = TestSupport.row(rows, 0);
        assertEquals(mine.get(0).get("name").getAsString(), ((TextView) first.findViewById(R.id.iv_product_name)).getText().toString());
        assertEquals(mine.get(0).get("tenant_name").getAsString(), ((TextView) first.findViewById(R.id.tv_merchant_name)).getText().toString());

        TestSupport.clearStartedActivities();
        TestSupport.click(a.mRightText);
        assertEquals(ProgressSearchActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        // Switching finishes this screen instead of stacking the search screen on top of it.
        assertTrue(a.isFinishing());
    }

    @Test
    public void noOrdersShowTheEmptyViewWhoseLinkSwitchesNumber() {
        TestSupport.api();
        // A fresh number has no orders.
        TestSupport.signIn(TestSupport.newPhone());
        ProgressSearchListActivity a = Robolectric.setupActivity(ProgressSearchListActivity.class);
        RecyclerView rows = a.findViewById(R.id.rv);
        // Once the request has answered, row 0 is the adapter's empty view, which holds the
        // change-phone link.
        TestSupport.answered();
        View change = TestSupport.row(rows, 0).findViewById(R.id.tv_change_phone);
        // With no orders the title action is hidden, and the empty view's link takes its place.
        assertEquals(View.GONE, a.mRightText.getVisibility());
        TestSupport.clearStartedActivities();
        TestSupport.click(change);
        assertEquals(ProgressSearchActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        assertTrue(a.isFinishing());
    }
}
