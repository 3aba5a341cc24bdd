/*
 * Pairs a merchant id with a label id; both are nullable and default to 0.
 */
package uni.ddzw123.mvp.model

data class HomeMerchantPivot(
    val merchant_id: Int? = 0,
    val label_id: Int? = 0
)
