/*
 * Holds app settings: per-platform finance switches that default to 0 (closed), two H5 links, and
 * footer navigation items.
 */
package uni.ddzw123.mvp.model

data class AppConfigResp(
    val ios_finance_switch: Int? = 0,// ios金融入口开关：0:关闭，1开启
    val android_finance_switch: Int? = 0,// android金融入口开关：0:关闭，1开启
    val h5_no_deposit_url: String? = null, // 无忧循环开通H5链接
    val h5_easy_rent_url: String? = null, // 自由租开通H5链接
    val app_footers: List<AppFooter>? = null, //app底部导航配置
)
