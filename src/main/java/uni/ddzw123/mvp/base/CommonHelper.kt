/*
 * Routes taps on configured links to native screens, to Alipay or to an in-app web page, and adds
 * small display, unit, file and system helpers. comJump is the central path. When a user is
 * required but absent, it stores the item in beforeLoginJump and opens login, and
 * dispatchJumpAfterLogin later replays that item once. Links to this app's own server, as decided
 * by isOwnServer against the configured base URL, get the user's token appended.
 * showCommonCenterDialog sends its image taps into comJump without requiring login, and records
 * each display through DialogHelper so frequency rules apply.
 */
package uni.ddzw123.mvp.base

import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.FileProvider
import com.blankj.utilcode.util.ToastUtils
import com.xuexiang.xui.widget.toast.XToast
import com.xuexiang.xutil.XUtil
import com.xuexiang.xutil.app.ActivityUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.HttpUrl
import uni.ddzw123.R
import uni.ddzw123.mvp.model.CommonItem
import uni.ddzw123.mvp.model.DialogSaveInfo
import uni.ddzw123.mvp.model.Geo
import uni.ddzw123.mvp.model.GeoRequestInfo
import uni.ddzw123.mvp.model.ImageType
import uni.ddzw123.mvp.model.MainModel
import uni.ddzw123.mvp.model.PopupResp
import uni.ddzw123.mvp.properity.MyProperties
import uni.ddzw123.mvp.views.user.viewimpl.AgreementActivity
import uni.ddzw123.mvp.views.user.viewimpl.FeedbackActivity
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity
import uni.ddzw123.mvp.views.user.viewimpl.MerchantDetailActivity
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchActivity
import uni.ddzw123.mvp.views.user.viewimpl.ProgressSearchListActivity
import uni.ddzw123.mvp.views.web.WebActivity
import uni.ddzw123.myapp.GlobalData
import uni.ddzw123.myapp.MyApp
import uni.ddzw123.utils.Utils
import uni.ddzw123.utils.qiyu.UnicornManager

object CommonHelper {
    /**
     * Pending item held across a login: comJump sets it and dispatchJumpAfterLogin consumes and
     * clears it. Only one item is kept, so a later login-gated jump replaces an earlier one.
     */
    private var beforeLoginJump: CommonItem? = null

    /**
     * Links for which jumpAliPay leaves GlobalData.mIsGoAway unset; inBackDialogBlackList matches
     * each entry exactly or as a substring.
     */
    private val backDialogblackList =
        mutableListOf("https://web.rental.example/mianshen")

    /**
     * 支付宝链接不需要弹出中间弹窗
     */
    fun needShowCenterDialog(url: String): Boolean {
        // These prefix checks are case-sensitive, while jumpAliPay tests its prefix ignoring case.
        return !url.startsWith("alipays://") && !url.startsWith("https://ds.alipay")
    }

    /**
     * 链接是否在返回弹窗黑名单中
     */
    fun inBackDialogBlackList(url: String): Boolean {
        if (backDialogblackList.contains(url)) {
            return true
        } else {
            // Each entry is also treated as a substring, so a listed link with extra path or query
            // parameters still matches.
            backDialogblackList.forEach {
                if (url.contains(it)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * The checks run in a fixed order: a null context does nothing; a required but absent user
     * stores the item and opens login; an empty link shows a not-yet-available toast; Alipay links
     * go to jumpAliPay; other non-http links use fixed native routes; http links open WebActivity.
     * With needLogin true and no user, nothing else happens until dispatchJumpAfterLogin runs.
     */
    @JvmStatic
    @JvmOverloads
    fun comJump(
        context: Context?,
        commonItem: CommonItem?,
        borrowId: String? = null,
        needLogin: Boolean = true,
        showCustomer: Boolean = false
    ) {
        if (context == null) {
            return
        }
        if (needLogin && MainModel.getInstance().getUser() == null) {
            // 触发登录
            beforeLoginJump = commonItem
            ActivityUtils.startActivity(Login2Activity::class.java)
            return
        }
        if (commonItem == null || commonItem.link.isNullOrEmpty()) {
            ToastUtils.showShort("该功能暂未开放")
            return
        }
        // True only when an Alipay-scheme link actually launched. Otherwise it falls through, so
        // an Alipay link with no client installed also reaches the native branch and shows the
        // unsupported-jump toast.
        val aliPay = jumpAliPay(context, commonItem.link!!)
        if (aliPay) return
        var jumpLink = commonItem.link
        // The token is added only to http(s) links on this app's server, and only when the user
        // has a non-empty token. Example: a link with "?a=1" becomes "?a=1&token=…", and one
        // without a query gets "?token=…". The "token" test is a plain substring match, so any
        // link whose text contains it anywhere is left unchanged.
        if (jumpLink?.startsWith("http", true) == true && !jumpLink.contains("token") && isOwnServer(jumpLink)) {
            if (!MainModel.getInstance().getUser()?.token.isNullOrEmpty()) {
                jumpLink += if (jumpLink.contains("?")) {
                    "&token=${MainModel.getInstance().getUser()?.token}"
                } else {
                    "?token=${MainModel.getInstance().getUser()?.token}"
                }
            }
        }
        // Non-http links are compared as exact strings against a fixed set of app-scheme routes;
        // any other value is shown in a toast. The merchant route passes the item's name, its id,
        // and fromPage (0 when null) as extras.
        if (jumpLink?.startsWith("http", true) == false) {
            if (jumpLink == "dingdongzuji://progress/query") {
                ActivityUtils.startActivity(ProgressSearchActivity::class.java)
            } else if (jumpLink == "dingdongzuji://progress/detail") {
                ActivityUtils.startActivity(ProgressSearchListActivity::class.java)
            } else if (jumpLink == "dingdongzuji://agreement") {
                ActivityUtils.startActivity(AgreementActivity::class.java)
            } else if (jumpLink == "dingdongzuji://qy/session") {
                UnicornManager(context)
            } else if (jumpLink == "dingdongzuji://feedback/page") {
                ActivityUtils.startActivity(FeedbackActivity::class.java)
            } else if (jumpLink == "dingdongzuji://merchant/detail") {
                val bundle = Bundle().apply {
                    putString("showTitle", commonItem.name)
                    putInt("merchantId", commonItem.id)
                    putInt("fromPage", commonItem.fromPage ?: 0)
                }
                val intent = Intent(context, MerchantDetailActivity::class.java)
                intent.putExtras(bundle)
                ActivityUtils.startActivity(context, intent)
            } else {
                ToastUtils.showShort("原生未支持的跳转：$jumpLink")
            }
        } else {
            // A null borrowId, or the literal text "null" or "NULL", selects the WebActivity
            // overload without a borrow id.
            if (borrowId == "null" || borrowId == "NULL" || borrowId == null) {
                WebActivity.startWebActivity(context, commonItem.name, jumpLink, showCustomer)
            } else {
                WebActivity.startWebActivity(
                    context,
                    commonItem.name,
                    jumpLink,
                    borrowId,
                    showCustomer
                )
            }
        }
    }

    /**
     * 登录 token 只拼给本应用服务器的链接：与接口地址同协议、同主机、同端口
     */
    @JvmStatic
    fun isOwnServer(link: String): Boolean {
        // A link that does not parse returns false. HttpUrl.port() gives the effective port, so an
        // https link with no port matches a base URL on port 443, but http and https on the same
        // host do not match.
        val url = HttpUrl.parse(link) ?: return false
        val own = HttpUrl.get(MyProperties.getInstance().baseUrl)
        return url.scheme() == own.scheme() && url.host() == own.host() && url.port() == own.port()
    }

    /**
     * Replays the stored jump once a user exists. It appends the token itself, puts that link into
     * the stored item, calls comJump, then restores the original link. Because the link now
     * contains "token", comJump does not append it again, and a user is present, so no second
     * login is triggered. The stored item is cleared even when no user is logged in yet, so
     * calling this too early drops the pending jump.
     */
    @JvmStatic
    fun dispatchJumpAfterLogin(context: Context) {
        if (beforeLoginJump != null) {
            if (MainModel.getInstance()
                    .getUser() != null && beforeLoginJump?.link != null
            ) {
                var jumpLink = beforeLoginJump?.link
                if (jumpLink?.startsWith("http", true) == true && !jumpLink.contains("token") &&
                    isOwnServer(jumpLink) && !MainModel.getInstance().getUser()?.token.isNullOrEmpty()
                ) {
                    jumpLink += if (jumpLink.contains("?")) {
                        "&token=${MainModel.getInstance().getUser()?.token}"
                    } else {
                        "?token=${MainModel.getInstance().getUser()?.token}"
                    }
                }
                // Restoring the link keeps the token-bearing URL from staying on the CommonItem
                // after the jump.
                val originalLink = beforeLoginJump?.link
                beforeLoginJump?.link = jumpLink
                comJump(context, beforeLoginJump, null, true, false)
                beforeLoginJump?.link = originalLink
            }
            beforeLoginJump = null
        }
    }

    /**
     * 检测是否有支付宝App的客户端
     */
    fun isAliPayInstalled(context: Context): Boolean {
        // Counts as installed when any activity resolves a view intent for the Alipay scheme.
        val uri: Uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName: ComponentName? = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 支付宝跳转
     */
    fun jumpAliPay(context: Context, url: String): Boolean {
        // The prefix test ignores case. mIsGoAway is set before launching unless the link is on
        // the back-dialog blacklist. A failure in startActivity shows the same not-installed error
        // and returns false.
        if (url.startsWith("alipay", true)) {
            if (isAliPayInstalled(context)) {
                try {
                    if (!inBackDialogBlackList(url)) {
                        GlobalData.mIsGoAway = true
                    }
                    val uri: Uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    context.startActivity(intent)
                    XToast.success(context, "即将打开支付宝商户小程序")
                    return true
                } catch (e: Exception) {
                    XToast.error(context, "未检测到支付宝客户端，请安装后重试。")
                }
            } else {
                XToast.error(context, "未检测到支付宝客户端，请安装后重试。")
            }
        }
        return false
    }

    /**
     * 手机号脱敏显示
     */
    fun getShowPhoneNumber(
        phone: String
    ): String {
        var result = phone
        // Example: "12345678901" becomes "123****8901". Shorter strings are returned unchanged,
        // and longer ones keep everything from index 7 on.
        if (phone.length >= 11) {
            val start = phone.substring(0, 3)
            val end = phone.substring(7)
            result = "$start****$end"
        }
        return result
    }

    /**
     * 订单信息：状态文字
     */
    fun getShowStatus(
        orderStatus: String?
    ): String {
        var result = ""
        // Codes "0" to "11" map to fixed labels; an unknown code is shown as itself, and null
        // shows the unknown-status label.
        result = when (orderStatus) {
            "0" -> "未完成"
            "1" -> "待审核"
            "2" -> "待支付"
            "3" -> "待收货"
            "4" -> "已发货"
            "5" -> "租用中"
            "6" -> "到期退还"
            "7" -> "已完结"
            "8" -> "已逾期"
            "9" -> "订单取消"
            "10" -> "审核拒绝"
            "11" -> "订单关闭"
            else -> orderStatus
                ?: "未知状态"
        }
        return result
    }

    /**
     * 订单信息：color
     */
    fun getShowStatusColor(
        orderStatus: String?
    ): String {
        var color = "#F58F1D"
        // Only "5" and "11" get their own colour; every other value, including null, uses the
        // default.
        color = when (orderStatus) {
            "5" -> "#00CD96"
            "11" -> "#999999"
            else -> "#F58F1D"
        }
        return color
    }

    /**
     * Adding 0.5 before truncating rounds positive values to the nearest integer: density 2.75 and
     * 10dp give 27.5 + 0.5 = 28.0, so 28.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun px2dip(context: Context, pxValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * scaledDensity includes the user's font-size setting, so the result changes with system text
     * size.
     */
    fun sp2px(context: Context, spValue: Int): Int {
        val fontScale: Float = context.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    /**
     * From Android N, a file URI cannot be handed to another app, so a FileProvider content URI
     * with a read grant is used. Its authority must match the provider declared by the app. Older
     * versions pass a plain file URI and set NEW_TASK.
     */
    fun installApk(context: Context, downloadApk: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(downloadApk)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri: Uri = FileProvider.getUriForFile(
                context,
                "uni.ddzw123.provider",
                file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(
                contentUri,
                "application/vnd.android.package-archive"
            )
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        context.startActivity(intent)
    }

    fun file2Uri(file: File?): Uri? {
        var uri: Uri? = null
        // Returns null for a null or nonexistent file. It uses the same provider authority as
        // installApk, but with the application context.
        if (file == null || !file.exists()) {
            return uri
        }
        uri = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Uri.fromFile(file)
        } else {
            FileProvider.getUriForFile(
                MyApp.getApp(),
                "uni.ddzw123.provider",
                file
            )
        }
        return uri
    }

    /**
     * 获取应用程序Meta信息
     */
    fun getAppMetaData(context: Context?, key: String?): String? {
        // Returns null for a null context, an empty key, an unknown package, a missing metadata
        // bundle, or a key whose value is not a string.
        if (context == null || key.isNullOrEmpty()) {
            return null
        }
        var resultData: String? = null
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo =
                    packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo.metaData != null) {
                    resultData = applicationInfo.metaData.getString(key)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return resultData
    }

    /**
     * 判断手机是否开启GPS服务（定位服务）
     */
    fun isGPSEnabled(context: Context): Boolean {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        val network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        // Location counts as on when either the GPS or the network provider is enabled.
        return gps || network
    }

    /**
     * 获取 Android ID
     */
    fun getAndroidId(): String {
        return Settings.System.getString(
            XUtil.getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
    }

    /**
     * 当前日期
     */
    fun getYearMonthDay(): String {
        // Formatted with year/month/day characters in the default time zone.
        // DialogHelper.getYearMonthDay uses dashes instead, and that is the form stored for popup
        // frequency.
        val currentDate = Date() // 初始日期
        val dateFormat = SimpleDateFormat("yyyy年MM月dd日") // 日期格式
        val result = dateFormat.format(currentDate) // 提取字符串日期
        Log.e("TAG", "当前日期：$result")
        return result
    }

    /**
     * 展示中间弹窗，点击图片跳转
     */
    fun showCommonCenterDialog(context: Context, dialog: PopupResp): Dialog? {
        // Any exception while building, showing or saving returns null. An exception raised after
        // show() still leaves the dialog on screen.
        return try {
            val popDialog = Dialog(context, R.style.bottom_dialog)
            val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_home_center, null)
            val viewClose = view.findViewById<ImageView>(R.id.iv_close)
            viewClose.setOnClickListener {
                popDialog.dismiss()
            }
            val jumpLink = dialog.link
            val viewPicture = view.findViewById<ImageView>(R.id.iv_home_center)
            Utils.loadRoundImage(
                context,
                dialog.main_bg,
                viewPicture,
                ImageType.PRODUCT
            )
            // A tap on the image jumps with login not required and no borrow id, then closes the
            // popup.
            viewPicture.setOnClickListener {
                comJump(context, CommonItem().apply {
                    link = jumpLink
                }, null, false, false)
                popDialog.dismiss()
            }
            popDialog.setContentView(view)
            popDialog.show()
            popDialog.setCanceledOnTouchOutside(true) // 点击外部区域是否关闭
            popDialog.window!!.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The popup fills the screen width, wraps its height, and is centred. The display is
            // then recorded so DialogHelper.dialogCanShow can apply the popup's frequency policy.
            popDialog.window!!.setGravity(Gravity.CENTER)

            // 保存弹出信息
            DialogHelper.saveDialogInfo(
                (DialogSaveInfo(
                    id = dialog.id,
                    freq_policy = dialog.freq_policy,
                    lastShowTime = DialogHelper.getYearMonthDay()
                ))
            )
            popDialog
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun generateLocationInfo(geo: Geo): GeoRequestInfo  {
        // Copies the fields one-to-one; Geo's provice field feeds geo_province.
        return GeoRequestInfo(
            geo_coord = geo.coord,
            geo_province = geo.provice,
            geo_city = geo.city,
            geo_district = geo.district,
            geo_loc = geo.loc
        )
    }
}
