/*
 * Wraps merchant entries in a data list that, unlike sibling models, has no default and cannot be
 * null.
 */
package uni.ddzw123.mvp.model

data class HomeMerchantListResp(
    val data: List<HomeMerchantItem>
)
