/*
 * Checks the shop home, which is the first tab of the older main screen, against the test backend
 * under Robolectric. Each test starts signed out. The signed-in test first waits for the async
 * load: three brand rows, the pending-order strip and the floating image. It then checks that the
 * pending-order dialog starts once and only once. After that it clicks each entry point in turn
 * and reads the intent that click started. The signed-out test checks that the strip stays gone
 * and that no dialog starts.
 */
package uni.ddzw123.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qiyukf.unicorn.api.ServiceStubActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.order.viewimpl.TobeCompleteOrderActivity;
import uni.ddzw123.mvp.views.order.viewimpl.TobeCompleteOrderDialogActivity;
import uni.ddzw123.mvp.views.product.viewimpl.BrandActivity;
import uni.ddzw123.mvp.views.product.viewimpl.HomeFragment;
import uni.ddzw123.mvp.views.product.viewimpl.ProductActivity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** Job 1: the shop home (product.HomeFragment), the older main screen's first tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopHomeTest {
    /**
     * Runs before every test, so each test begins with no kept user and the backend started; a
     * test that needs a user signs in on its own.
     */
    @Before
    public void signedOut() {
        Shop.signOut();
    }

    @Test
    public void showsSectionsPendingStripAndOpensEachPlace() {
        TestSupport.signIn("13800000003"); // the seed gives this user one order waiting to be completed
        // Tab 0 is the shop home; Shop.main builds the screen through setup, so the fragment is
        // attached before it is looked up by its tag.
        MainActivity a = Shop.main(0);
        HomeFragment home = Shop.tab(a, 0);
        RecyclerView brands = a.findViewById(R.id.productRv);
        View strip = a.findViewById(R.id.csl_wco);
        ViewGroup root = (ViewGroup) strip.getParent();
        // The floating image is taken as the last child of the strip's parent, because looking it
        // up by id could return a brand cell that shares the id.
        View floating = root.getChildAt(root.getChildCount() - 1); // R.id.img, an id the brand cells use too
        // Loading is asynchronous, so the assertions wait until all three conditions hold at once;
        // checking earlier would see an empty list or hidden views.
        TestSupport.waitFor(() -> TestSupport.itemCount(brands) == 3 && strip.getVisibility() == View.VISIBLE
                && floating.getVisibility() == View.VISIBLE);
        assertEquals("您有1笔订单待完成", ((TextView) a.findViewById(R.id.tv_home_wco)).getText().toString());
        // Nothing has been clicked yet, so the first started intent must be the pending-order
        // dialog that the load opened by itself.
        Intent dialog = TestSupport.nextStartedActivity();
        assertEquals(TobeCompleteOrderDialogActivity.class.getName(), TestSupport.targetClass(dialog));
        assertEquals(1, ((List<?>) dialog.getSerializableExtra("tobeCompleteList")).size());
        home.onRefresh(null); // asks again: the dialog opens once only
        TestSupport.settle(600);
        assertNull(TestSupport.nextStartedActivity());

        // Each click is followed at once by a read of the next started intent, so reordering the
        // clicks would pair an assertion with the wrong intent.
        TestSupport.click(TestSupport.row(brands, 0));
        Intent product = TestSupport.nextStartedActivity();
        assertEquals(ProductActivity.class.getName(), TestSupport.targetClass(product));
        assertEquals(1, product.getIntExtra("id", 0));
        // The category list is searched only under king_banner, because modelRv is an id that
        // other banners may also hold.
        TestSupport.click(TestSupport.row((RecyclerView) Shop.find(a.findViewById(R.id.king_banner), R.id.modelRv), 0));
        Intent brand = TestSupport.nextStartedActivity();
        assertEquals(BrandActivity.class.getName(), TestSupport.targetClass(brand));
        assertEquals(1, brand.getIntExtra("category_id", 0));
        TestSupport.click(a.findViewById(R.id.tv_home_wco_jump));
        assertEquals(TobeCompleteOrderActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(floating);
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(a.findViewById(R.id.kefu_iv));
        assertEquals(ServiceStubActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }

    @Test
    public void signedOutShowsNoPendingStrip() {
        MainActivity a = Shop.main(0);
        RecyclerView brands = a.findViewById(R.id.productRv);
        TestSupport.waitFor(() -> TestSupport.itemCount(brands) == 3);
        // This extra pause lets any late response land, so a strip or dialog that appears after
        // the list has filled would still fail the test.
        TestSupport.settle(300);
        assertEquals(View.GONE, a.findViewById(R.id.csl_wco).getVisibility());
        assertNull(TestSupport.nextStartedActivity());
    }
}
