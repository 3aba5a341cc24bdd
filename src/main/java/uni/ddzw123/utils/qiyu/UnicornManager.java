/*
 * Opens the Unicorn customer-service chat as soon as an instance is built, after writing chat UI
 * and title-bar settings into the shared MyApp.ysfOptions. The one-argument constructor first
 * pushes the current user's profile to the SDK when MainModel has a user; the two-argument one
 * skips that and picks the service group from type. After opening, if notifications are off for
 * the app, a permission dialog appears on the top activity one second later. Static helpers wrap
 * SDK calls for user info, unread counts, the last message, the session list, cache clearing and
 * logout.
 */
package uni.ddzw123.utils.qiyu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.customization.title_bar.TitleBarConfig;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.pop.POPManager;
import com.qiyukf.unicorn.api.pop.Session;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.model.MainModel;
import uni.ddzw123.mvp.model.User;
import uni.ddzw123.mvp.model.YSFUser;
import uni.ddzw123.myapp.MyApp;
import uni.ddzw123.utils.PermissionUtils;
import uni.ddzw123.utils.dialog.PermissionDialog;

/**
 * 七鱼客服管理
 */
public class UnicornManager {
    /**
     * Used only to open the chat and to check notification state; the delayed dialog is hosted by
     * the top activity instead.
     */
    private Context context;
    private int type = 0;// 0 在线客服 1商务合作

    /**
     * Options are assigned before inToUnicorn so they are in place when the chat opens; because
     * MyApp.ysfOptions is shared, they stay set after this object is gone.
     */
    public UnicornManager(Context context) {
        this.context = context;
        //在线客服对话界面UI配置
        MyApp.ysfOptions.uiCustomization = uiCustomization();
        //在线客服顶部title bar样式配置
        MyApp.ysfOptions.titleBarConfig = configTitleBar();

        // With no logged-in user the chat opens without a profile being sent; the update is
        // neither waited for nor checked before the chat opens.
        User user = MainModel.getInstance().getUser();
        if (user != null) {
            // 更新用户信息到七鱼
            setUnicornUserInfo(user);
        }

        // 进入七鱼
        inToUnicorn();
    }

    /**
     * Unlike the one-argument constructor, this one sends no user profile before opening the chat.
     */
    public UnicornManager(Context context, int type) {
        this.context = context;
        this.type = type;
        //在线客服对话界面UI配置
        MyApp.ysfOptions.uiCustomization = uiCustomization();
        //在线客服顶部title bar样式配置
        MyApp.ysfOptions.titleBarConfig = configTitleBar();

        // 进入七鱼
        inToUnicorn();
    }

    private void inToUnicorn() {
        // Example: type 1 gives the group id 商务合作; type 0 or any other value gives null, so no
        // group is requested.
        String groupId = type == 1 ? "商务合作" : null;
        ConsultSource consultSource = new ConsultSource(null, groupId, null);
        consultSource.robotFirst = true;

        // The notification check runs right after this call returns, not after the chat screen is
        // shown or closed.
        Unicorn.openServiceActivity(context, "在线客服",consultSource);

        // 检查是否打开通知权限
        requestNotifyPermission(context);
    }

    /**
     * 请求打开通知权限
     */
    private void requestNotifyPermission(Context context) {
        if (!PermissionUtils.isNotificationEnabled(context)) {
            // The dialog is posted one second later on the main thread and hosted by whatever
            // activity is on top at that moment, not by the context passed in.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Activity topActivity = ActivityUtils.getTopActivity();
                    showNotifyDialog(topActivity);
                }
            }, 1000);
        }
    }

    /**
     * 显示开启通知窗口
     */
    private void showNotifyDialog(Context context) {
        PermissionDialog dialog = new PermissionDialog(context);
        // show() runs before the title, message and listener are set, so those setters act on a
        // dialog already on screen.
        dialog.show();
        dialog.setTipTitle("使用通知权限？")
                .setTipMessage("“通知”可能包括提醒、声音和图标标记，这些可在“设置”中配置。");
        dialog.setTipClickListener(new PermissionDialog.PermissionClickListener() {
            @Override
            public void clickSure() {
                // Confirm sends the user to this app's notification settings through
                // PermissionUtils; cancel does nothing here.
                PermissionUtils.openNotificationSettingsForApp(context);
            }

            @Override
            public void clickCancel() {

            }
        });
    }

    /**
     * 聊天设置
     */
    private static UICustomization uiCustomization() {
        // Colors come from the application's resources via Utils.getApp() rather than an instance
        // context, which lets the method be static.
        UICustomization customization = new UICustomization();
        // 聊天界面主题样式设置
        customization.titleBackgroundResId = R.color.black;// 聊天界面 title 背景
        customization.titleBackBtnIconResId = R.mipmap.left_arrow_white;// 聊天界面 title 上的返回按钮的图标
        customization.titleBarStyle = 1;// 聊天界面 title bar 的样式
        customization.hideKeyboardOnEnterConsult = true; // 在线客服页面是否隐藏键盘

        // 输入框内文字颜色
        customization.inputTextColor = Utils.getApp().getResources().getColor(R.color.white);

        // 标题是否居中
        customization.titleCenter = true;

        // 顶部提示消息
        customization.topTipBarTextSize = 16;// 顶部提示栏文字的大小
        customization.topTipBarTextColor = Utils.getApp().getResources().getColor(R.color.base_33);// 顶部提示栏文字的颜色

        return customization;
    }

    /**
     * Only the three right-side button icons are set; every other title bar field keeps its
     * TitleBarConfig default.
     */
    private TitleBarConfig configTitleBar() {
        TitleBarConfig ysfTbConfig = new TitleBarConfig();
        ysfTbConfig.titleBarRightEvaluatorBtnBack = R.mipmap.evaluate_icon;// 评价按钮图标
        ysfTbConfig.titleBarRightQuitBtnBack = R.mipmap.close_icon_qiyu;// 退出按钮图标
        ysfTbConfig.titleBarRightHumanBtnBack = R.mipmap.kefu_white;// 转人工按钮图标

        return ysfTbConfig;
    }

    /**
     * 设置用户信息
     */
    public static void setUnicornUserInfo(User user) {
        // userId and the id entry inside data both come from user.getId().
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = user.getId();
        userInfo.data = userInfoData(user);
        // All three callback bodies are empty, so success, failure codes and exceptions all pass
        // unreported.
        Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }

    /**
     * 用户信息设置
     */
    private static String userInfoData(User user) {
        // Gson turns these five entries, in this order, into a JSON array string that becomes
        // userInfo.data; real_name and mobile_phone both take user.getAccount().
        List<YSFUser> userList = new ArrayList<>();
        userList.add(new YSFUser("id", user.getId()));// uid
        userList.add(new YSFUser("platform", "Android"));//注册来源
        userList.add(new YSFUser("alipay_user_id", user.getAlipay_user_id()));//支付宝ID
        userList.add(new YSFUser("real_name", user.getAccount()));//真实姓名
        userList.add(new YSFUser("mobile_phone", user.getAccount()));//手机号
        return new Gson().toJson(userList);
    }

    /**
     * Asks before leaving the chat: 是 finishes context only when it is an Activity, 否 just cancels
     * the dialog, and eventEventCallback is never invoked.
     */
    public static class DemoLeaveActivityEvent implements UnicornEventBase<String> {

        @Override
        public void onEvent(String s, final Context context, EventCallback<String> eventEventCallback) {
            new AlertDialog.Builder(context)
                    .setMessage("是否退出会话界面？")
                    .setPositiveButton("是", (dialog, which) -> {
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    })
                    .setNegativeButton("否", (dialog, which) -> dialog.cancel())
                    .create()
                    .show();
        }
    }

    public static void addUnreadCountChangeListener(final UnreadCountChangeListener listener) {
        Unicorn.addUnreadCountChangeListener(listener, true);
    }

    /**
     * 获取与当前用户绑定的最后一条消息
     */
    public static IMMessage queryLastMessage() {
        return Unicorn.queryLastMessage();
    }

    /**
     * 从消息队列中获取session列表
     */
    public static List<Session> getSessionList() {
        return POPManager.getSessionList();
    }

    /**
     * 清除七鱼缓存的所有用户数据:用户账号，消息，图片本地存储路径等等
     */
    public static void clearCache() {
        Unicorn.clearCache();
    }

    /**
     * 不想被继续推送，退出登录时候调用
     */
    public static void logout() {
        Unicorn.logout();
    }
}
