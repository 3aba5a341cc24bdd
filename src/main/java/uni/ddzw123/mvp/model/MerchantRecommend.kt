/*
 * Holds only a zone id, which defaults to zero when absent.
 */
package uni.ddzw123.mvp.model

data class MerchantRecommend(
    val zone_id: Int = 0
)
