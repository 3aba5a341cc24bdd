/*
 * Describes one zone by its id, name, top cover and goods list.
 */
package uni.ddzw123.mvp.model

data class MerchantZoneItem(
    val zone_id: Int = 0,
    val zone_name: String? = null,
    val zone_top_cover: String? = null,
    val zone_goods: List<CommonItem>? = null
)
