/*
 * Opens product 1 with activity A1, taps the rent button and keeps the SKU sheet's view in sheet,
 * which tag, price and every confirm click read. openSheet must therefore run before those
 * helpers. The first test walks through choosing specs and the effect of stock. It then covers the
 * price reset on an incomplete choice, and the sign-in and Alipay-binding gates in that order. It
 * ends by picking the security option and the first merchant, and reads the extras passed to
 * ConfirmActivity. The second test picks the other merchant and waits for an Alipay link intent
 * after the tip delay.
 */
package uni.ddzw123.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.ConfirmBeanV2;
import uni.ddzw123.mvp.views.order.viewimpl.ConfirmActivity;
import uni.ddzw123.mvp.views.other.sku.SkuDialogFragment;
import uni.ddzw123.mvp.views.product.viewimpl.ProductDetailActivity;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.user.viewimpl.LoginZhifubaoDialogActivity;

/** Job 6: the SKU sheet: choosing, stock and selection checks, the gates, and the two kinds of merchant. */
@RunWith(RobolectricTestRunner.class)
public class SkuDialogTest {
    /**
     * Null until openSheet sets it; tag, price and the confirm clicks all read it.
     */
    private View sheet;

    @Before
    public void signedOut() {
        Shop.signOut();
    }

    private void openSheet() {
        ProductDetailActivity a = ProductDetailTest.open(new Intent(RuntimeEnvironment.getApplication(),
                ProductDetailActivity.class).putExtra("id", 1).putExtra("activity_id", "A1"));
        TestSupport.click(a.findViewById(R.id.zulin));
        sheet = ((SkuDialogFragment) a.getSupportFragmentManager().findFragmentByTag("sku_dialog")).getView();
    }

    /** Tag i of spec group g (颜色: 曜石黑, 星光白; 容量: 256G). */
    private View tag(int g, int i) {
        // The children of sku_wrapper are the spec groups in order, and each group's flSpecs holds
        // its tags; tag(0, 1) is therefore the second tag of the first group.
        ViewGroup groups = sheet.findViewById(R.id.sku_wrapper);
        return ((ViewGroup) groups.getChildAt(g).findViewById(R.id.flSpecs)).getChildAt(i);
    }

    private String price() {
        // Shop.texts ends each visible text with a newline, which is why the expected prices end
        // with "\n".
        return Shop.texts(sheet.findViewById(R.id.tv_price));
    }

    /**
     * The second sign-in reloads the kept user after the binding; the user kept by the first
     * sign-in was fetched before the binding and would still fail the gate.
     */
    private void bindAlipay(String phone) {
        TestSupport.signIn(phone);
        TestSupport.api().bindAliPay("auth-" + phone).blockingFirst();
        TestSupport.signIn(phone); // the user now says state_alipay
    }

    /**
     * The merchant dialog appears asynchronously, so this waits first for a showing dialog that
     * contains rv_merchant and then for both merchant rows.
     */
    private RecyclerView merchants() {
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_merchant) != null);
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.rv_merchant);
        TestSupport.waitFor(() -> TestSupport.itemCount(list) == 2);
        return list;
    }

    @Test
    public void choosesChecksGatesAndConfirmsWithTheDockedMerchant() {
        openSheet();
        assertTrue(tag(0, 0).isSelected() && tag(1, 0).isSelected()); // the first SKU in stock
        assertEquals(0.4f, tag(0, 1).getAlpha(), 0.01f); // 星光白 256G has no stock
        assertEquals("¥ 6.80 /天起\n", price());
        // A tap on the dimmed, out-of-stock tag changes nothing: the first tag stays selected.
        TestSupport.click(tag(0, 1));
        assertTrue(tag(0, 0).isSelected());
        TestSupport.click(tag(1, 0)); // 256G off: no whole SKU chosen
        assertEquals("¥ 0.00 /天起\n", price());
        // While no whole SKU is chosen, confirm starts nothing.
        TestSupport.click(sheet.findViewById(R.id.tv_sku_confirm));
        assertNull(TestSupport.nextStartedActivity());
        // Selecting 256G again restores a whole SKU, so the gate checks below are reached.
        TestSupport.click(tag(1, 0));

        // When signed out, confirm routes to sign-in. Once signed in without a bound Alipay
        // account, the next confirm routes to the Alipay sign-in dialog instead.
        TestSupport.click(sheet.findViewById(R.id.tv_sku_confirm));
        assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.signIn("13800000011");
        TestSupport.click(sheet.findViewById(R.id.tv_sku_confirm));
        assertEquals(LoginZhifubaoDialogActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));

        bindAlipay("13800000011");
        // Ticking the guarantee option is what makes isSelectedSecurity true and puts the security
        // extra on the confirm intent.
        TestSupport.click(sheet.findViewById(R.id.bao_zhang_ll));
        TestSupport.click(sheet.findViewById(R.id.tv_sku_confirm));
        TestSupport.click(TestSupport.row(merchants(), 0)); // 数码优选 takes the order here
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Intent confirm = TestSupport.nextStartedActivity();
        assertEquals(ConfirmActivity.class.getName(), TestSupport.targetClass(confirm));
        assertEquals(101, confirm.getIntExtra("skuId", 0));
        assertEquals(1, confirm.getIntExtra("merchantId", 0));
        assertEquals("A1", confirm.getStringExtra("activityId"));
        assertTrue(confirm.getBooleanExtra("isSelectedSecurity", false));
        assertEquals("碎屏保障", ((ConfirmBeanV2.Security) confirm.getSerializableExtra("security")).name);
    }

    @Test
    public void otherMerchantOpensItsChannelInAlipay() {
        // Makes Alipay count as installed, so the screen can start the mini-program link.
        TestSupport.alipayInstalled();
        bindAlipay("13800000012");
        openSheet();
        TestSupport.click(sheet.findViewById(R.id.tv_sku_confirm));
        TestSupport.click(TestSupport.row(merchants(), 1)); // 潮玩租赁 takes orders in its own mini program
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        // Moves the clock past the tip. Each poll then takes one started intent, so any intents
        // started before the Alipay link are passed over until it appears.
        TestSupport.advance(2100); // the tip shows for 2 s
        TestSupport.waitFor(() -> {
            Intent next = TestSupport.nextStartedActivity();
            return next != null && String.valueOf(next.getData()).startsWith("alipays://platformapi/startapp?appId=2021000000000003");
        });
    }
}
