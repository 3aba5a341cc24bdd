package uni.ddzw123.mvp.model

/**
 * id, cat and is_auth are non-null and default to 0, which is not one of the listed cat types.
 */
data class AppFooter(
    val id: Int = 0, // 主键ID
    val title: String? = null, // 标题文本
    val icon: String? = null, // 图标URL
    val cat: Int = 0, // 导航跳转类型：1内部H5链接，2外部H5链接，3，app原生
    val link: String? = null, // 跳转链接
    val is_auth: Int = 0, // 是否需要登录：0不需要，1需要
)
