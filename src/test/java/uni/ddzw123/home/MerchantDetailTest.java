/*
 * Checks the merchant detail screen and its rent button. open() starts the screen with an id, a
 * source page and a title, then waits until the title shows, which signals that the details
 * loaded. The rent-gate test presses the same button three times, and each press leads somewhere
 * new because state moves on. The first press collects user info through a form and a finance
 * popup, the second shows the VIP dialog, and the third shows the Alipay dialog. The stub
 * Backend's record for the test's own phone is read back to confirm what the form sent.
 */
package uni.ddzw123.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.user.viewimpl.MerchantDetailActivity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** Merchant detail by source, the rent gate (info form, risk routing, finance popup) and the VIP / Alipay links. */
@RunWith(RobolectricTestRunner.class)
public class MerchantDetailTest {

    /**
     * fromPage selects where the details come from; the first test pairs each source with a
     * merchant id that source knows.
     */
    private static MerchantDetailActivity open(int id, int fromPage, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantDetailActivity.class)
                .putExtra("merchantId", id).putExtra("fromPage", fromPage).putExtra("showTitle", name);
        MerchantDetailActivity page = Robolectric.buildActivity(MerchantDetailActivity.class, intent).setup().get();
        // Waiting for the shown name also waits for the detail request to finish.
        TestSupport.waitFor(() -> name.contentEquals(((TextView) page.findViewById(R.id.tv_merchant_name)).getText()));
        return page;
    }

    @Test
    public void detailComesFromThePageItWasOpenedFromWithItsZonesAndReport() {
        TestSupport.signIn(TestSupport.newPhone());
        MerchantDetailActivity page = open(1, 0, "数码优选");
        ViewGroup tags = page.findViewById(R.id.ll_merchant_tags);
        assertEquals("免押金", ((TextView) tags.getChildAt(0)).getText().toString());
        RecyclerView zones = page.findViewById(R.id.rv_merchant_zone);
        // The zone list holds a recommend entry followed by the merchant's single zone.
        assertEquals(2, zones.getAdapter().getItemCount()); // recommend + one zone
        TestSupport.layout(zones);
        assertEquals("热租手机", ((TextView) zones.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_zone_name)).getText().toString());
        // Opening the detail reports point 4 with the merchant id as its mark.
        TestSupport.waitFor(() -> TestSupport.lastReport("point", 4, 0) != null && "1".equals(TestSupport.lastReport("point", 4, 0).get("resource_mark").getAsString()));
        open(201, 1, "精选商家");
        open(101, 2, "品牌商家");
    }

    @Test
    public void rentGateCollectsInfoThenRoutesByRiskThenOffersVipAndAlipay() {
        String phone = TestSupport.newPhone();
        User user = TestSupport.signIn(phone);
        String base = TestSupport.backend().baseUrl();
        // The config's no-deposit link is stored in MMKV before the page opens; the VIP step below
        // expects that link with the token appended.
        MMKV.defaultMMKV().putString("h5_no_deposit_url",
                TestSupport.api().getAppConfigInfo("").blockingFirst().getData().getH5_no_deposit_url());
        TestSupport.alipayInstalled();
        MerchantDetailActivity page = open(1, 0, "数码优选");
        TestSupport.clearStartedActivities();

        // First press: no info is known yet, so the info form opens.
        TestSupport.click(page.findViewById(R.id.tv_merchant_btn));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_name) != null);
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("完善资料", ((TextView) form.findViewById(R.id.tv_title)).getText().toString());
        ((TextView) form.findViewById(R.id.edit_name)).setText("李雷");
        ((TextView) form.findViewById(R.id.edit_id)).setText("110101199001011234");
        CheckedTextView agree = form.findViewById(R.id.ctv_secret);
        // The agreement box is guarded: the first click opens the agreement page and leaves it
        // unchecked, and the second click ticks it.
        TestSupport.click(agree); // not read yet: opens the agreement instead of ticking
        assertFalse(agree.isChecked());
        assertEquals(base + "h5/agreement/info", TestSupport.nextStartedActivity().getStringExtra("url"));
        TestSupport.click(agree);
        assertTrue(agree.isChecked());
        // A failing grade is what sends the flow through the finance popup to the risk page.
        TestSupport.click(((ViewGroup) form.findViewById(R.id.flex_sesame)).getChildAt(0)); // "1": below the pass grades
        TestSupport.click(form.findViewById(R.id.tv_sure));

        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        assertFalse(form.isShowing());
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure)); // finance popup
        // The web page starts only after a network round trip, so this peeks until it appears
        // before taking it.
        TestSupport.waitFor(() -> WebActivity.class.getName().equals(TestSupport.targetClass(TestSupport.peekNextStartedActivity())));
        assertEquals(base + "h5/risk/next?token=" + user.getToken(), TestSupport.nextStartedActivity().getStringExtra("url"));
        // The backend record for this phone must hold the form's name, the merchant id and at
        // least one finance asset.
        JsonObject held = Backend.user(phone);
        assertEquals("李雷", held.getAsJsonObject("improve_info").get("name").getAsString());
        assertEquals(1, held.getAsJsonObject("improve_info").get("merchant_id").getAsInt());
        assertTrue(held.getAsJsonArray("finance_assets").size() > 0);

        TestSupport.click(page.findViewById(R.id.tv_merchant_btn)); // info known now: the VIP dialog
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_vip) != null);
        Dialog vip = ShadowDialog.getLatestDialog();
        TestSupport.click(vip.findViewById(R.id.tv_go_vip));
        // The VIP button opens the no-deposit page with the token and the customer button shown.
        Intent noDeposit = TestSupport.nextStartedActivity();
        assertEquals(base + "h5/no-deposit?token=" + user.getToken(), noDeposit.getStringExtra("url"));
        assertTrue(noDeposit.getBooleanExtra("showCustomer", false));

        TestSupport.click(page.findViewById(R.id.tv_merchant_btn));
        // The third press must bring up a new dialog rather than the old VIP one, this time with
        // the Alipay button.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != vip && ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_alipay) != null);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_go_alipay));
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.iv_merchant_detail_jump));
        // After the jump dialog shows, Alipay opens only once time has passed; advancing 2100 ms
        // lets the delayed start run.
        TestSupport.advance(2100);
        Intent alipay = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, alipay.getAction());
        assertTrue(alipay.getDataString().startsWith("alipays://platformapi/startapp?appId=2021000000000002"));
    }
}
