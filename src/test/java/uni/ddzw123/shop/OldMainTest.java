/*
 * Tests the older main screen. It checks the four tab labels and that the first tab holds
 * HomeFragment. It then delivers a new intent while the screen is stopped, as when the user
 * returns to it. The intent asks for tab 3 and the WeChat service dialog. The test expects
 * MeFragment shown, the home tab hidden and the dialog open. Tapping the message tab must then
 * create MsgFragment at index 2.
 */
package uni.ddzw123.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.message.viewimpl.MsgFragment;
import uni.ddzw123.mvp.views.product.viewimpl.HomeFragment;
import uni.ddzw123.mvp.views.user.viewimpl.MeFragment;
import uni.ddzw123.utils.dialog.WechatServerDialog;

/** The older main screen (a_entry.MainActivity): its four tabs, the failed order's return to the me tab. */
@RunWith(RobolectricTestRunner.class)
public class OldMainTest {
    @Test
    public void showsFourTabsAndReturnsToWechatService() {
        Shop.signOut();
        Shop.ready();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // The tab labels are read from the parent of the home tab, joined by line breaks.
        assertEquals("首页\n分类\n消息\n我的\n", Shop.texts((View) a.findViewById(R.id.tab_home).getParent()));
        assertTrue(Shop.tab(a, 0) instanceof HomeFragment);

        // ConfirmActivity.goHomePage after a failed order, the screen being below it in the task
        c.pause().stop();
        // The activity is stopped before newIntent and restarted after, so the intent is handled
        // during a real resume.
        c.newIntent(new Intent(a, MainActivity.class).putExtra("showIndex", 3).putExtra("showWechantServer", true));
        c.restart().resume();
        // Tab 3 must be visible and tab 0 hidden, so the tab switch happened and not just fragment
        // creation.
        assertTrue(Shop.tab(a, 3) instanceof MeFragment && !Shop.tab(a, 3).isHidden() && Shop.tab(a, 0).isHidden());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WechatServerDialog && dialog.isShowing());

        dialog.dismiss();
        TestSupport.click(a.findViewById(R.id.tab_msg));
        assertTrue(Shop.tab(a, 2) instanceof MsgFragment);
    }
}
