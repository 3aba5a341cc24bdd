/*
 * Tests the search screen. A tapped hot word searches, a page past the data adds nothing, and a
 * result row opens the detail. A typed word with no match shows the adapter's empty view. Both
 * words are kept in the history, newest first. Clearing the history empties it, and a new screen
 * confirms the clearing was persisted.
 */
package uni.ddzw123.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.Arrays;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.product.viewimpl.ProductDetailActivity;
import uni.ddzw123.mvp.views.product.viewimpl.Search2Activity;

/** Job 4: hot words, the kept and cleared history, a search with its pages, the empty result. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Test
    public void searchesKeepsHistoryAndShowsTheEmptyResult() {
        Search2Activity a = Shop.launch(Search2Activity.class, new Intent(RuntimeEnvironment.getApplication(), Search2Activity.class));
        RecyclerView hot = a.findViewById(R.id.recycler_hot);
        RecyclerView history = a.findViewById(R.id.recycler_history);
        RecyclerView found = a.findViewById(R.id.recycler);
        // The three hot words load asynchronously.
        TestSupport.waitFor(() -> TestSupport.itemCount(hot) == 3);
        TestSupport.click(TestSupport.row(hot, 1)); // "笔记本"
        TestSupport.waitFor(() -> TestSupport.itemCount(found) == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.refresh_fl).getVisibility());
        // onLoadMore is called directly; null is passed because the layout argument isn't needed
        // here.
        a.onLoadMore(null); // page 2 is past the data
        // Waits out the request so the unchanged count below isn't read too early.
        TestSupport.settle(400);
        assertEquals(1, TestSupport.itemCount(found));
        TestSupport.click(TestSupport.row(found, 0));
        Intent detail = TestSupport.nextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), TestSupport.targetClass(detail));
        assertEquals(2, detail.getIntExtra("id", 0));

        ((EditText) a.findViewById(R.id.search)).setText("没有这个");
        TestSupport.click(a.findViewById(R.id.tv_serch));
        TestSupport.waitFor(() -> TestSupport.itemCount(found) == 1 && found.getChildAt(0) != null
                && Shop.texts(found).contains("暂无数据")); // the adapter's empty view
        // The history lists the latest search first.
        assertEquals(Arrays.asList("没有这个", "笔记本"), ((BaseQuickAdapter<?, ?>) history.getAdapter()).getData());

        TestSupport.click(a.findViewById(R.id.clear));
        assertEquals(0, TestSupport.itemCount(history));
        Search2Activity next = Shop.launch(Search2Activity.class, new Intent(a, Search2Activity.class));
        // A new screen reads the stored history, so an empty list shows the clearing was saved.
        assertEquals(0, TestSupport.itemCount(next.findViewById(R.id.recycler_history))); // cleared for good
    }
}
