/*
 * Holds one option value within a SKU attribute and exposes it through ISkuAttribute. isSelected
 * and isEnable are declared outside the constructor, so equals, hashCode and copy ignore them.
 */
package uni.ddzw123.mvp.views.other.sku

import java.io.Serializable

data class SkuAttribute(override val attr_id: String,
                        val attr_name: String,
                        override val param_id: String,
                        val param_name: String,
                        val param_describe: String
) : ISkuAttribute, Serializable {

    override var isSelected: Boolean = false

    override var isEnable: Boolean = true

    override fun getShowText(): String {
        return param_name
    }

    override fun getShowQuestion(): String {
        return param_describe
    }
}
