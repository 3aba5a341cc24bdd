/*
 * Checks that each tappable entry on the home tab starts the right screen and sends its click
 * report. Both tests build the main screen with Home.home, which waits for the home data, then
 * clear recorded starts and click views in order. next() takes each started intent and asserts its
 * target. reported() polls the last report the backend received for a point until its
 * resource_mark matches. Every click that should open a screen is followed by a next(), so each
 * intent is checked against the click that produced it.
 */
package uni.ddzw123.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qiyukf.unicorn.api.ServiceStubActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.entry.viewimpl.HomeFragmentNew;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.AgreementActivity;
import uni.ddzw123.mvp.views.user.viewimpl.FeedbackActivity;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.user.viewimpl.MerchantDetailActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchActivity;
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchListActivity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** Opening content from the home tab: banner, navigation, small banner, merchant rows and goods, grade merchants, easy rent. */
@RunWith(RobolectricTestRunner.class)
public class HomeJumpTest {

    /**
     * Takes the next started intent and fails unless it targets the expected class; the intent is
     * returned so its extras can be checked.
     */
    private static Intent next(String expected) {
        Intent intent = TestSupport.nextStartedActivity();
        assertEquals(expected, TestSupport.targetClass(intent));
        return intent;
    }

    /**
     * Reports are sent asynchronously, so this polls until the last report for the point carries
     * the expected mark; the other lastReport arguments are passed as they stand.
     */
    private static void reported(int point, String mark) {
        TestSupport.waitFor(() -> TestSupport.lastReport("point", point, 0) != null && mark.equals(TestSupport.lastReport("point", point, 0).get("resource_mark").getAsString()));
    }

    @Test
    public void loggedOutBannerGoesToLoginAndIsStillReported() {
        // Logged out, the first banner still sends its report with mark 101 even though it routes
        // to login.
        MainModel.getInstance().setUser(null);
        MainActivity[] main = new MainActivity[1];
        Home.home(main);
        TestSupport.clearStartedActivities();
        TestSupport.clickBanner(main[0].findViewById(R.id.banner), 0);
        next(Login2Activity.class.getName());
        reported(1, "101");
    }

    @Test
    public void everyHomeEntryOpensItsTargetWithItsReport() {
        User user = TestSupport.signIn("13800000001");
        String base = TestSupport.backend().baseUrl();
        // Without this, the third banner's alipays link would not open.
        TestSupport.alipayInstalled();
        MainActivity[] main = new MainActivity[1];
        HomeFragmentNew home = Home.home(main);
        TestSupport.clearStartedActivities();

        Banner<?, ?> banner = main[0].findViewById(R.id.banner);
        TestSupport.clickBanner(banner, 0);
        Intent merchant = next(MerchantDetailActivity.class.getName());
        // Banner 0 opens merchant 101 with fromPage 2, the same source and id that
        // MerchantDetailTest uses for its brand merchant.
        assertEquals(2, merchant.getIntExtra("fromPage", -1));
        assertEquals(101, merchant.getIntExtra("merchantId", -1));
        reported(1, "101");
        TestSupport.clickBanner(banner, 1);
        // Banner 1 is an own-host H5 link, so the signed-in user's token is appended to it.
        assertEquals(base + "h5/activity?id=102&token=" + user.getToken(), next(WebActivity.class.getName()).getStringExtra("url"));
        TestSupport.clickBanner(banner, 2);
        Intent alipay = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp"));
        reported(1, "103");

        RecyclerView list = main[0].findViewById(R.id.rv_merchant_list);
        ViewGroup nav = TestSupport.row(list, 0).findViewById(R.id.flex_navigation);
        // The five navigation children open these targets in order, and their report marks are 201
        // + i, giving 201 to 205.
        String[] targets = {MerchantDetailActivity.class.getName(), ProgressSearchActivity.class.getName(),
                ProgressSearchListActivity.class.getName(), FeedbackActivity.class.getName(), ServiceStubActivity.class.getName()};
        for (int i = 0; i < targets.length; i++) {
            TestSupport.click(nav.getChildAt(i));
            Intent opened = next(targets[i]);
            // Only the first navigation item opens a merchant detail, and it does so with fromPage
            // 1.
            if (i == 0) assertEquals(1, opened.getIntExtra("fromPage", -1));
            reported(2, String.valueOf(201 + i));
        }

        // Row 1 is the small banner; its first slide opens the agreement screen and reports point
        // 3 with mark 401.
        TestSupport.clickBanner(TestSupport.row(list, 1).findViewById(R.id.tip_banner), 0);
        next(AgreementActivity.class.getName());
        reported(3, "401");

        // Row 2 is a merchant opened natively with fromPage 0, while row 3 opens its merchant as
        // an H5 page carrying the token.
        TestSupport.click(TestSupport.row(list, 2));
        Intent row = next(MerchantDetailActivity.class.getName());
        assertEquals(1, row.getIntExtra("merchantId", -1));
        assertEquals(0, row.getIntExtra("fromPage", -1));
        TestSupport.click(TestSupport.row(list, 3));
        assertEquals(base + "h5/merchant?id=2&token=" + user.getToken(), next(WebActivity.class.getName()).getStringExtra("url"));
        RecyclerView goods = TestSupport.row(list, 3).findViewById(R.id.rv_merchant);
        // The nested goods list must be laid out before its view holders exist to be clicked.
        TestSupport.layout(goods);
        TestSupport.click(goods.findViewHolderForAdapterPosition(0).itemView);
        next(WebActivity.class.getName());

        // The grade-merchant entry opens a dialog listing two merchants; it is dismissed so it
        // does not linger as the latest dialog.
        TestSupport.click(TestSupport.row(list, 0).findViewById(R.id.tv_grade_merchant));
        Dialog grade = ShadowDialog.getLatestDialog();
        assertEquals(2, ((ViewGroup) grade.findViewById(R.id.felx_grade_merchant)).getChildCount());
        grade.dismiss();
        // The easy-rent link comes from the app config the main screen loads separately, so the
        // click waits until that config has arrived.
        TestSupport.waitFor(() -> main[0].appConfigResp != null);
        TestSupport.click(TestSupport.row(list, 0).findViewById(R.id.tv_rent));
        Intent rent = next(WebActivity.class.getName());
        assertEquals(main[0].appConfigResp.getH5_easy_rent_url(), rent.getStringExtra("url"));
        assertEquals("放心租赁", rent.getStringExtra("title"));
        assertTrue(home.isAdded());
    }
}
