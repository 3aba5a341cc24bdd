package uni.ddzw123.mvp.views.a_entry.viewimpl;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity;
import uni.ddzw123.mvp.model.MsgEvent;
import uni.ddzw123.mvp.views.message.viewimpl.MsgFragment;
import uni.ddzw123.mvp.views.product.viewimpl.HomeFragment;
import uni.ddzw123.mvp.views.product.viewimpl.TypeFragment;
import uni.ddzw123.mvp.views.user.viewimpl.MeFragment;

/**
 * The older main screen: shop home, category, message and me tabs.
 * The int extra "showIndex" (0 shop home, 1 category, 2 message, 3 me; clamped to these) picks the
 * tab on start and when the single-task activity is reopened; "showWechantServer" true then opens
 * the me tab's WeChat-service dialog (MsgEvent type 3).
 */
public class MainActivity extends BaseActivity {

    private TextView[] tabViews;
    private int currentIndex = -1;
    private boolean showWechatServer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_old_main;
    }

    @Override
    protected void initLocal() {
        setToolsBarVisibility(false, false);
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_type), findViewById(R.id.tab_msg), findViewById(R.id.tab_me)};
        for (int i = 0; i < tabViews.length; i++) {
            final int index = i;
            tabViews[i].setOnClickListener(v -> showTab(index));
        }
        readIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        int index = intent.getIntExtra("showIndex", 0);
        showTab(Math.max(0, Math.min(index, tabViews.length - 1)));
        showWechatServer = intent.getBooleanExtra("showWechantServer", false);
    }

    /**
     * Posted here rather than in onCreate: the me tab registers for events when its views are
     * created, which for a tab added in onCreate happens at onStart.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (showWechatServer && currentIndex == 3) {
            EventBus.getDefault().post(new MsgEvent<>(3, true));
        }
        showWechatServer = false;
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 1:
                return new TypeFragment();
            case 2:
                return new MsgFragment();
            case 3:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    private void showTab(int index) {
        if (index == currentIndex) {
            return;
        }
        uni.ddzw123.mvp.views.entry.viewimpl.MainActivity.switchTab(getSupportFragmentManager(), tabViews, index, this::createTab);
        currentIndex = index;
    }
}
