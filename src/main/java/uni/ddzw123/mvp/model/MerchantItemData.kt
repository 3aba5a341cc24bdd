/*
 * Wraps a recommend entry or a zone entry as one multi-type list row; itemType, default 0, selects
 * which applies.
 */
package uni.ddzw123.mvp.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MerchantItemData(
    var recommendItem: MerchantRecommend? = null,
    var zoneItem: MerchantZoneItem? = null,
    override var itemType: Int = ITEM_TYPE_RECOMMEND
) : MultiItemEntity {

    companion object {
        val ITEM_TYPE_RECOMMEND = 0
        val ITEM_TYPE_MERCHANT = 1
    }

}
