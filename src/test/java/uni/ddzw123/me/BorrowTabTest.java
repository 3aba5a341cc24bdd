/*
 * Drives the loan-market tab of the main screen under Robolectric against Backend. The first test
 * checks the two product rows and the banner, and that tapping a row or the banner opens
 * WebActivity with a token-bearing URL and files a "borrow" report. The second checks that a
 * signed-out user sees an empty list until sign-in and a manual refresh. Each test sets the
 * sign-in state before calling borrowTab, because the tab is built while MainActivity is set up.
 */
package uni.ddzw123.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.BorrowFragment;
import uni.ddzw123.mvp.views.web.WebActivity;

/** Job 2: the Borrow tab (loan market) of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BorrowTabTest {
    /**
     * Starts MainActivity on tab index 1 and looks the fragment up by the tag "main_tab_1". The
     * extra and the tag must name the same index, or the lookup returns another tab (failing the
     * cast) or null.
     */
    private static BorrowFragment borrowTab() {
        TestSupport.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showIndex", 1)).setup().get();
        return (BorrowFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_1");
    }

    @Test
    public void productsAndBannerOpenWithTheirReports() {
        User user = TestSupport.signIn(TestSupport.newPhone());
        View v = borrowTab().getView();
        RecyclerView list = v.findViewById(R.id.rv_borrow);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter is filled only once the backend answers, so the test polls until both seeded
        // products are present before reading any row.
        TestSupport.waitFor(() -> adapter.getData().size() == 2);
        assertEquals(View.VISIBLE, v.findViewById(R.id.banner_wrapper).getVisibility());
        View first = TestSupport.row(list, 0);
        assertEquals("信用贷", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("最快10分钟到账随借随还", ((TextView) first.findViewById(R.id.tv_label)).getText().toString());
        assertEquals("1000-50000", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("0.6%", ((TextView) first.findViewById(R.id.tv_rate)).getText().toString());
        // Only the first product carries the recommend badge. The second row shows that the flag
        // hides it rather than leaving it visible by default.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_merchant_recommend).getVisibility());
        assertEquals(View.GONE, TestSupport.row(list, 1).findViewById(R.id.iv_merchant_recommend).getVisibility());

        TestSupport.clearStartedActivities();
        // The report count is taken first so that lastReport considers only entries filed after
        // this tap, not ones left by setup or by earlier tests.
        int before = Backend.reports().size();
        TestSupport.click(TestSupport.row(list, 1));
        Intent web = TestSupport.nextStartedActivity();
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(web));
        // The opened URL is the product's link with the user's token appended, while the report's
        // jump_link checked below keeps the link without the token.
        assertEquals(Backend.current().baseUrl() + "h5/loan?id=2&token=" + user.getToken(), web.getStringExtra("url"));
        // A product row passes its id as borrowId; the banner tap below passes none.
        assertEquals("2", web.getStringExtra("borrowId"));
        TestSupport.waitFor(() -> TestSupport.lastReport("borrow", 0, before) != null);
        JsonObject report = TestSupport.lastReport("borrow", 0, before);
        assertEquals("2", report.get("resource_id").getAsString());
        assertEquals("p2", report.get("partner_id").getAsString());
        assertEquals(Backend.current().baseUrl() + "h5/loan?id=2", report.get("jump_link").getAsString());

        int beforeBanner = Backend.reports().size();
        // Banner item 0 points at the same h5/loan page with id 601, so it gets the same token
        // suffix but no borrowId.
        TestSupport.clickBanner((Banner<?, ?>) v.findViewById(R.id.banner_borrow), 0);
        Intent bannerWeb = TestSupport.nextStartedActivity();
        assertEquals(Backend.current().baseUrl() + "h5/loan?id=601&token=" + user.getToken(), bannerWeb.getStringExtra("url"));
        assertNull(bannerWeb.getStringExtra("borrowId"));
        TestSupport.waitFor(() -> TestSupport.lastReport("borrow", 0, beforeBanner) != null);
        assertEquals("601", TestSupport.lastReport("borrow", 0, beforeBanner).get("resource_id").getAsString());
    }

    @Test
    public void signedOutShowsNothingUntilRefreshAfterSignIn() {
        TestSupport.api();
        MainModel.getInstance().setUser(null);
        BorrowFragment borrow = borrowTab();
        View v = borrow.getView();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) v.findViewById(R.id.rv_borrow)).getAdapter();
        // settle(300) lets any pending load finish; with no user the list must still be empty and
        // show its empty view.
        TestSupport.settle(300);
        assertEquals(0, adapter.getData().size());
        assertEquals(true, adapter.hasEmptyView());

        TestSupport.signIn(TestSupport.newPhone());
        // Signing in alone does not reload the list; only after onRefresh is called directly does
        // it fill with the two products.
        borrow.onRefresh((RefreshLayout) v.findViewById(R.id.refresh));
        TestSupport.waitFor(() -> adapter.getData().size() == 2);
    }
}
