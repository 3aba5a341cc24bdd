/*
 * Holds a merchant's detail data with its labels and zones; every field defaults to null or zero.
 */
package uni.ddzw123.mvp.model

data class MerchantDetailResp(
    val merchant_id: Int = 0,
    val merchant_name: String? = null,
    val merchant_cover: String? = null,
    val merchant_link: String? = null,
    val merchant_label: List<HomeMerchantTagItem>? = null,
    val merchant_desc: String? = null,
    val zones: List<MerchantZoneItem>? = null
)
