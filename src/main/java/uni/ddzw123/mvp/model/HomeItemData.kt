/*
 * One home-list row whose itemType, required by MultiItemEntity, lets a multi-type adapter choose
 * its layout, with four nullable payload fields.
 */
package uni.ddzw123.mvp.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class HomeItemData(
        var naviItem: HomeNavItem? = null,
        var smallBannerItem: MutableList<CommonItem>? = null,
        var merchantItem: HomeMerchantItem? = null,
        var categoryResp: HomeCategoryResp? = null,
        override var itemType: Int = 0
) : MultiItemEntity {

    /**
     * The codes 0 to 3 compared against itemType must stay distinct.
     */
    companion object {
        val ITEM_TYPE_MERCHANT: Int = 0
        val ITEM_TYPE_NAV: Int = 1
        val ITEM_TYPE_SMALL_BANNER : Int = 2
        val ITEM_TYPE_CATEGORY : Int = 3
    }
}
