/*
 * Connects the app to a push SDK and handles what it delivers. preInit hands the app key and
 * message secret to UMConfigure. init then starts the SDK, installs the message and click
 * handlers, registers at most one vendor channel chosen from the UMENG_CHANNEL manifest meta-data,
 * and starts device registration. The message handler builds a custom-layout notification with a
 * bundled sound. The click handler routes taps to in-app screens or a web page. Every method
 * reaches the SDK through PushAgent.getInstance(context), so the handlers, tags and aliases all
 * act on the same agent.
 */
package uni.ddzw123.utils;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.CommonHelper;
import uni.ddzw123.mvp.views.entry.viewimpl.MainActivity;
import uni.ddzw123.mvp.views.web.WebActivity;

public class PushHelper {
    public static final String TAG = "PushHelper";

    /**
     * APP_KEY is passed only by preInit, and MESSAGE_SECRET by both preInit and init; neither is
     * read anywhere else.
     */
    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String MESSAGE_SECRET = "YOUR_UMENG_MESSAGE_SECRET";
    /**
     * The MI_, OPPO_ and MEI_ZU_ pairs are each passed only in the matching case of
     * registerDeviceChannel.
     */
    public static final String MI_ID = "YOUR_XIAOMI_APP_ID";
    public static final String MI_KEY = "YOUR_XIAOMI_APP_KEY";
    public static final String OPPO_KEY = "YOUR_OPPO_APP_KEY";
    public static final String OPPO_SECRET = "YOUR_OPPO_APP_SECRET";
    public static final String HUAWEI_ID = "YOUR_HUAWEI_APP_ID";
    public static final String HUAWEI_KEY = "YOUR_HUAWEI_APP_KEY";
    public static final String MEI_ZU_ID = "YOUR_MEIZU_APP_ID";
    public static final String MEI_ZU_KEY = "YOUR_MEIZU_APP_KEY";

    public static void preInit(Context context) {
        UMConfigure.preInit(context, APP_KEY, MESSAGE_SECRET);
    }

    /**
     * The steps run in a fixed order: SDK init, then handler setup in pushSetting, then channel
     * registration, and only then the register call. The handlers are therefore in place before
     * registration starts.
     */
    public static void init(Context context) {
        //初始化sdk
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, MESSAGE_SECRET);
        PushAgent mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();

        //推送开关设置
        pushSetting(context);

        //各厂商渠道初始化
        registerDeviceChannel(context);

        //注册推送服务
        mPushAgent.register(new UPushRegisterCallback() {
            // The registration outcome is only logged; the device token is neither stored nor sent
            // anywhere, and a failure is not retried.
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回对应设备token
                LogUtils.e("deviceToken --> " + deviceToken);
            }

            @Override
            public void onFailure(String errCode, String errDesc) {
                LogUtils.e("register failure：--> code:" + errCode + ",desc:" + errDesc);
            }
        });
    }

    /**
     * Picks the vendor registrar from the build's UMENG_CHANNEL meta-data, so each build flavour
     * enables at most one extra channel.
     */
    private static void registerDeviceChannel(Context context) {
        String channel = CommonHelper.INSTANCE.getAppMetaData(context, "UMENG_CHANNEL");
        // The guard is required, because a switch on a null String throws NullPointerException; an
        // empty value is skipped the same way.
        if(TextUtils.isEmpty(channel)) return;
        // Any channel name not listed below matches no case, so nothing extra is registered and
        // only the SDK's own channel is used.
        switch (channel) {
            case "huawei":{
                    Log.d(TAG, "初始化huawei厂商通道");
                    HuaWeiRegister.register(context);
                }
                break;
            case "xiaomi": {
                    Log.d(TAG, "初始化xiaomi厂商通道");
                    MiPushRegistar.register(context, MI_ID, MI_KEY, false);
                }
                break;
            case "oppo": {
                    Log.d(TAG, "初始化OPPO厂商通道");
                    OppoRegister.register(context, OPPO_KEY, OPPO_SECRET);
                }
                break;
            case "vivo": {
                    Log.d(TAG, "初始化VIVO厂商通道");
                    VivoRegister.register(context);
                }
                break;
            case "meizu": {
                    MeizuRegister.register(context, MEI_ZU_ID, MEI_ZU_KEY);
                }
                break;
        }
    }

    //通用推送设置
    private static void pushSetting(Context context) {
        // Returns the same agent that init uses, so these settings apply to the registration that
        // follows.
        PushAgent mPushAgent = PushAgent.getInstance(context);

        mPushAgent.setDisplayNotificationNumber(0);

        mPushAgent.setNotificationPlaySound(0);

        mPushAgent.setMessageHandler(new UmengMessageHandler() {
            @Override
            public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                super.dealWithNotificationMessage(context, uMessage);
                LogUtils.e("notification receiver:" + uMessage.getRaw().toString());
            }

            @Override
            public Notification getNotification(Context context, UMessage uMessage) {
                // The sound is a raw resource addressed by a fixed package name; the same URI is
                // used for the channel and for the pre-O builder sound.
                Uri soundUri = Uri.parse("android.resource://uni.ddzw123/raw/umeng_push_notification_default_sound");
                /**Android 8.0及以上需要创建带自定义铃声的通知渠道**/
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel id "custom" must match the id given to the builder below. The
                    // channel is re-created for every notification. Creating a channel that
                    // already exists does not change its sound, so the sound stays as it was on
                    // first creation.
                    NotificationChannel channel = new NotificationChannel("custom", PushAgent.getInstance(context).getNotificationChannelName(), NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setSound(soundUri, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (manager != null) {
                        manager.createNotificationChannel(channel);
                    }
                }
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "custom");
                // The custom layout shows only the message title and text; the ticker is set
                // separately on the builder.
                RemoteViews myNotiView = new RemoteViews(context.getPackageName(), R.layout.notification_view);
                myNotiView.setTextViewText(R.id.notification_title, uMessage.title);
                myNotiView.setTextViewText(R.id.notification_text, uMessage.text);
                builder.setContent(myNotiView);
                // From Android O on, the channel's sound and importance take precedence, so
                // setSound and setDefaults here only take effect on older versions.
                builder.setSmallIcon(getSmallIconId(context, uMessage))
                        .setSound(soundUri) // 设置通知声音
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)  // 设置声音/震动
                        .setTicker(uMessage.ticker) // 通知首次出现在通知栏，带上升动画效果的
                        .setAutoCancel(true);    // 通知栏消息点击后自动消失，
                return builder.build();
            }

            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {
                super.dealWithCustomMessage(context, msg);
                LogUtils.e("custom receiver:" + msg.getRaw().toString());
            }
        });
        //消息的点击事件
        mPushAgent.setNotificationClickHandler(new UmengNotificationClickHandler() {
            /**
             * 默认行为
             * */
            @Override
            public void openActivity(Context context, UMessage uMessage) {
                // Keeps the SDK's default activity-opening behaviour and only adds a log line.
                super.openActivity(context, uMessage);
                Log.e(TAG, "click openActivity: " + uMessage.getRaw().toString());
            }

            /*
             * 动作为go_url时，用深度链接打开网页
             * */
            @Override
            public void openUrl(Context context, UMessage uMessage) {
                // Only the "go_url" action with a non-null deeplink opens a page. Otherwise the
                // click does nothing, because super.openUrl is never called.
                if (TextUtils.equals(uMessage.getAction(), "go_url")) {
                    if (uMessage.getDeeplink() != null) {
                        WebActivity.startWebActivity(context, "活动", uMessage.getDeeplink(), false);
                    }
                }
            }

            /*
             * 根据 after_open 和 extra 中的参数决定打开的页面
             * */
            @Override
            public void launchApp(Context context, UMessage uMessage) {
                // Routing uses after_open and the extra map. If after_open is neither "go_app" nor
                // "go_url", including when it is null, no screen is opened.
                Log.e(TAG, "click launchApp: " + uMessage.getRaw().toString());
                String afterOpenStr = uMessage.after_open;
                Map<String, String> paramsMap = uMessage.extra;
                if ("go_app".equals(afterOpenStr)) {
                    String appStr = paramsMap.get("open_app");
                    // A missing or empty open_app value falls back to the SDK's default app
                    // launch.
                    if (TextUtils.isEmpty(appStr)) {
                        super.launchApp(context, uMessage);
                        return;
                    }
                    Intent intent;
                    // open_app selects the MainActivity tab through showIndex: "2" gives 0, "3"
                    // gives 2 and "4" gives 1. Any other value uses the default launch.
                    switch (appStr) {
                        case "1":
                            // There is no break here on purpose. For "1", the default launch runs
                            // first and then execution continues into case "2", which also opens
                            // MainActivity with showIndex 0.
                            super.launchApp(context, uMessage);
                            // 继续打开首页
                        case "2":
                            intent = new Intent(context, MainActivity.class);
                            intent.putExtra("showIndex", 0);
                            // Starting an activity from a non-Activity context needs
                            // FLAG_ACTIVITY_NEW_TASK. The click handler may receive an application
                            // or service context.
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            break;
                        case "3":
                            intent = new Intent(context, MainActivity.class);
                            intent.putExtra("showIndex", 2);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            break;
                        case "4":
                            intent = new Intent(context, MainActivity.class);
                            intent.putExtra("showIndex", 1);
                            if (!(context instanceof Activity)) {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            break;
                        default:
                            super.launchApp(context, uMessage);
                            break;
                    }
                } else if ("go_url".equals(afterOpenStr)) {
                    // Unlike openUrl, this path takes the address from the extra key open_url
                    // rather than from the deeplink, and it does not check it for null first.
                    WebActivity.startWebActivity(context, "活动", paramsMap.get("open_url"), false);
                }
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                // Keeps the default dismissal handling and only logs the dismissed message.
                super.dismissNotification(context, uMessage);
                Log.e(TAG, "click dismissNotification: " + uMessage.getRaw().toString());
            }
        });
    }

    /**
     * 设置tag(标签
     **/
    public static void setTags(Context context, String tag) {
        // The callback ignores its result, so callers of setTags, deleteTags and getTags get no
        // success flag or tag list back.
        PushAgent.getInstance(context).getTagManager().addTags((isSuccess, iResult) -> {
        }, tag);
    }

    /**
     * 删除tag(标签
     **/
    public static void deleteTags(Context context, String tag) {
        PushAgent.getInstance(context).getTagManager().deleteTags((isSuccess, iResult) -> {

        }, tag);
    }

    /**
     * 获取tag(标签
     **/
    public static void getTags(Context context) {
        PushAgent.getInstance(context).getTagManager().getTags((isSuccess, result) -> {
        });
    }

    /**
     * 添加一个别名
     **/
    public static void addAlias(Context context, String alias, String type) {
        // The alias helpers pass alias and type straight through, and their callbacks ignore the
        // result.
        PushAgent.getInstance(context).addAlias(alias, type, (isSuccess, s) -> {
        });
    }

    /**
     * 添加/改变别名
     **/
    public static void setAlias(Context context, String alias, String type) {
        PushAgent.getInstance(context).setAlias(alias, type, (isSuccess, s) -> {
        });
    }

    /**
     * 移除一个别名
     **/
    public static void deleteAlias(Context context, String alias, String type) {
        PushAgent.getInstance(context).deleteAlias(alias, type, (isSuccess, s) -> {
        });
    }
}
