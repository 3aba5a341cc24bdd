/*
 * Carries one optional show_module string, which is null by default.
 */
package uni.ddzw123.mvp.model

data class HomeShowModuleResp(
    val show_module: String? = null
)
