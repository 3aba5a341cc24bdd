package uni.ddzw123.mvp.views.other.sku

/**
 * One choosable spec value (param) of a spec group (attr), as SkuSelector and SkuFlowLayout see it.
 */
interface ISkuAttribute {
    val attr_id: String
    val param_id: String
    var isSelected: Boolean
    var isEnable: Boolean

    fun getShowText(): String

    fun getShowQuestion(): String
}
