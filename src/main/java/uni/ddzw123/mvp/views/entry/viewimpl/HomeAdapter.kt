/*
 * Binds the home feed's rows to a multi-type RecyclerView adapter with four row kinds: navigation,
 * merchant, small banner and category. convert picks a builder by the row's itemType, and each
 * builder fills the recycled holder's views, building nested adapters, banner slides or inflated
 * child views as needed. Because holders are reused, the builders clear old child views, add item
 * decorations only once and attach the banner lifecycle observer only once. Taps go through
 * CommonHelper.comJump and then notify the owner through bluredListener or clickListener.
 */
package uni.ddzw123.mvp.views.entry.viewimpl

import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.tencent.mmkv.MMKV
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener

import uni.ddzw123.R
import uni.ddzw123.mvp.base.CommonHelper
import uni.ddzw123.mvp.model.CommonItem
import uni.ddzw123.mvp.model.HomeCategoryItem
import uni.ddzw123.mvp.model.HomeCategoryResp
import uni.ddzw123.mvp.model.HomeGoodsItem
import uni.ddzw123.mvp.model.HomeItemData
import uni.ddzw123.mvp.model.HomeMerchantItem
import uni.ddzw123.mvp.model.HomeNavItem
import uni.ddzw123.mvp.model.ImageType
import uni.ddzw123.mvp.views.common.TextViewExtents
import uni.ddzw123.utils.ColorTools
import uni.ddzw123.utils.DrawableTools
import uni.ddzw123.utils.Utils
import uni.ddzw123.utils.decoration.SpaceItemDecorationHorizontal

class HomeAdapter : BaseMultiItemQuickAdapter<HomeItemData, BaseViewHolder>(null) {
    /**
     * Called after a banner tap with type 3 and after a navigation tap with type 2, passing the
     * item id as a string and its link, or "" when the link is null.
     */
    var bluredListener: ((type: Int, modelId: String, link: String) -> Unit)? = null
    /**
     * Invoked after a merchant goods tap and after a navigation tap. Banner and category taps do
     * not call it.
     */
    var clickListener: (() -> Unit)? = null

    /**
     * Each item type maps to its own row layout. The registered child ids let the owner's
     * child-click listener receive taps on those two views.
     */
    init {
        addItemType(HomeItemData.ITEM_TYPE_NAV, R.layout.home_item_navigation)
        addItemType(HomeItemData.ITEM_TYPE_MERCHANT, R.layout.home_merchant_item)
        addItemType(HomeItemData.ITEM_TYPE_SMALL_BANNER, R.layout.home_item_small_banner)
        addItemType(HomeItemData.ITEM_TYPE_CATEGORY, R.layout.home_item_category)
        addChildClickViewIds(R.id.tv_grade_merchant, R.id.tv_rent)
    }

    /**
     * A row whose payload is null, or whose banner list is empty, is skipped without touching its
     * views.
     */
    override fun convert(holder: BaseViewHolder, item: HomeItemData) {
        when (item.itemType) {
            HomeItemData.ITEM_TYPE_NAV -> {
                item.naviItem?.apply {
                    buildNavItem(holder, this)
                }
            }
            HomeItemData.ITEM_TYPE_SMALL_BANNER -> {
                item.smallBannerItem.apply {
                    if (this != null && isNotEmpty()) {
                        buildSmallBannerItem(holder, item)
                    }
                }
            }
            HomeItemData.ITEM_TYPE_MERCHANT -> {
                // The elvis return leaves convert entirely. The !! below depends on the property
                // still being non-null when it is read a second time.
                item.merchantItem ?: return
                buildMerchantItem(holder, item.merchantItem!!)
            }
            HomeItemData.ITEM_TYPE_CATEGORY -> {
                item.categoryResp ?: return
                buildCategoryItem(holder, item.categoryResp!!)
            }
        }

    }

    /**
     * A new sub-adapter is created on every bind. It shows each category only as a cover image
     * with radius 30 in a two-column staggered grid.
     */
    private fun buildCategoryItem(viewHolder: BaseViewHolder, merchantItem: HomeCategoryResp) {
        val recyclerView = viewHolder.getView<RecyclerView>(R.id.rv_category)
        val subAdapter = object : BaseQuickAdapter<HomeCategoryItem, BaseViewHolder>(R.layout.home_item_category_sub_item) {
            override fun convert(holder: BaseViewHolder, item: HomeCategoryItem) {
                val imageView = holder.getView<ImageView>(R.id.iv_category_img)
                Utils.loadRoundImage(context, item.cat_cover, imageView, 30, ImageType.PRODUCT)
            }
        }
        recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = subAdapter
        // The holder's RecyclerView survives rebinding, so adding the decoration on every bind
        // would stack the spacing.
        if (recyclerView.itemDecorationCount == 0) {
            recyclerView.addItemDecoration(GridSpacingItemDecoration(2, 30, false))
        }
        subAdapter.setOnItemClickListener { adapter, view, i ->
            val item = adapter.getItem(i) as? HomeCategoryItem
            // Builds the jump target from the category's related merchant. A missing item gives id
            // 0 and a null name and link.
            val link = CommonItem().apply {
                id = item?.related_merchant_id ?: 0
                name = item?.cat_name
                this.link = item?.related_merchant_interaction_link
            }
            CommonHelper.comJump(context, link)

        }
        subAdapter.setNewInstance(merchantItem.data?.toMutableList())
    }

    /**
     * Fills the merchant card with logo, name, sales text, recommendation badge, tag chips and a
     * horizontal goods strip.
     */
    private fun buildMerchantItem(viewHolder: BaseViewHolder, merchantItem: HomeMerchantItem) {
        Utils.loadRoundImage(context, merchantItem.cover, viewHolder.getView<ImageView>(R.id.iv_merchant_logo), ImageType.PRODUCT, true)
        viewHolder.setText(R.id.tv_merchant_name, merchantItem.name)
        viewHolder.setText(R.id.tv_rent_count, merchantItem.sales)
        // The badge shows only when is_recommended is exactly 1.
        viewHolder.setVisible(R.id.iv_merchant_recommend, merchantItem.is_recommended == 1)

        val llTags = viewHolder.getView<LinearLayoutCompat>(R.id.ll_merchant_tags)
        merchantItem.label.apply {
            if (isNullOrEmpty()) {
                llTags.visibility = View.GONE
            } else {
                llTags.visibility = View.VISIBLE
                // Old chips are removed first; otherwise a recycled row would append the new tags
                // after the previous merchant's tags.
                llTags.removeAllViews()
                // Each label entry is destructured by position: the first component is ignored,
                // then come the tag name, the background colour and the text colour.
                forEach { (_, tagName, bgColor, textColor) ->
                    val tvTag = TextView(context)
                    tvTag.setTextColor(ColorTools.getColor(textColor, "#000000"))
                    tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f)
                    tvTag.text = tagName
                    tvTag.background = DrawableTools.getBgDrawable(ColorTools.getColor(bgColor, "#000000"), 4f)
                    // Chips get 4dp of horizontal padding, 2dp of vertical padding, 10sp text and
                    // a background with radius 4f.
                    val padding = CommonHelper.dip2px(context, 4f)
                    val paddingVer = CommonHelper.dip2px(context, 2f)
                    tvTag.setPadding(padding, paddingVer, padding, paddingVer)
                    llTags.addView(tvTag)
                }
            }
        }

        val rv = viewHolder.getView<RecyclerView>(R.id.rv_merchant)
        val goods = merchantItem.goods
        // With no goods, the adapter is detached and the strip is hidden, so no items from an
        // earlier bind remain visible.
        if (goods.isNullOrEmpty()) {
            rv.adapter = null
            rv.visibility = View.GONE
        } else {
            rv.visibility = View.VISIBLE
            rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            if (rv.itemDecorationCount == 0) {
                rv.addItemDecoration(SpaceItemDecorationHorizontal(10))
            }
            rv.isNestedScrollingEnabled = false
            val adapter = GoodsAdapter(goods.toMutableList())
            // A tap on any goods item opens the merchant itself, using the merchant's id, name and
            // interaction link rather than the goods data.
            adapter.setOnItemClickListener { adapter, view, position ->
                val link = CommonItem()
                link.id = merchantItem.id
                link.name = merchantItem.name
                link.link = merchantItem.interaction_link
                CommonHelper.comJump(context, link)
                clickListener?.invoke()
            }
            rv.adapter = adapter
        }
    }

    /**
     * Null entries are allowed in the list; their cells are returned early and left unbound.
     */
    class GoodsAdapter(data: MutableList<HomeGoodsItem?>?) : BaseQuickAdapter<HomeGoodsItem?, BaseViewHolder>(R.layout.home_product_item, data) {
        override fun convert(viewHolder: BaseViewHolder, goodsItem: HomeGoodsItem?) {
            goodsItem ?: return
            val ivGoods = viewHolder.getView<ImageView>(R.id.iv_goods_item)
            Utils.loadRoundImage(context, goodsItem.cover, ivGoods, ImageType.PRODUCT, true)
            viewHolder.setText(R.id.tv_goods_name, goodsItem.name)
        }
    }

    /**
     * Shows the row's CommonItem list as an image banner. A slide tap jumps to that item and then
     * reports it.
     */
    private fun buildSmallBannerItem(holder: BaseViewHolder, item: HomeItemData) {
        val tipBanner = holder.getView<Banner<CommonItem, BannerImageAdapter<CommonItem>>>(R.id.tip_banner)
        tipBanner.setAdapter(object : BannerImageAdapter<CommonItem>(item.smallBannerItem) {
            override fun onBindView(holder: BannerImageHolder?, data: CommonItem?, position: Int, size: Int) {
                val imageView = holder?.imageView
                imageView?.scaleType = ImageView.ScaleType.FIT_START
                Utils.loadRoundImage(context, data?.cover, imageView, ImageType.BANNER)
            }
        })
        // The indicator and auto-loop apply only with two or more slides. Auto-loop follows the
        // "has_show_guide" MMKV flag, which defaults to false, so looping stays off until that
        // flag is stored as true.
        if ((item.smallBannerItem?.size ?: 0) > 1) {
            tipBanner.setIndicator(RectangleIndicator(context))
            tipBanner.isAutoLoop(MMKV.defaultMMKV().getBoolean("has_show_guide", false))
        } else {
            tipBanner.removeIndicator()
        }

        tipBanner.setOnBannerListener(object : OnBannerListener<CommonItem> {
            override fun OnBannerClick(item: CommonItem, position: Int) {
                CommonHelper.comJump(context, item)
                bluredListener?.invoke(3, item.id.toString(), item.link ?: "")
            }
        })
        // The view tag under R.id.tip_banner records that the observer is already attached, so
        // rebinding does not register it again. The cast requires the adapter's context to be a
        // LifecycleOwner, otherwise it throws ClassCastException.
        if (tipBanner.getTag(R.id.tip_banner) == null) {
            tipBanner.addBannerLifecycleObserver(context as LifecycleOwner)
            tipBanner.setTag(R.id.tip_banner, true)
        }
    }

    /**
     * Unlike the inline banner adapter, it loads images with the image view's own context and
     * leaves the scale type unchanged.
     */
    class BannerAdapter(data: List<CommonItem>) : BannerImageAdapter<CommonItem>(data) {
        override fun onBindView(holder: BannerImageHolder?, data: CommonItem?, position: Int, size: Int) {
            val imageView = holder?.imageView
            Utils.loadRoundImage(imageView?.context, data?.cover, imageView, ImageType.BANNER)
        }
    }

    /**
     * Animates the leased-user total and rebuilds the flexbox of navigation entries from
     * navItemList.
     */
    private fun buildNavItem(holder: BaseViewHolder, item: HomeNavItem) {
        val tvProductTotal = holder.getView<TextView>(R.id.tv_rent_total)
        with(TextViewExtents) {
            // Each bind starts a new 2000 ms animator. Its update listener overwrites the text set
            // a few lines below with the counting value on every frame.
            tvProductTotal.numberDance(item.leasedUser, 2000)
        }

        val flNav = holder.getView<FlexboxLayout>(R.id.flex_navigation)
        tvProductTotal.text = item.leasedUser.toString()
        item.navItemList.apply {
            // A null list returns before removeAllViews, so the previous navigation views stay in
            // place.
            if (this == null) return@apply
            flNav.removeAllViews()
            forEach {
                val itemView = View.inflate(context, R.layout.home_navigation_item, null)
                val imageView = itemView.findViewById<ImageView>(R.id.iv_nav_item)
                val tvNavTitle = itemView.findViewById<TextView>(R.id.tv_nav_title)
                val tvRedPointCount = itemView.findViewById<TextView>(R.id.tv_red_point_count)
                // The count badge appears only on the entry with the progress-detail link, and
                // only when orderCnt is positive; for example, orderCnt 3 shows "3".
                if (item.orderCnt > 0 && it.link == "dingdongzuji://progress/detail") {
                    tvRedPointCount.text = item.orderCnt.toString()
                    tvRedPointCount.visibility = View.VISIBLE
                } else {
                    tvRedPointCount.visibility = View.GONE
                }
                tvNavTitle.text = it.name
                // The click listener reads the entry back from the tag instead of capturing the
                // loop variable.
                itemView.tag = it
                flNav.addView(itemView)
                itemView.setOnClickListener { view ->
                    val tag = view.tag
                    if (tag is CommonItem) {
                        // The merchant-detail entry is marked with fromPage 1.
                        if (tag.link == "dingdongzuji://merchant/detail") {
                            // This changes the shared CommonItem in the list, so fromPage stays 1
                            // for later taps on the same object.
                            tag.fromPage = 1
                            CommonHelper.comJump(context, tag)
                        } else {
                            CommonHelper.comJump(context, tag)
                        }
                        // The jump runs first, then the tap is reported with type 2, and
                        // clickListener is invoked after that.
                        bluredListener?.invoke(2, tag.id.toString(), tag.link ?: "")
                        clickListener?.invoke()
                    }
                }
                Utils.loadRoundImage(context, it.cover, imageView, ImageType.PRODUCT)
            }
        }
    }

}
