/*
 * Checks what the home tab lists and how it reloads. The logged-out pass checks the banner count,
 * the four adapter rows and the hidden order badge. The test then clears homePage and waits for it
 * to fill again, first after a refresh and then after a login event posted on EventBus, so a
 * non-null value proves a new load happened. The second test passes a category module choice
 * straight to the fragment and checks the grid that replaces the merchants.
 */
package uni.ddzw123.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.HomeItemData;
import uni.ddzw123.mvp.model.HomeShowModuleResp;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.views.entry.viewimpl.HomeFragmentNew;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.MerchantDetailActivity;

/** Home page rows, refresh, login/logout reload with the order badge, and the merchant/category choice. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    /**
     * The badge sits in the third navigation child and is read again after each login change.
     */
    private static TextView badge(RecyclerView list) {
        ViewGroup nav = TestSupport.row(list, 0).findViewById(R.id.flex_navigation);
        return nav.getChildAt(2).findViewById(R.id.tv_red_point_count); // the "dingdongzuji://progress/detail" item
    }

    @Test
    public void homePageRowsReloadOnRefreshAndLoginAndBadgeFollowsTheUser() {
        MainModel.getInstance().setUser(null);
        MainActivity[] main = new MainActivity[1];
        HomeFragmentNew home = Home.home(main);
        assertEquals(3, ((Banner<?, ?>) main[0].findViewById(R.id.banner)).getRealCount());
        List<HomeItemData> rows = home.mHomeAdapter.getData();
        // With the stub data there are four rows: navigation, small banner and two merchant rows.
        assertEquals(4, rows.size());
        assertEquals(HomeItemData.Companion.getITEM_TYPE_NAV(), rows.get(0).getItemType());
        assertEquals(HomeItemData.Companion.getITEM_TYPE_SMALL_BANNER(), rows.get(1).getItemType());
        assertEquals("数码优选", rows.get(2).getMerchantItem().getName());
        RecyclerView list = main[0].findViewById(R.id.rv_merchant_list);
        ViewGroup nav = TestSupport.row(list, 0).findViewById(R.id.flex_navigation);
        assertEquals(5, nav.getChildCount());
        assertEquals("进度查询", ((TextView) nav.getChildAt(1).findViewById(R.id.tv_nav_title)).getText().toString());
        assertEquals(View.GONE, badge(list).getVisibility());

        // Nulling homePage makes the wait below prove that the refresh really reloaded.
        home.homePage = null; // pull to refresh asks again
        home.onRefresh(main[0].findViewById(R.id.refresh));
        TestSupport.waitFor(() -> home.homePage != null);

        TestSupport.signIn("13800000001");
        // The open order count is fetched straight from the API so the badge text can be compared
        // with it.
        int open = TestSupport.api().getBusinessData().blockingFirst().getData().getOrder_cnt();
        assertTrue(open > 0);
        home.homePage = null;
        // A MsgEvent with 1 and true is posted as the login change; advance steps scheduled work
        // so the reload can run inside the wait.
        EventBus.getDefault().post(new MsgEvent<>(1, true));
        TestSupport.waitFor(() -> {
            TestSupport.advance(50);
            return home.homePage != null && home.mHomeAdapter.getData().get(0).getNaviItem().getOrderCnt() > 0;
        });
        assertEquals(View.VISIBLE, badge(list).getVisibility());
        assertEquals(String.valueOf(open), badge(list).getText().toString());

        // The user is cleared before the logout event, so the reload sees no user and the badge
        // hides.
        MainModel.getInstance().setUser(null);
        EventBus.getDefault().post(new MsgEvent<>(1, false));
        TestSupport.settle(100);
        assertEquals(View.GONE, badge(list).getVisibility());
    }

    @Test
    public void categoryModuleReplacesTheMerchantsAndItsCellOpensTheMerchant() {
        TestSupport.signIn("13800000001");
        MainActivity[] main = new MainActivity[1];
        HomeFragmentNew home = Home.home(main);
        // Choosing GOODS_CATEGORY drops the merchant list in favour of category data, leaving
        // three rows with the category grid last.
        home.onGetHomeShowModule(new HomeShowModuleResp("GOODS_CATEGORY"));
        TestSupport.waitFor(() -> home.homeCategoryResp != null);
        assertNull(home.homeMerchantList);
        List<HomeItemData> rows = home.mHomeAdapter.getData();
        assertEquals(3, rows.size());
        assertEquals(HomeItemData.Companion.getITEM_TYPE_CATEGORY(), rows.get(2).getItemType());

        RecyclerView grid = TestSupport.row(main[0].findViewById(R.id.rv_merchant_list), 2).findViewById(R.id.rv_category);
        TestSupport.layout(grid);
        assertEquals(3, grid.getAdapter().getItemCount());
        TestSupport.clearStartedActivities();
        // The second cell opens merchant 1 and passes the cell's name as showTitle.
        TestSupport.click(grid.findViewHolderForAdapterPosition(1).itemView);
        android.content.Intent open = TestSupport.nextStartedActivity();
        assertEquals(MerchantDetailActivity.class.getName(), TestSupport.targetClass(open));
        assertEquals(1, open.getIntExtra("merchantId", -1));
        assertEquals("电脑", open.getStringExtra("showTitle"));
    }
}
