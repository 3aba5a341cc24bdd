/*
 * Tests the order screen's tabs, the order detail page and paging, all against the backend. tab
 * finds a tab's fragment by the "f" + position tag that ViewPager2's FragmentStateAdapter gives
 * with default item ids, and returns its list. Rows are checked for their action text and for
 * where taps lead. The paging test starts a second backend with raised limits and points the API
 * at it, then restores the shared backend in a finally block.
 */
package uni.ddzw123.order;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.order.viewimpl.Order2Activity;
import uni.ddzw123.mvp.views.order.viewimpl.OrderDetailActivity;
import uni.ddzw123.mvp.views.order.viewimpl.SuperOrderFragment;

/** Jobs 4 and 5: order tabs by state with each row's action, 15 a page, and the order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    private static RecyclerView tab(Order2Activity a, int position) {
        // The fragment may not exist yet right after the screen opens or the page changes, so the
        // lookup waits for it instead of reading a null.
        TestSupport.waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("f" + position);
        RecyclerView rv = f.requireView().findViewById(R.id.rv);
        return rv;
    }

    @Test
    public void tabsListOrdersByStateWithTheirActions() {
        TestSupport.signIn("13800000001"); // seed: one order awaiting receipt (16), one being leased (25)
        Intent start = new Intent(RuntimeEnvironment.getApplication(), Order2Activity.class).putExtra("startPage", 4);
        // visible() attaches the window so views are measured and laid out; without it the widths
        // compared below would be zero.
        Order2Activity a = Robolectric.buildActivity(Order2Activity.class, start).setup().visible().get();
        android.view.ViewGroup tabs = a.findViewById(R.id.tab_layout); // eight titles: the strip scrolls
        // The strip's content is wider than the strip itself, which holds only when the tabs
        // scroll rather than fit.
        assertTrue(tabs.getChildAt(0).getWidth() > tabs.getWidth());
        RecyclerView receipt = tab(a, 4);
        assertEquals(SuperOrderFragment.class, a.getSupportFragmentManager().findFragmentByTag("f4").getClass());
        TestSupport.waitFor(() -> TestSupport.itemCount(receipt) == 1);
        assertEquals("查看物流", ((TextView) TestSupport.row(receipt, 0).findViewById(R.id.tv_operation)).getText().toString());
        // The row's action opens a logistics dialog whose courier name is filled after loading, so
        // the test waits for it.
        TestSupport.click(TestSupport.row(receipt, 0).findViewById(R.id.tv_operation));
        TextView company = ShadowDialog.getLatestDialog().findViewById(R.id.tv_express_name);
        TestSupport.waitFor(() -> company.getText().toString().contains("顺丰速运"));

        // Tapping the row outside its action button opens the detail page with that order's
        // number.
        TestSupport.click(receipt.findViewHolderForAdapterPosition(0).itemView);
        Intent detail = TestSupport.nextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), TestSupport.targetClass(detail));
        assertEquals("DD2024010100001", detail.getStringExtra("orderNo"));

        // The page switch runs on the UI thread without smooth scrolling, so tab 0's fragment is
        // created directly; it lists both seeded orders.
        a.runOnUiThread(() -> ((androidx.viewpager2.widget.ViewPager2) a.findViewById(R.id.viewPager2)).setCurrentItem(0, false));
        RecyclerView all = tab(a, 0);
        TestSupport.waitFor(() -> TestSupport.itemCount(all) == 2);
    }

    @Test
    public void detailShowsStateActionAndContact() throws Exception {
        TestSupport.signIn("13800000001");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", "DD2024010200002");
        OrderDetailActivity a = Robolectric.buildActivity(OrderDetailActivity.class, i).setup().get();
        TextView action = a.findViewById(R.id.tv_state_operation);
        TestSupport.waitFor(() -> action.getText().length() > 0);
        // This seeded order's state offers repayment as its action.
        assertEquals("去还款", action.getText().toString());
        assertEquals("DD2024010200002", ((TextView) a.findViewById(R.id.tv_order_no)).getText().toString());

        String phone = Orders.readyUser(); // a fresh order waits to be rented: WeChat service contact
        String addressId = Backend.user(phone).getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString();
        String orderNo = TestSupport.api().createOrder(101, 0, "", "", addressId, "114.0", "22.5", 1).blockingFirst().getData().order_no;
        OrderDetailActivity b = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderNo", orderNo)).setup().get();
        TextView rent = b.findViewById(R.id.tv_state_operation);
        TestSupport.waitFor(() -> "去租赁".contentEquals(rent.getText()));
        assertEquals("包邮", ((TextView) b.findViewById(R.id.post_way)).getText().toString());
        assertEquals("已认证(李*)", ((TextView) b.findViewById(R.id.auth_tv)).getText().toString());
        assertEquals("专属微信客服", ((TextView) b.findViewById(R.id.tv_contact_kefu)).getText().toString());
        TestSupport.click(b.findViewById(R.id.rl_bottom_operation));
        // Tapping the bottom action of this order ends in the toast saying the WeChat version is
        // too low, which is what the wait looks for.
        TestSupport.waitFor(() -> "当前微信版本过低，请升级微信".equals(TestSupport.lastToastText()));
    }

    @Test
    public void pagesPastFifteenOrdersAndRefreshes() throws Exception {
        // A server of its own: the shared one has 10 of this SKU and allows 3 pending orders.
        Backend shared = TestSupport.backend();
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/backend/seed-b.json")), UTF_8)).getAsJsonObject();
        // Raising the order limit and the first SKU's stock to 99 lets seventeen orders be placed,
        // beyond the first page of fifteen.
        seed.addProperty("order_limit", 99);
        seed.getAsJsonArray("goods").get(0).getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject().addProperty("stock", 99);
        Path file = Files.createTempFile("seed-b", ".json");
        Files.write(file, seed.toString().getBytes(UTF_8));
        // Once this server starts, Backend hooks such as Backend.user act on it, so the user and
        // orders below exist only here.
        Backend own = Backend.start(0, file);
        // The app reads its API base from this property, so its requests now go to the new server.
        System.setProperty("ddzw.api.base", own.baseUrl());
        try {
            String phone = Orders.readyUser();
            String addressId = Backend.user(phone).getAsJsonArray("addresses").get(0).getAsJsonObject().get("id").getAsString();
            for (int i = 0; i < 17; i++) TestSupport.api().createOrder(101, 0, "", "", addressId, "114.0", "22.5", 1).blockingFirst();
            Order2Activity a = Robolectric.buildActivity(Order2Activity.class).setup().visible().get();
            RecyclerView all = tab(a, 0);
            TestSupport.waitFor(() -> TestSupport.itemCount(all) == 15);
            SuperOrderFragment f = (SuperOrderFragment) a.getSupportFragmentManager().findFragmentByTag("f0");
            SmartRefreshLayout refresh = f.requireView().findViewById(R.id.refresh);
            // Loading more fetches the second page and adds its two orders; refreshing reloads
            // from the first page and drops back to fifteen rows.
            f.onLoadMore(refresh);
            TestSupport.waitFor(() -> TestSupport.itemCount(all) == 17);
            f.onRefresh(refresh);
            TestSupport.waitFor(() -> TestSupport.itemCount(all) == 15);
        } finally {
            // Restoring the property and the Backend current field in finally puts the shared
            // server back even when an assertion fails.
            own.stop();
            System.setProperty("ddzw.api.base", shared.baseUrl());
            Field current = Backend.class.getDeclaredField("current"); // the hooks act on the server started last
            current.setAccessible(true);
            current.set(null, shared);
        }
    }
}
