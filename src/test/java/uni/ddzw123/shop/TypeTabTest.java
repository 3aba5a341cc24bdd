/*
 * Opens the older main screen on its category tab and waits until the new-products list holds two
 * rows. It then asks for a second page and checks the count is unchanged. Finally it clicks a
 * product row, the second brand cell and the search bar, checking each started intent's target and
 * extras.
 */
package uni.ddzw123.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.product.viewimpl.ProductActivity;
import uni.ddzw123.mvp.views.product.viewimpl.ProductDetailActivity;
import uni.ddzw123.mvp.views.product.viewimpl.Search2Activity;
import uni.ddzw123.mvp.views.product.viewimpl.TypeFragment;

/** Job 2: the category tab (TypeFragment) of the older main screen. */
@RunWith(RobolectricTestRunner.class)
public class TypeTabTest {
    @Before
    public void signedOut() {
        Shop.signOut();
    }

    @Test
    public void showsPagesAndNewProductsAndOpensEachPlace() {
        MainActivity a = Shop.main(1);
        TypeFragment type = Shop.tab(a, 1);
        RecyclerView products = a.findViewById(R.id.productRv);
        TestSupport.waitFor(() -> TestSupport.itemCount(products) == 2); // the seed's two new products
        // The listener argument is null. The short settle that follows lets the page-2 response
        // land, so a count of still 2 shows that nothing was appended or duplicated.
        type.onLoadMore(null); // page 2 is past the data: the two stay, none doubled
        TestSupport.settle(500);
        assertEquals(2, TestSupport.itemCount(products));

        TestSupport.click(TestSupport.row(products, 0));
        Intent detail = TestSupport.nextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), TestSupport.targetClass(detail));
        assertEquals(1, detail.getIntExtra("id", 0));
        assertEquals("A1", detail.getStringExtra("activity_id"));
        // Row index 1 of the brand banner's list; this brand intent carries a title extra, not an
        // id.
        TestSupport.click(TestSupport.row((RecyclerView) Shop.find(a.findViewById(R.id.brand_banner), R.id.modelRv), 1));
        Intent brand = TestSupport.nextStartedActivity();
        assertEquals(ProductActivity.class.getName(), TestSupport.targetClass(brand));
        assertEquals("极光", brand.getStringExtra("title"));
        TestSupport.click(a.findViewById(R.id.search_ll));
        assertEquals(Search2Activity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }
}
