/*
 * Drives the other three tabs of MainActivity, taken from its fragment list at indexes 1 to 3.
 * These are the group tab's parent and child category chain with its sort tabs, paging and
 * refresh; the service tab's topics, chat and phone; and the mine tab, signed out and signed in.
 * Each test builds the activity with read_phone stored, then polls the fragments' lists as
 * FamilyA's data arrives. The ids helper lists goods ids in display order, and noMoreData reads
 * SmartRefreshLayout's private flag through reflection. One test replaces the backend's category
 * list and puts it back in a finally block.
 */
package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.qiyukf.unicorn.api.ServiceStubActivity;
import com.qiyukf.unicorn.api.Unicorn;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.util.SpUtils;
import h.a.e.LoginResultContract;
import stubs.backend.FamilyA;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.bean.ListBean;
import uni.ddzw123.fragment.GroupFragment;
import uni.ddzw123.fragment.MineFragment;
import uni.ddzw123.fragment.ServiceFragment;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.MainActivity;

/** fragment.GroupFragment, ServiceFragment and MineFragment, hosted by view.MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class OtherTabsTest {

    /**
     * Storing read_phone as true suppresses the phone-state notice, so the dialogs the tests look
     * for are their own.
     */
    private MainActivity main() {
        SpUtils.put(FamilyASteps.app(), "read_phone", true);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void groupCategoryChainSortAndGoods() {
        GroupFragment g = (GroupFragment) main().fragments.get(1);
        // On the first load the first parent category is selected, with four child categories and
        // four goods under its first child.
        TestSupport.waitFor(() -> g.categoryParentList.size() == 2 && g.categoryItemList.size() == 4 && g.goodsList.size() == 4);
        // The price tab cycles: the first tap sorts by rising price, the second by falling price.
        TestSupport.click(g.mRvLayoutPrice); // price rising
        TestSupport.waitFor(() -> "小米 12".equals(g.goodsList.get(0).goods_name));
        TestSupport.click(g.mRvLayoutPrice); // price falling
        TestSupport.waitFor(() -> "iPhone 13 128G".equals(g.goodsList.get(0).goods_name));
        TestSupport.click(g.mTvShort); // shortest lease first; the price sorting is turned off
        // Shortest lease first gives the order 203, 201, 202, 211.
        TestSupport.waitFor(() -> ids(g).equals(Arrays.asList(203, 201, 202, 211)));
        int on = ContextCompat.getColor(g.requireContext(), R.color.colorPrimary);
        // The active tab is coloured colorPrimary, and the price tab loses that colour once
        // another sort is chosen.
        assertEquals(on, g.mTvShort.getCurrentTextColor());
        assertTrue(on != g.mTvPrice.getCurrentTextColor());
        TestSupport.click(g.mTvSort); // as listed
        TestSupport.waitFor(() -> ids(g).equals(Arrays.asList(201, 202, 203, 211)));
        TestSupport.click(g.mRvLayoutPrice); // price rising
        // From the listed order 201, 202, 203, 211, rising price gives 203, 211, 202, 201.
        TestSupport.waitFor(() -> ids(g).equals(Arrays.asList(203, 211, 202, 201)));
        TestSupport.click(g.mTvSort); // the default tab, already active: turns the price sorting off
        TestSupport.waitFor(() -> ids(g).equals(Arrays.asList(201, 202, 203, 211)));
        assertEquals(on, g.mTvSort.getCurrentTextColor());
        assertTrue(on != g.mTvPrice.getCurrentTextColor());
        TestSupport.click(TestSupport.row(g.mRvCategoryParents, 1)); // 生活: 游戏影音, 家电, 配件
        TestSupport.waitFor(() -> g.categoryItemList.size() == 3 && g.goodsList.size() == 2);
        TestSupport.click(TestSupport.row(g.mRvCategoryItem, 2)); // 配件 has no goods
        // An empty result shows the no-data layout and leaves goodsList empty instead of keeping
        // the previous goods.
        TestSupport.waitFor(() -> g.mLayoutNoData.getVisibility() == View.VISIBLE && g.goodsList.isEmpty());
        TestSupport.click(TestSupport.row(g.mRvCategoryItem, 1));
        TestSupport.waitFor(() -> g.goodsList.size() == 1);
        // The second child's only goods row opens the detail screen with id 212.
        TestSupport.click(TestSupport.row(g.mRvItemContent, 0));
        Intent detail = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.home.GoodsDetailActivity", TestSupport.targetClass(detail));
        assertEquals(212, detail.getIntExtra("id", 0));
    }

    /** The goods ids of the category tab's list, in order. */
    private static List<Integer> ids(GroupFragment g) {
        List<Integer> ids = new ArrayList<>();
        // Reads goodsList at the moment of the call, so the result reflects whatever the last load
        // put there.
        for (ListBean goods : g.goodsList) ids.add(goods.goods_id);
        return ids;
    }

    /** The pull-to-refresh gesture on the category tab; the layout stays refreshing while the chain runs. */
    private static void pullToRefresh(GroupFragment g) {
        // autoRefresh starts the layout's refresh and its listener; advancing 100 ms lets the
        // posted work run.
        g.mRvContent.autoRefresh();
        TestSupport.advance(100);
    }

    /** The no-more-data flag of a refresh layout: while it is set, load-more does not run. */
    private static boolean noMoreData(SmartRefreshLayout layout) {
        try {
            // Looks up the private mFooterNoMoreData field by name; if that lookup or the read
            // fails, the test stops with an AssertionError.
            Field f = SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
            f.setAccessible(true);
            return f.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void groupRefreshAfterTheLastPageTurnsLoadMoreBackOn() {
        GroupFragment g = (GroupFragment) main().fragments.get(1);
        TestSupport.waitFor(() -> g.goodsList.size() == 4);
        // Lowering pageSize to 2 before reselecting the first child makes its four goods fill
        // exactly two pages.
        g.pageSize = 2; // 手机's four goods: two full pages
        TestSupport.click(TestSupport.row(g.mRvCategoryItem, 0));
        TestSupport.waitFor(() -> g.goodsList.size() == 2);
        FamilyASteps.loadMore(g.mRvContentGoods);
        TestSupport.waitFor(() -> g.goodsList.size() == 4);
        // A third page returns nothing, so the layout sets no-more-data and page stays at 2.
        FamilyASteps.loadMore(g.mRvContentGoods); // page 3 is past the data
        TestSupport.waitFor(() -> noMoreData(g.mRvContentGoods) && g.page == 2);
        // A refresh reloads page 1 with two goods and must clear the no-more-data flag so
        // load-more works again.
        pullToRefresh(g);
        TestSupport.waitFor(() -> g.goodsList.size() == 2);
        assertFalse(noMoreData(g.mRvContentGoods));
    }

    @Test
    public void groupRefreshAfterTheServerListsFewerCategoriesSelectsTheFirst() {
        GroupFragment g = (GroupFragment) main().fragments.get(1);
        TestSupport.waitFor(() -> g.categoryParentList.size() == 2 && g.categoryItemList.size() == 4 && g.goodsList.size() == 4);
        TestSupport.click(TestSupport.row(g.mRvCategoryParents, 1)); // 生活
        TestSupport.waitFor(() -> g.categoryItemList.size() == 3 && g.goodsList.size() == 2);
        TestSupport.click(TestSupport.row(g.mRvCategoryItem, 2)); // 配件
        TestSupport.waitFor(() -> g.mLayoutNoData.getVisibility() == View.VISIBLE);
        // The stand-in now lists 数码 alone, with 手机 and 电脑 under it.
        JsonArray all = FamilyA.setCategories(new JsonArray());
        // setCategories returned the list it replaced as all, which is kept for the restore and
        // filtered into fewer.
        JsonArray fewer = new JsonArray();
        for (JsonElement c : all) {
            // Dropping category ids 2, 104 and 105 leaves one parent with two children.
            if (!Arrays.asList(2, 104, 105).contains(c.getAsJsonObject().get("cate_id").getAsInt())) fewer.add(c);
        }
        FamilyA.setCategories(fewer);
        // The finally block restores the full list even when the wait fails, so other tests see
        // the original categories.
        try {
            pullToRefresh(g);
            TestSupport.waitFor(() -> g.categoryParentList.size() == 1 && g.categoryItemList.size() == 2 && g.goodsList.size() == 4);
        } finally {
            FamilyA.setCategories(all);
        }
        // The earlier selections, parent 1 and child 2, no longer exist, so the refresh falls back
        // to position 0 for both and marks those rows selected.
        assertEquals(0, g.parentPosition);
        assertTrue(TestSupport.row(g.mRvCategoryParents, 0).findViewById(R.id.a_category_title).isSelected());
        assertEquals(0, g.itemPosition);
        assertTrue(TestSupport.row(g.mRvCategoryItem, 0).findViewById(R.id.a_category_title).isSelected());
        assertEquals(Arrays.asList(201, 202, 203, 211), ids(g)); // 手机's
        // The goods list is shown again after the earlier no-data state.
        assertEquals(View.VISIBLE, g.mRvContentGoods.getVisibility());
    }

    @Test
    public void serviceTopicsChatAndPhone() {
        MainActivity m = main();
        ServiceFragment s = (ServiceFragment) m.fragments.get(2);
        TestSupport.waitFor(() -> s.items.size() == 3);
        // Row 1 opens HelpCenterActivity with index 1, the row's position.
        TestSupport.click(TestSupport.row(s.mRvData, 1));
        Intent help = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.service.HelpCenterActivity", TestSupport.targetClass(help));
        assertEquals(1, help.getIntExtra("index", -1));
        TestSupport.click(m.findViewById(R.id.a_service_chat)); // signed out: the gate
        FamilyASteps.press(FamilyASteps.alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(LoginResultContract.LOGIN_ACTIVITY, TestSupport.targetClass(TestSupport.nextStartedActivity()));
        // After signIn the same button opens the chat at once, with no gate.
        FamilyASteps.signIn();
        TestSupport.click(m.findViewById(R.id.a_service_chat));
        assertEquals(ServiceStubActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        // The phone button asks for confirmation first; the positive answer starts an ACTION_DIAL
        // intent with the tab's number.
        TestSupport.click(m.findViewById(R.id.a_service_phone));
        FamilyASteps.press(FamilyASteps.alert(), DialogInterface.BUTTON_POSITIVE);
        Intent dial = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());
    }

    @Test
    public void mineSignedOutShowsTheLoginBlock() {
        MainActivity m = main();
        MineFragment mine = (MineFragment) m.fragments.get(3);
        TestSupport.waitFor(() -> mine.goodsList.size() == 10 && mine.mLayoutCenterActive.getVisibility() == View.VISIBLE);
        TestSupport.layout(mine.mRvActive.getRootView()); // row 0 is the header; the goods rows are laid out with a height
        View row = mine.mRvActive.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(row.getHeight() > 0);
        TestSupport.click(row);
        // Position 1 is the first goods row, which maps to goodsList index 0.
        assertEquals(mine.goodsList.get(0).goods_id, TestSupport.nextStartedActivity().getIntExtra("id", 0));
        // Signed out, the login block takes the place of the user data, and the check count is
        // INVISIBLE.
        assertEquals(View.VISIBLE, mine.mLayoutNoData.getVisibility());
        assertEquals(View.GONE, mine.mLayoutData.getVisibility());
        assertEquals(View.INVISIBLE, mine.mTvStateCheckNumber.getVisibility());
        // Tapping the login block opens login directly, whereas the order shortcut raises the
        // sign-in confirm instead.
        TestSupport.click(mine.mLayoutNoData);
        assertEquals(LoginResultContract.LOGIN_ACTIVITY, TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(mine.mLayoutStateCheck); // order shortcuts are gated
        assertTrue(FamilyASteps.message(FamilyASteps.alert()).contains("登录"));
    }

    @Test
    public void mineSignedInShowsUserCountsAndOpensPlaces() {
        FamilyASteps.signIn();
        MainActivity m = main();
        MineFragment mine = (MineFragment) m.fragments.get(3);
        // Waiting on the masked account, the ad data and the user count lets the user, ad and
        // order-count requests each return.
        TestSupport.waitFor(() -> "138****8000".equals(mine.mTvAccount.getText().toString()));
        TestSupport.waitFor(() -> mine.advData != null);
        TestSupport.waitFor(() -> "2".equals(mine.mTvStateUserNumber.getText().toString()));
        assertEquals(View.VISIBLE, mine.mLayoutData.getVisibility());
        assertEquals("1", mine.mTvStateCheckNumber.getText().toString());
        assertEquals("1", mine.mTvStateOverdueNumber.getText().toString());
        assertEquals("1", mine.mTvStateFinishNumber.getText().toString());
        // The user's uuid is stored in preferences and also set as Unicorn's user id.
        assertEquals("a-u-1001", SpUtils.get(m, "uuid", ""));
        assertEquals("a-u-1001", Unicorn.getUserInfo().userId);

        TestSupport.click(mine.mLayoutStateCheck);
        Intent orders = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.mine.OrderActivity", TestSupport.targetClass(orders));
        // The check shortcut opens OrderActivity at index 2.
        assertEquals(2, orders.getIntExtra("index", -1));
        TestSupport.click(mine.mLayoutCenterActive); // the ad card: goods 203
        Intent ad = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.home.GoodsDetailActivity", TestSupport.targetClass(ad));
        assertEquals(203, ad.getIntExtra("id", 0));
        // Signed in, the cooperate row opens the chat directly.
        TestSupport.click(mine.mLayoutCooperate);
        assertEquals(ServiceStubActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));

        // The service row opens a contact dialog held in mine.dialog; its phone option asks for
        // confirmation before dialling.
        TestSupport.click(mine.mLayoutService); // contact dialog: phone
        Dialog contact = mine.dialog;
        assertTrue(contact.isShowing());
        TestSupport.click(contact.findViewById(R.id.layout_phone));
        FamilyASteps.press(FamilyASteps.alert(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("tel:0755-12345678", TestSupport.nextStartedActivity().getDataString());
    }
}
