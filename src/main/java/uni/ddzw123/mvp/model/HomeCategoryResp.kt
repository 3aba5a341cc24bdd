/*
 * Wraps a nullable list of HomeCategoryItem entries, null when absent.
 */
package uni.ddzw123.mvp.model

data class HomeCategoryResp (
    val data: List<HomeCategoryItem>? = null
)
