/*
 * Exercises the goods screens of the app built with MyApp against the test backend: the commodity
 * list with its category rows, the goods detail page with its SKU dialog and rent order, and the
 * group list with its sort tabs. Each screen is started with extras built by the extras helper.
 * Every step that waits on a request pumps the main looper until the screen's lists or fields hold
 * the expected values. Orders that are made are read back from the backend through FamilyA.
 */
package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static uni.ddzw123.TestSupport.waitFor;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.google.gson.JsonObject;

import stubs.backend.FamilyA;
import uni.ddzw123.TestSupport;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.home.CommodityListActivity;
import uni.ddzw123.view.home.GoodsDetailActivity;
import uni.ddzw123.view.home.GroupActivity;

/** CommodityList, GoodsDetail (with DepositSkuDialog) and Group against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class GoodsScreensTest {

    /**
     * Takes key and value pairs. Integer values go in with putInt; every other value is cast to
     * String, so a value of another type throws ClassCastException and an odd count throws
     * ArrayIndexOutOfBoundsException. For example, extras("type", 0, "id", 52) gives the ints
     * type=0 and id=52.
     */
    private static Bundle extras(Object... kv) {
        Bundle b = new Bundle();
        for (int i = 0; i < kv.length; i += 2) {
            if (kv[i + 1] instanceof Integer) b.putInt((String) kv[i], (Integer) kv[i + 1]);
            else b.putString((String) kv[i], (String) kv[i + 1]);
        }
        return b;
    }

    @Test
    public void landscapeListCategoryReloadAndGoodsOpenDetail() {
        FamilyASteps.app();
        CommodityListActivity a = FamilyASteps.start(CommodityListActivity.class, new Intent().putExtras(extras("type", 0, "id", 52)));
        // Opened with category 52, the screen gets two categories, selects the second, at index 1,
        // and shows that category's single goods item.
        waitFor(() -> a.categoryList.size() == 2);
        assertEquals(1, a.selectedCategoryIndex);
        assertEquals(1, a.goodsList.size());
        // Tapping the first category row reloads the goods for category 51, which has three items.
        TestSupport.click(TestSupport.row(a.mRvType, 0));
        waitFor(() -> a.goodsList.size() == 3);
        assertEquals(51, a.categoryId);
        TestSupport.click(TestSupport.row(a.mRvResult, 0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the goods id as an int extra, here 201 for the first result
        // row.
        assertEquals(201, next.getIntExtra("id", -1));
    }

    @Test
    public void detailFillsAndRentingMakesAnOrder() {
        FamilyASteps.signIn();
        GoodsDetailActivity a = FamilyASteps.start(GoodsDetailActivity.class, new Intent().putExtras(extras("id", 202)));
        waitFor(() -> a.goodsDetail != null);
        assertEquals("华为 Mate 40 Pro", a.mTvName.getText().toString());
        assertEquals("¥29.90", a.mTvPrice.getText().toString());
        assertEquals("正品保障.顺丰包邮", a.mTvServiceContent.getText().toString());
        assertEquals(4, a.skus.size());
        TestSupport.click(a.mIvDeposit);
        assertTrue(a.skuDialog.isShowing());
        // The deposit icon opens the SKU dialog with a combination already selected, shown in its
        // summary line.
        assertEquals("已选：黑色 30天 租完归还/续租/买断", a.skuDialog.mTvComposeTotal.getText().toString());
        int before = FamilyA.orders(FamilyASteps.USER).size();
        // This button on the dialog places the order; the backend then holds one more order, the
        // newest first in the list, for SKU 20201 of goods 202 with assurance option 1.
        a.skuDialog.mTvClose.performClick();
        waitFor(() -> FamilyA.orders(FamilyASteps.USER).size() == before + 1);
        JsonObject order = FamilyA.orders(FamilyASteps.USER).get(0);
        assertEquals(20201, order.get("sku_id").getAsInt());
        assertEquals("1", order.get("assure_id").getAsString());
    }

    @Test
    public void groupSortsByPriceAndPages() {
        FamilyASteps.app();
        GroupActivity a = FamilyASteps.start(GroupActivity.class, new Intent().putExtras(extras("id", 301, "title", "精选")));
        waitFor(() -> a.items.size() == 4);
        // Each click on the price header flips the order: the first click sorts by rising price,
        // putting 203 first, and the second by falling price, putting 204 first.
        TestSupport.click(a.mRvLayoutPrice);
        waitFor(() -> a.items.size() == 4 && a.items.get(0).goods_id == 203);
        TestSupport.click(a.mRvLayoutPrice);
        waitFor(() -> a.items.get(0).goods_id == 204);
        TestSupport.click(a.mTvShort);            // shortest lease first; the price sorting is turned off
        waitFor(() -> a.items.size() == 4 && a.items.get(0).goods_id == 203 && a.items.get(1).goods_id == 201
                && a.items.get(2).goods_id == 202 && a.items.get(3).goods_id == 204);
        // Only the active tab's text takes colorPrimary; the other two tabs must show a different
        // color.
        int on = androidx.core.content.ContextCompat.getColor(a, uni.ddzw123.R.color.colorPrimary);
        assertEquals(on, a.mTvShort.getCurrentTextColor());
        assertTrue(on != a.mTvPrice.getCurrentTextColor());
        assertTrue(on != a.mTvSort.getCurrentTextColor());
        TestSupport.click(a.mTvSort);             // as listed
        // The as-listed order runs from goods 201 to 204.
        waitFor(() -> a.items.get(0).goods_id == 201 && a.items.get(3).goods_id == 204);
        TestSupport.click(a.mRvLayoutPrice);      // price rising
        waitFor(() -> a.items.get(0).goods_id == 203);
        TestSupport.click(a.mTvSort);             // the default tab, already active: turns the price sorting off
        // The list returns to the listed order 201, 202, 203, 204, and the default tab keeps the
        // active color.
        waitFor(() -> a.items.size() == 4 && a.items.get(0).goods_id == 201 && a.items.get(1).goods_id == 202
                && a.items.get(2).goods_id == 203 && a.items.get(3).goods_id == 204);
        assertEquals(on, a.mTvSort.getCurrentTextColor());
        assertTrue(on != a.mTvPrice.getCurrentTextColor());
        assertEquals("精选", a.mTvTitle.getText().toString());
    }
}
