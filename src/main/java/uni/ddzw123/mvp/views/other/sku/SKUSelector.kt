package uni.ddzw123.mvp.views.other.sku

/**
 * Keeps at most one selected value per spec group (attr_id) and, after each change, marks every
 * value selected or not and enabled when some SKU in stock holds it together with the values
 * selected in the other groups.
 */
class SKUSelector(private val skus: List<OneSku>, private val attributes: List<SkuAttribute>) {
    private val selected = LinkedHashMap<String, ISkuAttribute>()

    fun addSelected(attribute: ISkuAttribute) {
        selected[attribute.attr_id] = attribute
        refreshStates()
    }

    fun removeSelected(attribute: ISkuAttribute) {
        if (selected[attribute.attr_id]?.param_id == attribute.param_id) {
            selected.remove(attribute.attr_id)
        }
        refreshStates()
    }

    fun getSelected(): List<ISkuAttribute> = ArrayList(selected.values)

    private fun refreshStates() {
        for (a in attributes) {
            a.isSelected = selected[a.attr_id]?.param_id == a.param_id
            val wanted = selected.values.filter { it.attr_id != a.attr_id } + a
            a.isEnable = skus.any { it.stock > 0 && it.hasSpecs(wanted) }
        }
    }
}
