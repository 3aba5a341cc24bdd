/*
 * Describes one merchant label: its name, background and text colour strings, and an optional
 * merchant–label pivot.
 */
package uni.ddzw123.mvp.model

data class HomeMerchantTagItem(
    val label_id: Int? = 0,
    val name: String? = null,
    val bg_color: String? = null,
    val text_color: String? = null,
    val pivot: HomeMerchantPivot? = null
)
