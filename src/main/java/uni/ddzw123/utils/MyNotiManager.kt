/*
 * Builds notifications for Umeng push messages and, on Android 8.0 and above, registers the
 * channel they post to. createNotification makes sure the channel exists first, then builds a
 * high-priority, auto-cancelling notification with default sound and vibration. A private helper
 * checks whether notifications are enabled and, if they are not, sends the user to the app's
 * notification settings, falling back to the app details page.
 */
package uni.ddzw123.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.umeng.message.entity.UMessage

import uni.ddzw123.R

object MyNotiManager{
    private const val TAG = "MyNotiManager"
    private const val CHANNEL_ID = "zjb_channel_1"
    private const val CHANNEL_NAME_FOR = "租机宝前台通知"
    private const val CHANNEL_NAME_NORMAL = "租机宝普通通知"
    private const val SOUND_PATH = "android.resource://uni.ddzw123/raw/umeng_push_notification_default_sound"

    /**
     * Returns the id to hand to the builder; below API 26 channels do not exist, so the fixed
     * CHANNEL_ID is returned without any system call.
     */
    private fun createNotificationChannel(context: Context, channelID: String,channelNAME:String,level:Int): String {
        //判断是否是android8.0(sdk26)以上系统，8.0新特性：notification channel
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = NotificationChannel(channelID,channelNAME,level)
            // From API 26 the channel decides the sound, so this null sound overrides the
            // builder's DEFAULT_SOUND on those versions.
            channel.setSound(null, Notification.AUDIO_ATTRIBUTES_DEFAULT)    //没声音
            manager.createNotificationChannel(channel)
            channelID
        } else {
            CHANNEL_ID
        }
    }

    fun createNotification(context: Context, msg: UMessage): Notification {
        // Called for every message; registering an existing channel id again does not create a
        // duplicate.
        val channelId = createNotificationChannel(context, CHANNEL_ID,CHANNEL_NAME_NORMAL,NotificationManager.IMPORTANCE_HIGH)  //通道ID
        // A null title becomes an empty string, while the text is passed on unchanged.
        val builder = NotificationCompat.Builder(context, channelId)    //创建builder
                .setContentTitle(msg.title ?: "")   //标题
                .setContentText(msg.text)   //内容
                .setSmallIcon(R.mipmap.ic_launcher)     //小图标
                .setPriority(NotificationCompat.PRIORITY_HIGH)   //优先级高
                .setDefaults(NotificationCompat.DEFAULT_SOUND or NotificationCompat.DEFAULT_VIBRATE)    //自动设置声音、震动
                .setAutoCancel(true)    //自动取消
        return builder.build()
    }

    private fun isNotifycationOpened(context: Context){
        //判断通知栏权限
        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
            Toast.makeText(context, "通知栏权限被禁用", Toast.LENGTH_LONG).show()
            //1.跳转界面
            try {
                val intent = Intent()
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.applicationInfo.uid)

                intent.putExtra("app_package", context.packageName)
                intent.putExtra("app_uid", context.applicationInfo.uid)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
                //2.没有跳转到通知栏界面，就跳转到应用详情页面
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", context.packageName, null)
                intent.data = uri
                context.startActivity(intent)
            }
        }
    }
}
