/*
 * Tests the message tab of the older main screen and the service centre. Both offer a chat, whose
 * start is checked, and a phone number, which must lead through a tip dialog to a dial intent. The
 * message test also registers a home activity and a badge receiver with the package manager. This
 * lets an unread chat count reach both the tab's counter and a badge broadcast. After the screen
 * is destroyed, a new count must send no broadcast.
 */
package uni.ddzw123.shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import com.qiyukf.unicorn.api.ServiceStubActivity;
import com.qiyukf.unicorn.api.Unicorn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.views.a_entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.message.viewimpl.KefuActivity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** Job 7: the message tab of the older main screen, and the service centre. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {
    /** The phone keeps the dialled number; the tip dialog's sure button is tip_sure. */
    private static void callService(View phone) {
        // The dial intent only starts after the tip's sure button is pressed.
        TestSupport.click(phone);
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tip_sure));
        Intent dial = TestSupport.nextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", String.valueOf(dial.getData()));
    }

    @Test
    public void messageTabOpensGuideChatPhoneAndBadgesUnread() {
        // A home activity and a receiver for the badge-count action are registered so that the
        // badge code finds a supported launcher and sends its broadcast.
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName launcher = new ComponentName("fr.neamar.kiss", "Home"); // a launcher the default badger serves
        pm.addActivityIfNotPresent(launcher);
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(launcher, home);
        ComponentName receiver = new ComponentName("fr.neamar.kiss", "Badges");
        pm.addReceiverIfNotPresent(receiver);
        pm.addIntentFilterForReceiver(receiver, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        // Index 2 is the message tab in this screen's tab order.
        ActivityController<MainActivity> main = Shop.mainScreen(2);
        MainActivity a = main.get();
        TestSupport.click(a.findViewById(R.id.header_tv));
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(a.findViewById(R.id.kefu_line));
        assertEquals(ServiceStubActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        callService(a.findViewById(R.id.kefu_phone));

        // An unread count of 3 must reach both the tab counter and the badge broadcast.
        Unicorn.setUnreadCount(3);
        TextView count = a.findViewById(R.id.tv_msg_count);
        TestSupport.waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("3", count.getText().toString());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast matters, because earlier ones may come from setup.
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));

        main.pause().stop().destroy(); // a message after the screen closed reaches no tab
        // If the destroyed screen still listened, the last broadcast would now carry 2.
        Unicorn.setUnreadCount(2);
        sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(3, sent.get(sent.size() - 1).getIntExtra("badge_count", -1));
    }

    @Test
    public void serviceCentreShowsPartnersSheetsChatAndPhone() {
        KefuActivity a = Shop.launch(KefuActivity.class, new Intent(RuntimeEnvironment.getApplication(), KefuActivity.class));
        RecyclerView partners = a.findViewById(R.id.rv);
        // The service centre lists two partners; the second opens a web page.
        TestSupport.waitFor(() -> TestSupport.itemCount(partners) == 2);
        TestSupport.click(TestSupport.row(partners, 1));
        Intent web = TestSupport.nextStartedActivity();
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(web));

        TestSupport.click(a.findViewById(R.id.zilin_tv));
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.content_rv);
        // The rent-plan sheet lists five entries under its title.
        assertEquals(5, TestSupport.itemCount(sheet));
        assertEquals("租赁方案", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString());
        // Dismissed so the latest dialog in callService is the phone tip and not this sheet.
        ShadowDialog.getLatestDialog().dismiss();
        TestSupport.click(a.findViewById(R.id.kefu_line));
        assertEquals(ServiceStubActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        callService(a.findViewById(R.id.kefu_phone));
    }
}
