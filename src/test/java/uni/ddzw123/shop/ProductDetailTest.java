package uni.ddzw123.shop;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.product.viewimpl.ProductDetailActivity;

/** Job 5: the product detail, opened from a link, with its picture viewer, dialogs and the rent sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {
    /**
     * The detail frame turns visible only after the goods load, so later steps can rely on the
     * page's data.
     */
    static ProductDetailActivity open(Intent intent) {
        ProductDetailActivity a = Shop.launch(ProductDetailActivity.class, intent);
        TestSupport.waitFor(() -> a.findViewById(R.id.detail_fl).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void linkShowsTheGoodsAndOpensViewerDialogsAndSheet() {
        // An ACTION_VIEW intent with an explicit class, as a link gives it; the id and activity_id
        // come from the URI.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("shop://goods?id=1&activity_id=A1"),
                RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        ProductDetailActivity a = open(link);
        String shown = Shop.texts(a.findViewById(R.id.detail_fl)); // names pass through ToDBC: ，becomes ,
        // Each fragment is checked on its own, so layout order and extra text don't matter.
        for (String part : new String[]{"智能手机 Pro 256G", "旗舰影像,信用免押", "1/2", "¥ 6.80 /天起", "立减50",
                "1.2万人租赁中", "30天起租", "商品详情"}) {
            assertTrue(part + " in " + shown, shown.contains(part));
        }
        TestSupport.click(a.findViewById(R.id.tv_detail_condition));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.click(a.findViewById(R.id.ctv_detail_service_3));
        // The service choices are exclusive: checking the third leaves the first unchecked.
        assertTrue(((CheckedTextView) a.findViewById(R.id.ctv_detail_service_3)).isChecked());
        assertFalse(((CheckedTextView) a.findViewById(R.id.ctv_detail_service_1)).isChecked());

        Banner<?, ?> banner = a.findViewById(R.id.banner);
        // ViewPager2's first child is its inner RecyclerView, whose children are the banner pages.
        ViewGroup pages = (ViewGroup) banner.getViewPager2().getChildAt(0);
        TestSupport.advance(1000); // the viewer ignores a tap that comes soon after another
        TestSupport.click(pages.getChildAt(0));
        // String.valueOf keeps a null class as readable text in the failure message.
        String viewer = String.valueOf(TestSupport.targetClass(TestSupport.nextStartedActivity()));
        assertTrue(viewer, viewer.startsWith("com.luck.picture.lib"));

        TestSupport.click(a.findViewById(R.id.zulin));
        // The rent button adds the sheet as a fragment tagged sku_dialog.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("sku_dialog"));
    }

    @Test
    public void unknownGoodsShowsTheErrorView() {
        // No goods with id 999 exist in the test data, so the load fails.
        ProductDetailActivity a = Shop.launch(ProductDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", 999));
        TestSupport.waitFor(() -> a.mRootFl.getChildAt(a.mRootFl.getChildCount() - 1) == a.getErroyView());
        assertEquals(View.GONE, a.findViewById(R.id.detail_fl).getVisibility());
    }
}
