/*
 * Tests the Me tab of the main screen against Backend, taking the fragment by tag from
 * MainActivity started on tab 2. The first test signs in a cached user with a stale name. It
 * checks that the tab replaces the name with the server's profile while keeping the cached token,
 * that navigation and banner taps open their screens and file "point" reports, and that the banner
 * adds the token once and only for the backend's host. The second checks that every entry sends a
 * signed-out user to Login2Activity, and that the name updates on a login event and again on
 * refresh.
 */
package uni.ddzw123.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.Backend;
import uni.ddzw123.R;
import uni.ddzw123.TestSupport;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.user.viewimpl.FeedbackActivity;
import uni.ddzw123.mvp.views.user.viewimpl.InputDataActivity;
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity;
import uni.ddzw123.mvp.views.user.viewimpl.MeFragmentNew;
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchListActivity;
import uni.ddzw123.mvp.views.user.viewimpl.SettingsActivity;
import uni.ddzw123.mvp.views.web.WebActivity;

/** Job 1: the Me tab of the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    /**
     * The extra index 2 and the tag "main_tab_2" must name the same tab, or the lookup returns
     * another fragment or null.
     */
    private static MeFragmentNew meTab() {
        TestSupport.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showIndex", 2)).setup().get();
        return (MeFragmentNew) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
    }

    @Test
    public void profileNavigationBannerAndEntries() {
        User cached = TestSupport.signIn("13800000001");
        cached.setName("旧名字"); // the copy kept on the phone is older than the server's
        // Stored in the model before the tab starts, so the stale name is what exists locally
        // until the server answers.
        MainModel.getInstance().setUser(cached);
        View v = meTab().getView();
        TextView name = v.findViewById(R.id.tv_user_name);
        FlexboxLayout nav = v.findViewById(R.id.flex_me);
        // Both the server's name and all three nav entries must be present before the taps below.
        TestSupport.waitFor(() -> "老用户".equals(name.getText().toString()) && nav.getChildCount() == 3);
        assertEquals("老用户", MainModel.getInstance().getUser().getName());
        // The model's user now has the server's name but still carries the cached token.
        assertEquals(cached.getToken(), MainModel.getInstance().getUser().getToken());

        TestSupport.clearStartedActivities();
        // Counting first limits lastReport to reports filed by this tap.
        int before = Backend.reports().size();
        TestSupport.click(nav.getChildAt(1));
        assertEquals(FeedbackActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.waitFor(() -> TestSupport.lastReport("point", 0, before) != null);
        JsonObject navReport = TestSupport.lastReport("point", 0, before);
        // The nav tap files point 5 with the entry's resource mark and the user's phone.
        assertEquals(5, navReport.get("point").getAsInt());
        assertEquals("702", navReport.get("resource_mark").getAsString());
        assertEquals("13800000001", navReport.get("phone").getAsString());

        int beforeBanner = Backend.reports().size();
        TestSupport.clickBanner((Banner<?, ?>) v.findViewById(R.id.banner_me), 0);
        Intent web = TestSupport.nextStartedActivity();
        assertEquals(WebActivity.class.getName(), TestSupport.targetClass(web));
        // The banner URL is the backend's h5/vip page plus the token, while the report's jump_link
        // below keeps it without the token.
        assertEquals(Backend.current().baseUrl() + "h5/vip?token=" + cached.getToken(), web.getStringExtra("url"));
        TestSupport.waitFor(() -> TestSupport.lastReport("point", 0, beforeBanner) != null);
        assertEquals(6, TestSupport.lastReport("point", 0, beforeBanner).get("point").getAsInt());
        assertEquals("801", TestSupport.lastReport("point", 0, beforeBanner).get("resource_mark").getAsString());
        assertEquals(Backend.current().baseUrl() + "h5/vip", TestSupport.lastReport("point", 0, beforeBanner).get("jump_link").getAsString());
        TestSupport.clickBanner((Banner<?, ?>) v.findViewById(R.id.banner_me), 0); // a second tap: the token is not added twice
        assertEquals(web.getStringExtra("url"), TestSupport.nextStartedActivity().getStringExtra("url"));
        TestSupport.clickBanner((Banner<?, ?>) v.findViewById(R.id.banner_me), 1); // another host gets no token
        assertEquals("https://ad.example/vip", TestSupport.nextStartedActivity().getStringExtra("url"));

        // While signed in, each entry opens its own screen; in the signed-out test the same ids
        // lead to login.
        TestSupport.click(v.findViewById(R.id.tv_user_info));
        assertEquals(InputDataActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(v.findViewById(R.id.tv_process_search));
        assertEquals(ProgressSearchListActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        TestSupport.click(v.findViewById(R.id.tv_setting));
        assertEquals(SettingsActivity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
    }

    @Test
    public void signedOutGatesEntriesThenSignInAndRefreshShowTheUser() {
        TestSupport.api();
        MainModel.getInstance().setUser(null);
        MeFragmentNew me = meTab();
        View v = me.getView();
        TextView name = v.findViewById(R.id.tv_user_name);
        FlexboxLayout nav = v.findViewById(R.id.flex_me);
        TestSupport.waitFor(() -> nav.getChildCount() == 3);
        assertEquals("未登录", name.getText().toString());
        TestSupport.clearStartedActivities();
        // All five views must send a signed-out user to Login2Activity; each tap is checked
        // against the next started activity in turn.
        for (int id : new int[]{R.id.tv_user_info, R.id.tv_process_search, R.id.tv_setting, R.id.tv_user_name, R.id.iv_icon_user}) {
            TestSupport.click(v.findViewById(id));
            assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));
        }
        TestSupport.click(nav.getChildAt(0));
        assertEquals(Login2Activity.class.getName(), TestSupport.targetClass(TestSupport.nextStartedActivity()));

        String phone = TestSupport.newPhone();
        User user = TestSupport.signIn(phone);
        user.setName("旧名字");
        MainModel.getInstance().setUser(user);
        // Event code 1 makes the tab redraw from the model's user at once, so it shows the locally
        // set stale name.
        EventBus.getDefault().post(new MsgEvent<>(1, true));
        assertEquals("旧名字", name.getText().toString());
        me.onRefresh((RefreshLayout) v.findViewById(R.id.refresh)); // the server names new users by their number
        // With an 11-digit number, substring(7) keeps the last four digits; for example,
        // 13800000001 gives 用户0001.
        TestSupport.waitFor(() -> name.getText().toString().equals("用户" + phone.substring(7)));
        assertEquals(phone, MainModel.getInstance().getUser().getAccount());
    }
}
