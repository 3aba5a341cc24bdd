/*
 * Pairs an optional group name with its list of attribute options.
 */
package uni.ddzw123.mvp.views.other.sku

data class SkuGroup(
        val name: String?, val specs: List<SkuAttribute>)
