/*
 * Tests the product browsing screens: a category screen with its sub-category banner and product
 * list, a sub-category list, and a brand's product list. Each screen is started through
 * Shop.launch with the extra key it reads. Each test waits for the asynchronous lists to fill,
 * then taps a row and checks the activity started and its id extra. It also checks that a failed
 * load-more stops cleanly and that a category without sub-categories shows the empty view.
 */
package uni.ddzw123.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.product.viewimpl.BrandActivity;
import uni.ddzw123.mvp.views.product.viewimpl.BrandListActivity;
import uni.ddzw123.mvp.views.product.viewimpl.ProductActivity;
import uni.ddzw123.mvp.views.product.viewimpl.ProductDetailActivity;

/** Job 3: a category's sub-categories and products, a sub-category's list, a brand's products. */
@RunWith(RobolectricTestRunner.class)
public class BrandProductTest {
    /**
     * The id goes under a key chosen by the caller, because the category screen reads category_id
     * and the other screens read id.
     */
    private static Intent open(Class<?> cls, String key, int id, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), cls).putExtra(key, id).putExtra("title", title);
    }

    @Test
    public void categoryShowsSubsAndProductsAndOpensThem() {
        BrandActivity a = Shop.launch(BrandActivity.class, open(BrandActivity.class, "category_id", 1, "手机数码"));
        RecyclerView products = a.findViewById(R.id.productRv);
        BannerViewPager<?> subs = a.findViewById(R.id.brand_banner);
        // The products and sub-categories load separately, so the test waits for both lists.
        TestSupport.waitFor(() -> TestSupport.itemCount(products) == 1 && subs.getData().size() == 1);
        assertEquals("手机数码", a.mTitle.getText().toString());
        // A banner page holds a RecyclerView of sub-categories; row 1 is the sub-category whose id
        // is 12.
        TestSupport.click(TestSupport.row((RecyclerView) Shop.find(subs, R.id.modelRv), 1));
        Intent list = TestSupport.nextStartedActivity();
        assertEquals(BrandListActivity.class.getName(), TestSupport.targetClass(list));
        assertEquals(12, list.getIntExtra("id", 0));
        TestSupport.click(TestSupport.row(products, 0));
        assertEquals(ProductDetailActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }

    @Test
    public void aFailedProductPageEndsTheLoadMore() {
        BrandActivity a = Shop.launch(BrandActivity.class, open(BrandActivity.class, "category_id", 1, "手机数码"));
        RecyclerView products = a.findViewById(R.id.productRv);
        TestSupport.waitFor(() -> TestSupport.itemCount(products) == 1);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        // Marks that more data may exist, so autoLoadMore starts a request instead of being
        // ignored.
        refresh.setNoMoreData(false); // as after a full first page
        // A null active network makes the page request fail.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        refresh.autoLoadMore();
        // Two seconds lets the failure and the footer's finish run; the layout must return to None
        // with the single product kept.
        TestSupport.advance(2000);
        assertEquals(RefreshState.None, refresh.getState());
        assertEquals(1, TestSupport.itemCount(products));
    }

    @Test
    public void categoryWithoutSubsShowsTheEmptyView() {
        BrandActivity a = Shop.launch(BrandActivity.class, open(BrandActivity.class, "category_id", 4, "即将上线"));
        // The empty view counts as shown once it is the last child of the root frame.
        TestSupport.waitFor(() -> a.mRootFl.getChildAt(a.mRootFl.getChildCount() - 1) == a.emptyView);
    }

    @Test
    public void subCategoryAndBrandListsOpenTheDetail() {
        BrandListActivity list = Shop.launch(BrandListActivity.class, open(BrandListActivity.class, "id", 21, "笔记本"));
        RecyclerView rows = list.findViewById(R.id.rv);
        TestSupport.waitFor(() -> TestSupport.itemCount(rows) == 1);
        TestSupport.click(TestSupport.row(rows, 0));
        // The row of sub-category 21 opens the detail of product 2.
        assertEquals(2, TestSupport.nextStartedActivity().getIntExtra("id", 0));

        ProductActivity brand = Shop.launch(ProductActivity.class, open(ProductActivity.class, "id", 3, "游侠"));
        RecyclerView items = brand.findViewById(R.id.rv);
        TestSupport.waitFor(() -> TestSupport.itemCount(items) == 1);
        TestSupport.click(TestSupport.row(items, 0));
        Intent detail = TestSupport.nextStartedActivity();
        // The brand list passes no activity_id, unlike a link with one.
        assertSame(null, detail.getStringExtra("activity_id"));
        assertEquals(3, detail.getIntExtra("id", 0));
    }
}
