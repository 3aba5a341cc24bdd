/*
 * Tests querying another number's orders. A fresh user starts with an empty history, requests an
 * SMS code for OTHER, enters the code Backend recorded and searches. This saves OTHER in the
 * user's history_phones and opens the result list with two seeded orders. Resuming the search
 * screen reloads the history, whose row can repeat the search or be deleted through its swipe
 * menu. The second test checks the messages for a short number, a missing code and a wrong code,
 * and that none of these adds history.
 */
package uni.ddzw123.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchListActivity;
import uni.ddzw123.user.UserSteps;

/** Job 4: querying the orders of another phone with an SMS code, and the phone history. */
@RunWith(RobolectricTestRunner.class)
public class ProgressSearchTest {
    private static final String OTHER = "13900000002"; // the seed has two orders of partners for it

    /**
     * Searches depth-first for a view whose class is named SwipeMenuView and that has children,
     * and returns its first child, which the test clicks as the delete item. Returns null when no
     * such view exists.
     */
    private static View swipeMenuItem(View v) {
        if (v.getClass().getSimpleName().equals("SwipeMenuView") && ((ViewGroup) v).getChildCount() > 0) {
            return ((ViewGroup) v).getChildAt(0);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = swipeMenuItem(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void codeQueryOpensResultsThenHistoryRequeriesAndDeletes() {
        TestSupport.api();
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        ActivityController<ProgressSearchActivity> controller = Robolectric.buildActivity(ProgressSearchActivity.class).setup();
        ProgressSearchActivity a = controller.get();
        TextView historyTitle = a.findViewById(R.id.tv_history_title);
        // A new user's history is empty, so its title is hidden once the history load answers.
        TestSupport.waitFor(() -> historyTitle.getVisibility() == View.GONE);

        UserSteps.type(a.findViewById(R.id.edit_search_phone), OTHER);
        TestSupport.click(a.findViewById(R.id.tv_verify_code));
        TextView codeButton = a.findViewById(R.id.tv_verify_code);
        // After a code is sent, the button shows a 重发验证码- countdown and stays disabled.
        TestSupport.waitFor(() -> codeButton.getText().toString().startsWith("重发验证码-"));
        assertFalse(codeButton.isEnabled());
        // Backend.lastCode yields the code Backend sent to OTHER, so the search goes through the
        // real code check.
        UserSteps.type(a.findViewById(R.id.edit_verify_code), Backend.lastCode(OTHER));
        TestSupport.clearStartedActivities();
        TestSupport.click(a.findViewById(R.id.tv_search));
        // Both the history write and the opened list are awaited, because either may finish first.
        TestSupport.waitFor(() -> Backend.user(phone).getAsJsonArray("history_phones").size() == 1);
        TestSupport.waitFor(() -> TestSupport.peekNextStartedActivity() != null);
        Intent results = TestSupport.nextStartedActivity();
        assertEquals(ProgressSearchListActivity.class.getName(), TestSupport.targetClass(results));
        // The intent carries the orders in "orderList", so the list shows them as soon as it is
        // built and the count is asserted right away.
        ProgressSearchListActivity list = Robolectric.buildActivity(ProgressSearchListActivity.class, results).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv);
        assertEquals(2, rows.getAdapter().getItemCount());
        View first = TestSupport.row(rows, 0);
        assertEquals("平板电脑 11英寸", ((TextView) first.findViewById(R.id.iv_product_name)).getText().toString());
        assertEquals("待审核", ((TextView) first.findViewById(R.id.tv_status)).getText().toString());
        assertEquals("订单取消", ((TextView) TestSupport.row(rows, 1).findViewById(R.id.tv_status)).getText().toString());

        controller.pause().resume(); // back on the search screen: the history is read again
        RecyclerView history = a.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> historyTitle.getVisibility() == View.VISIBLE);
        View row = TestSupport.row(history, 0);
        assertEquals(OTHER, ((TextView) row.findViewById(R.id.tv_search_phone)).getText().toString());
        // The history row's button repeats the query for the stored number without entering a
        // code.
        TestSupport.click(row.findViewById(R.id.tv_search_btn));
        // nextStartedActivity is read inside the loop, so an intent without two orders is
        // discarded and the next one is checked.
        TestSupport.waitFor(() -> {
            Intent again = TestSupport.nextStartedActivity();
            return again != null && again.getParcelableArrayListExtra("orderList").size() == 2;
        });

        // The delete item sits in the row's swipe menu and is clicked without swiping.
        View delete = swipeMenuItem(TestSupport.row(history, 0));
        assertNotNull(delete);
        TestSupport.click(delete);
        TestSupport.waitFor(() -> historyTitle.getVisibility() == View.GONE);
        // Deleting removes the number both from the server history and from the adapter.
        assertEquals(0, Backend.user(phone).getAsJsonArray("history_phones").size());
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void badPhoneOrMissingCodeGiveTheirMessages() {
        TestSupport.api();
        String phone = TestSupport.newPhone();
        TestSupport.signIn(phone);
        ProgressSearchActivity a = Robolectric.setupActivity(ProgressSearchActivity.class);
        // Seven digits fail the format check, both for sending a code and for searching.
        UserSteps.type(a.findViewById(R.id.edit_search_phone), "1390000");
        TestSupport.click(a.findViewById(R.id.tv_verify_code));
        assertEquals("手机号码格式不正确", TestSupport.lastToastText());
        TestSupport.click(a.findViewById(R.id.tv_search));
        assertEquals("手机号码格式不正确", TestSupport.lastToastText());
        UserSteps.type(a.findViewById(R.id.edit_search_phone), OTHER);
        TestSupport.click(a.findViewById(R.id.tv_search));
        // With a valid number, a missing code is caught before any request.
        assertEquals("请输入验证码", TestSupport.lastToastText());
        UserSteps.type(a.findViewById(R.id.edit_verify_code), "000000");
        TestSupport.click(a.findViewById(R.id.tv_search));
        // A wrong code is only reported after the server answers, so the toast is polled.
        TestSupport.waitFor(() -> "验证码错误".equals(TestSupport.lastToastText()));
        // None of the failed attempts adds OTHER to the history.
        assertEquals(0, Backend.user(phone).getAsJsonArray("history_phones").size());
    }
}
