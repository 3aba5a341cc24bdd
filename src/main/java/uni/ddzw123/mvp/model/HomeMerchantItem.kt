/*
 * Holds one merchant entry with nested goods and tag lists; every field has a default, with lists
 * and strings defaulting to null.
 */
package uni.ddzw123.mvp.model

data class HomeMerchantItem(
    val id: Int = 0,
    val name: String? = null,
    val link: String? = null,
    val cover: String? = null,
    val sales: String? = null,
    val order: Int? = 0,
    val is_recommended: Int = 0,
    val goods: List<HomeGoodsItem>? = null,
    val label: List<HomeMerchantTagItem>? = null,
    val interaction_mode: Int = 0,
    val interaction_link: String? = null
)
