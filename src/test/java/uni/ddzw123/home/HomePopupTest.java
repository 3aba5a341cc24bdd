package uni.ddzw123.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.web.WebActivity;

/** The home popup (position 1): once per day after the first launch, its button opening the link. */
@RunWith(RobolectricTestRunner.class)
public class HomePopupTest {

    /** How many shown dialogs carry this popup title. */
    private static int popups(String title) {
        int n = 0;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tv_title);
            if (t != null && title.contentEquals(t.getText())) n++;
        }
        return n;
    }

    @Test
    public void popupShowsOncePerDayAfterTheFirstLaunchAndItsButtonOpensTheLink() {
        Home.home(null); // the very first launch asks for no popup
        TestSupport.settle(300);
        assertEquals(0, popups("新人礼包"));

        User user = TestSupport.signIn("13800000001");
        Home.home(null);
        TestSupport.waitFor(() -> popups("新人礼包") == 1);
        Dialog popup = Home.dialogWith(R.id.tv_btn);
        assertEquals("立即领取", ((TextView) popup.findViewById(R.id.tv_btn)).getText().toString());
        assertEquals(0, popups("中间弹窗")); // position 2 is not the home popup
        TestSupport.clearStartedActivities();
        TestSupport.click(popup.findViewById(R.id.tv_btn));
        assertFalse(popup.isShowing());
        android.content.Intent web = TestSupport.nextStartedActivity();
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(web));
        assertEquals(TestSupport.backend().baseUrl() + "h5/gift?token=" + user.getToken(), web.getStringExtra("url"));

        Home.home(null); // freq_policy 2: not again today
        TestSupport.settle(500);
        assertEquals(1, popups("新人礼包"));
    }
}
