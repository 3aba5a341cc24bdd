package uni.ddzw123.mvp.model

/**
 * 版本更新信息
 */
data class AppUpdateResp(
    val is_update: Int = 0, // 是否有新版本：0无，1有
    val is_force: Int = 0, // 是否强制更新：0否，1是
    val version: String? = null, // 最新版本号
    val download_url: String? = null, // 安装包地址
    val content: String? = null, // 更新说明
)
