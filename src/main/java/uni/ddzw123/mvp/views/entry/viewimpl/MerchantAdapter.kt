/*
 * Renders a merchant page as a multi-type list: the init block maps each item type to its own
 * layout, and convert dispatches each MerchantItemData on its itemType. Merchant zone rows show a
 * name and a cover image, plus a nested horizontal RecyclerView of goods built on every bind with
 * its own GoodsAdapter. A click on any goods cell is forwarded to the outer goodsClickListener
 * with only the clicked View. Recommend rows are bound only when recommendItem is non-null.
 */
package uni.ddzw123.mvp.views.entry.viewimpl

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.ddzw123.R
import uni.ddzw123.mvp.model.CommonItem
import uni.ddzw123.mvp.model.ImageType
import uni.ddzw123.mvp.model.MerchantItemData
import uni.ddzw123.mvp.model.MerchantRecommend
import uni.ddzw123.mvp.model.MerchantZoneItem
import uni.ddzw123.utils.Utils
import uni.ddzw123.utils.decoration.SpaceItemDecorationHorizontal

class MerchantAdapter :
    BaseMultiItemQuickAdapter<MerchantItemData, BaseViewHolder>(null) {
    /**
     * Receives clicks from every nested goods list; when null, goods clicks do nothing.
     */
    var goodsClickListener: ((View) -> Unit)? = null

    /**
     * Each itemType must be registered here before data is set; a type with no mapped layout
     * cannot be inflated by the base adapter.
     */
    init {
        addItemType(
            MerchantItemData.ITEM_TYPE_RECOMMEND,
            R.layout.merchant_item_recommend_layout
        )
        addItemType(
            MerchantItemData.ITEM_TYPE_MERCHANT,
            R.layout.merchant_detail_zone_item
        )
    }

    override fun convert(holder: BaseViewHolder, item: MerchantItemData) {
        when (item.itemType) {
            MerchantItemData.ITEM_TYPE_RECOMMEND -> {
                item.recommendItem?.let {
                    buildRecommend(holder, it)
                }
            }
            MerchantItemData.ITEM_TYPE_MERCHANT -> {
                // A merchant row without zoneItem is returned from without any binding.
                val zoneItem = item.zoneItem ?: return
                buildZoneItem(holder, zoneItem)
            }
        }
    }

    private fun buildRecommend(holder: BaseViewHolder, item: MerchantRecommend) {

    }

    private fun buildZoneItem(viewHolder: BaseViewHolder, zoneItem: MerchantZoneItem) {
        viewHolder.setText(R.id.tv_zone_name, zoneItem.zone_name)
        val img: ImageView = viewHolder.getView(R.id.iv_zone_top_cover)
        Utils.loadRoundImage(context, zoneItem.zone_top_cover, img, ImageType.PRODUCT, true)
        val rv: RecyclerView = viewHolder.getView(R.id.rv_goods)
        val goods = zoneItem.zone_goods
        // Holders are recycled, so an empty zone must clear the adapter; otherwise it could still
        // show the goods of the zone bound before it.
        if (goods.isNullOrEmpty()) {
            rv.adapter = null
            rv.visibility = View.GONE
        } else {
            rv.visibility = View.VISIBLE
            rv.layoutManager = LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            // The same RecyclerView is rebound many times, so this guard keeps the 10-unit spacing
            // from being added again on each bind.
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(
                    SpaceItemDecorationHorizontal(10)
                )
            }
            // Stops the nested horizontal list from taking part in the outer list's nested
            // scrolling.
            rv.isNestedScrollingEnabled = false
            // A fresh adapter over a mutable copy of the zone's goods is made on every bind.
            val goodsAdapter = GoodsAdapter(goods.toMutableList())
            // Only the clicked view reaches the listener, not the item or its position.
            goodsAdapter.setOnItemClickListener { _, view, _ ->
                goodsClickListener?.invoke(view)
            }
            rv.adapter = goodsAdapter
        }
    }

    /**
     * Binds each CommonItem cell with its cover, loaded as a rounded product image, and its name.
     */
    class GoodsAdapter(data: MutableList<CommonItem>?) :
        BaseQuickAdapter<CommonItem, BaseViewHolder>(R.layout.merchant_detail_goods_item, data) {
        override fun convert(viewHolder: BaseViewHolder, goodsItem: CommonItem) {
            goodsItem ?: return
            val img: ImageView = viewHolder.getView(R.id.iv_goods_item)
            Utils.loadRoundImage(context, goodsItem.cover, img, ImageType.PRODUCT, true)
            viewHolder.setText(R.id.tv_goods_name, goodsItem.name)
        }
    }

}
