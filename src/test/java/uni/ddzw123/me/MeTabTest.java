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
    private static MeFragmentNew meTab() {
        Me.api();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("showIndex", 2)).setup().get();
        return (MeFragmentNew) main.getSupportFragmentManager().findFragmentByTag("main_tab_2");
    }

    @Test
    public void profileNavigationBannerAndEntries() {
        User cached = Me.signIn("13800000001");
        cached.setName("旧名字"); // the copy kept on the phone is older than the server's
        MainModel.getInstance().setUser(cached);
        View v = meTab().getView();
        TextView name = v.findViewById(R.id.tv_user_name);
        FlexboxLayout nav = v.findViewById(R.id.flex_me);
        TestSupport.waitFor(() -> "老用户".equals(name.getText().toString()) && nav.getChildCount() == 3);
        assertEquals("老用户", MainModel.getInstance().getUser().getName());
        assertEquals(cached.getToken(), MainModel.getInstance().getUser().getToken());

        Me.clearStarted();
        int before = Backend.reports().size();
        Me.click(nav.getChildAt(1));
        assertEquals(FeedbackActivity.class.getName(), Me.target(Me.started()));
        TestSupport.waitFor(() -> Me.lastReport("point", before) != null);
        JsonObject navReport = Me.lastReport("point", before);
        assertEquals(5, navReport.get("point").getAsInt());
        assertEquals("702", navReport.get("resource_mark").getAsString());
        assertEquals("13800000001", navReport.get("phone").getAsString());

        int beforeBanner = Backend.reports().size();
        Me.clickBanner((Banner<?, ?>) v.findViewById(R.id.banner_me), 0);
        Intent web = Me.started();
        assertEquals(WebActivity.class.getName(), Me.target(web));
        assertEquals(Backend.current().baseUrl() + "h5/vip?token=" + cached.getToken(), web.getStringExtra("url"));
        TestSupport.waitFor(() -> Me.lastReport("point", beforeBanner) != null);
        assertEquals(6, Me.lastReport("point", beforeBanner).get("point").getAsInt());
        assertEquals("801", Me.lastReport("point", beforeBanner).get("resource_mark").getAsString());
        Me.clickBanner((Banner<?, ?>) v.findViewById(R.id.banner_me), 0); // a second tap: the token is not added twice
        assertEquals(web.getStringExtra("url"), Me.started().getStringExtra("url"));

        Me.click(v.findViewById(R.id.tv_user_info));
        assertEquals(InputDataActivity.class.getName(), Me.target(Me.started()));
        Me.click(v.findViewById(R.id.tv_process_search));
        assertEquals(ProgressSearchListActivity.class.getName(), Me.target(Me.started()));
        Me.click(v.findViewById(R.id.tv_setting));
        assertEquals(SettingsActivity.class.getName(), Me.target(Me.started()));
    }

    @Test
    public void signedOutGatesEntriesThenSignInAndRefreshShowTheUser() {
        Me.api();
        MainModel.getInstance().setUser(null);
        MeFragmentNew me = meTab();
        View v = me.getView();
        TextView name = v.findViewById(R.id.tv_user_name);
        FlexboxLayout nav = v.findViewById(R.id.flex_me);
        TestSupport.waitFor(() -> nav.getChildCount() == 3);
        assertEquals("未登录", name.getText().toString());
        Me.clearStarted();
        for (int id : new int[]{R.id.tv_user_info, R.id.tv_process_search, R.id.tv_setting, R.id.tv_user_name, R.id.iv_icon_user}) {
            Me.click(v.findViewById(id));
            assertEquals(Login2Activity.class.getName(), Me.target(Me.started()));
        }
        Me.click(nav.getChildAt(0));
        assertEquals(Login2Activity.class.getName(), Me.target(Me.started()));

        String phone = Me.newPhone();
        User user = Me.signIn(phone);
        user.setName("旧名字");
        MainModel.getInstance().setUser(user);
        EventBus.getDefault().post(new MsgEvent<>(1, true));
        assertEquals("旧名字", name.getText().toString());
        me.onRefresh((RefreshLayout) v.findViewById(R.id.refresh)); // the server names new users by their number
        TestSupport.waitFor(() -> name.getText().toString().equals("用户" + phone.substring(7)));
        assertEquals(phone, MainModel.getInstance().getUser().getAccount());
    }
}
