/*
 * Checks the "me" tab of the main screen. For the seeded user, it shows badge counts on the order
 * shortcuts and the user's name. Its shortcuts, service entry and an event-driven dialog start the
 * expected screens. When signed out, the order entry leads to sign-in while the static pages still
 * open with their titles.
 */
package uni.ddzw123.order;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import q.rorbin.badgeview.QBadgeView;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.message.viewimpl.KefuActivity;
import uni.ddzw123.mvp.views.order.viewimpl.Order2Activity;
import uni.ddzw123.mvp.views.user.viewimpl.FuyeActivity;
import uni.ddzw123.mvp.views.user.viewimpl.InsuranceActivity;
import uni.ddzw123.mvp.views.user.viewimpl.JieqianActivity;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.shop.Shop;

/** Job 8: the older "me" tab (the older main screen's last tab) and its static pages. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {
    @Test
    public void countsShortcutsAndWechatDialog() {
        TestSupport.signIn("13800000001");
        MainActivity a = Shop.main(3);
        // Each shortcut is a container whose first child is the tappable item and whose second
        // child is its badge. The badges fill in after loading, so the test waits until both read
        // 1.
        QBadgeView receipt = (QBadgeView) ((ViewGroup) a.findViewById(R.id.order_daishouhuo)).getChildAt(1);
        QBadgeView leasing = (QBadgeView) ((ViewGroup) a.findViewById(R.id.order_leasing)).getChildAt(1);
        TestSupport.waitFor(() -> receipt.getBadgeNumber() == 1 && leasing.getBadgeNumber() == 1);
        assertEquals("老用户", ((TextView) a.findViewById(R.id.name)).getText().toString());

        TestSupport.click(((ViewGroup) a.findViewById(R.id.order_daishouhuo)).getChildAt(0));
        Intent orders = TestSupport.nextStartedActivity();
        assertEquals(Order2Activity.class.getName(), TestSupport.targetClass(orders));
        // startPage picks the tab the order screen opens on, and this shortcut opens tab 4.
        assertEquals(4, orders.getIntExtra("startPage", -1));
        TestSupport.click(a.findViewById(R.id.service_kefu));
        assertEquals(KefuActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));

        // Posting this event on the default EventBus makes the tab show a dialog, whose order
        // button opens a screen on tab 1.
        EventBus.getDefault().post(new MsgEvent<>(3, true));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_order_btn));
        assertEquals(1, TestSupport.nextStartedActivity().getIntExtra("startPage", -1));
    }

    @Test
    public void signedOutGoesToSignInAndStaticPagesShow() {
        TestSupport.api();
        // With the user cleared, the all-orders entry sends the user to the sign-in screen, while
        // service_ruzhu still opens JieqianActivity directly.
        MainModel.getInstance().setUser(null);
        MainActivity a = Shop.main(3);
        TestSupport.click(a.findViewById(R.id.all_order));
        assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(a.findViewById(R.id.service_ruzhu));
        assertEquals(JieqianActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        // Each static page is built on its own and shows its title in its mTitle view.
        assertEquals("副业赚钱", Robolectric.setupActivity(FuyeActivity.class).mTitle.getText().toString());
        assertEquals("我的保险", Robolectric.setupActivity(InsuranceActivity.class).mTitle.getText().toString());
        assertEquals("叮咚借钱", Robolectric.setupActivity(JieqianActivity.class).mTitle.getText().toString());
    }
}
