/*
 * Drives the home tab of MainActivity against the FamilyA backend. Each test builds the activity
 * with the phone-state notice already acknowledged, takes its first fragment and polls that
 * fragment's lists while the asynchronous loads fill them. The start-up update prompt has to be
 * dismissed before the ad popup it leads to, and the ad popup before taps on the page are checked.
 * One test sets the backend's app_index_page setting to 2, which switches the page from the
 * hot-goods list to the category waterfall. The @After method sets it back to 1 after every test
 * so a changed setting does not carry into the next test.
 */
package uni.ddzw123.familya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.core.util.SpUtils;
import h.a.e.LoginResultContract;
import stubs.backend.FamilyA;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.fragment.HomeFragment;
import uni.ddzw123.fragment.MineFragment;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.view.MainActivity;
import uni.ddzw123.view.home.GroupActivity;

/** fragment.HomeFragment: load, load more, category switch, goods, marketing links, start-up popups. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApp.class)
public class HomeTabTest {

    /**
     * Held in a field because the sign-in test has to deliver the login result back to this
     * activity through its shadow.
     */
    private MainActivity main;

    private HomeFragment home() {
        // Storing read_phone as true keeps MainActivity from creating its phone-state notice, so
        // the only start-up dialogs are the update prompt and the ad popup.
        SpUtils.put(FamilyASteps.app(), "read_phone", true);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 of the activity's fragment list is the home tab; the other tab tests use indexes
        // 1 to 3.
        return (HomeFragment) main.fragments.get(0);
    }

    /** Closes the start-up update prompt (and the ad popup it leads to) so the page is free. */
    private static void closePopups() {
        // The update prompt appears only after its request returns, so the test polls for it
        // before pressing anything.
        TestSupport.waitFor(() -> FamilyASteps.alert() != null);
        // Pressing the prompt's negative button brings up the ad popup, so the latest dialog read
        // right after is the ad, and its close view frees the page.
        FamilyASteps.press(FamilyASteps.alert(), DialogInterface.BUTTON_NEGATIVE);
        Dialog ad = ShadowDialog.getLatestDialog();
        TestSupport.click(ad.findViewById(R.id.iv_close));
    }

    @After
    public void hotGoodsAgain() {
        FamilyA.setConfig("app_index_page", "1");
    }

    @Test
    public void loadsSectionsPagesHotGoodsAndOpensGoods() {
        HomeFragment h = home();
        // The wait covers the section loads: 10 hot goods on page 1, one landscape entry and one
        // bulletin. The advertise, column and active counts are then checked directly.
        TestSupport.waitFor(() -> h.hotList.size() == 10 && h.landscapeList.size() == 1 && h.bulletinList.size() == 1);
        assertEquals(2, h.advertiseList.size());
        assertEquals(4, TestSupport.itemCount(h.mRvColumn));
        assertEquals(1, TestSupport.itemCount(h.mRvActive));
        assertEquals(View.VISIBLE, h.mLayoutHot.getVisibility());
        // In the hot layout the category content block stays hidden while the commodity wrapper is
        // shown.
        assertEquals(View.GONE, h.mLayoutCommodityContent.getVisibility());
        assertEquals(View.VISIBLE, h.mLayoutCommodity.getVisibility());
        closePopups();

        // A load-more on the outer content list fetches page 2, which adds one item (10 becomes
        // 11) and moves the fragment's page counter to 2.
        FamilyASteps.loadMore(h.mRvContent);
        TestSupport.waitFor(() -> h.hotList.size() == 11);
        assertEquals(2, h.page);

        TestSupport.layout(h.mRvHot.getRootView()); // row 0 is the header; the goods rows are laid out with a height
        // Because row 0 is the header, adapter position 1 is the first goods row, which maps to
        // hotList index 0, the id the detail intent must carry.
        View row = h.mRvHot.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(row.getHeight() > 0);
        TestSupport.click(row);
        Intent detail = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.home.GoodsDetailActivity", TestSupport.targetClass(detail));
        assertEquals(h.hotList.get(0).goods_id, detail.getIntExtra("id", 0));
    }

    @Test
    public void categoryWaterfallSwitchesCategory() {
        // Set before the activity is built so that the first load already sees the category
        // layout.
        FamilyA.setConfig("app_index_page", "2");
        HomeFragment h = home();
        // In this layout three categories load and the first category yields five goods.
        TestSupport.waitFor(() -> h.categoryList.size() == 3 && h.hotList.size() == 5);
        assertEquals(View.GONE, h.mLayoutHot.getVisibility());
        assertEquals(View.VISIBLE, h.mLayoutCommodityContent.getVisibility());
        closePopups();
        // Row 1 of the type list is the second category; tapping it reloads four goods for
        // category id 2 and moves the adapter's selection to position 1.
        TestSupport.click(TestSupport.row(h.mRvType, 1));
        TestSupport.waitFor(() -> h.categoryId == 2 && h.hotList.size() == 4);
        assertEquals("MacBook Air M1", h.hotList.get(0).goods_name);
        assertEquals(1, h.typeAdapter.getSelectedPosition());
    }

    @Test
    public void linksPassTheSignInGateAndPopupsShowInOrder() {
        HomeFragment h = home();
        // start-up: the update prompt (version 1.1.0 > 1.0.0), then the ad popup
        TestSupport.waitFor(() -> FamilyASteps.alert() != null);
        AlertDialog update = FamilyASteps.alert();
        assertTrue(FamilyASteps.message(update).contains("新增会员专区"));
        // The update check also makes the version view of the mine tab visible, which is reached
        // here through MineFragment's static instance.
        assertEquals(View.VISIBLE, MineFragment.instance.mViewVersion.getVisibility());
        TestSupport.waitFor(() -> FamilyA.updatePops() > 0);
        FamilyASteps.press(update, DialogInterface.BUTTON_NEGATIVE);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // Tapping the ad image, rather than its close view, opens the ad's link in
        // AgreementActivity with a url ending in h5/pop.
        TestSupport.click(ad.findViewById(R.id.iv_ad));
        Intent page = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.mine.AgreementActivity", TestSupport.targetClass(page));
        assertTrue(page.getStringExtra("url").endsWith("h5/pop"));

        // a column without sign-in opens its goods group at once
        TestSupport.waitFor(() -> TestSupport.itemCount(h.mRvColumn) == 4);
        TestSupport.click(TestSupport.row(h.mRvColumn, 0));
        Intent group = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.home.GroupActivity", TestSupport.targetClass(group));
        // Column 0 needs no sign-in, so its link opens GroupActivity at once with group id 102.
        // Building that screen from the same intent loads the four goods of that group.
        assertEquals(102, group.getIntExtra("id", 0));
        GroupActivity groupScreen = Robolectric.buildActivity(GroupActivity.class, group).setup().get();
        TestSupport.waitFor(() -> groupScreen.items.size() == 4); // the seeded group of the column's link

        // a column that needs sign-in: confirm, sign in, then the link opens
        TestSupport.click(TestSupport.row(h.mRvColumn, 3));
        // Column 3 needs sign-in, so while signed out the tap raises a confirm dialog whose
        // message mentions signing in.
        AlertDialog gate = FamilyASteps.alert();
        assertTrue(FamilyASteps.message(gate).contains("登录"));
        FamilyASteps.press(gate, DialogInterface.BUTTON_POSITIVE);
        Intent login = TestSupport.nextStartedActivity();
        // The positive button starts the login screen through LoginResultContract, so the result
        // has to come back to the activity that launched it.
        assertEquals(LoginResultContract.LOGIN_ACTIVITY, TestSupport.targetClass(login));
        // The session is stored first, so the RESULT_OK delivered to main finds the user signed in
        // and the pending link can continue.
        FamilyASteps.signIn();
        shadowOf(main).receiveResult(login, Activity.RESULT_OK, new Intent());
        // The gated link opens asynchronously after the result arrives, so the test polls for the
        // next started activity.
        TestSupport.waitFor(() -> TestSupport.peekNextStartedActivity() != null);
        Intent vip = TestSupport.nextStartedActivity();
        assertEquals("uni.ddzw123.view.mine.AgreementActivity", TestSupport.targetClass(vip));
        assertTrue(vip.getStringExtra("url").endsWith("h5/vip"));
        // The backend's click log must come to contain both exercise:24 and adv:61 from the taps
        // above.
        TestSupport.waitFor(() -> FamilyA.clicks().contains("exercise:24") && FamilyA.clicks().contains("adv:61"));
    }
}
