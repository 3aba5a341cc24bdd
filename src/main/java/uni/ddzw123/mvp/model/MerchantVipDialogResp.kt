/*
 * Pairs an integer state, default zero, with optional VipPopData popup content.
 */
package uni.ddzw123.mvp.model

data class MerchantVipDialogResp(
    val state: Int = 0,
    val popups_data: VipPopData? = null
)
