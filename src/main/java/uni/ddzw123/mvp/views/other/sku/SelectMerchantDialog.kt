/*
 * Shows a dialog listing merchants and hands the one the user picks to the onConfirm callback.
 * onCreate inflates the layout, binds the views and then builds the list. Tapping a row stores it
 * in mLastChecked and redraws all rows, and convert ticks only the row equal to that item. The
 * confirm button refuses to proceed until a row has been picked, and the close button dismisses
 * without calling back.
 */
package uni.ddzw123.mvp.views.other.sku

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckedTextView
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import uni.ddzw123.R
import uni.ddzw123.mvp.model.ImageType
import uni.ddzw123.mvp.model.MerchantItem
import uni.ddzw123.utils.DrawableTools
import uni.ddzw123.utils.Utils
import uni.ddzw123.utils.widgets.MaxLimitRecyclerView

class SelectMerchantDialog(context: Context,
                           val merchantList: List<MerchantItem>,
                           val onConfirm: ((merchantItem: MerchantItem) -> Unit)? = null
) : AppCompatDialog(context, R.style.deep_dialog) {
    private var mAdapter: MerchantAdapter? = null
    /**
     * The only selected merchant. It is null until a row is tapped, and each tap replaces the
     * previous choice.
     */
    private var mLastChecked: MerchantItem? = null
    private var mUnBinder: Unbinder? = null
    @BindView(R.id.rv_merchant)
    lateinit var rvMerchant: MaxLimitRecyclerView

    @BindView(R.id.tv_count_tip)
    lateinit var tvCountTip: TextView

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.select_merchant_dialog)
        // Binding must follow setContentView so the annotated views exist, and buildLayout must
        // follow binding because it uses those views.
        mUnBinder = ButterKnife.bind(this)
        buildLayout()
    }

    private fun buildLayout() {
        tvCountTip?.text = "平台为你优选了" + merchantList.size + "家商家,每一家都可单独下单。"
        rvMerchant?.setLayoutManager(LinearLayoutManager(context))
        mAdapter = MerchantAdapter(merchantList)
        rvMerchant?.setAdapter(mAdapter)
        // The adapter is built in buildLayout, so it is non-null by the time this listener is set.
        mAdapter?.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            mLastChecked = adapter.getItem(position) as MerchantItem
            // Redraws every row so the newly tapped row gets its tick and the previously ticked
            // row loses it.
            adapter.notifyDataSetChanged()
        })
    }

    @OnClick(R.id.iv_close, R.id.tv_confirm)
    fun clickView(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_confirm -> {
                if (mLastChecked == null) {
                    ToastUtils.showShort("请选择商家")
                } else {
                    // mLastChecked is non-null on this branch because of the check above.
                    onConfirm?.invoke(mLastChecked!!)
                    dismiss()
                }
            }
        }
    }

    inner class MerchantAdapter(data: List<MerchantItem>?) : BaseQuickAdapter<MerchantItem, BaseViewHolder>(R.layout.select_merchant_platform_item, data?.toMutableList()) {

        override fun convert(viewHolder: BaseViewHolder, item: MerchantItem) {
            item?.apply {
                Utils.loadRoundImage(context,logo, viewHolder.getView(R.id.iv_merchant_logo), ConvertUtils.dp2px(22.5f), ImageType.CATEGORY)
                viewHolder.setText(R.id.tv_merchant_name, name)
                viewHolder.setText(R.id.tv_used, "${order_sales_cnt}人已租赁")
                // The comparison uses MerchantItem's equals, so an item equal to the stored
                // selection is also ticked.
                viewHolder.getView<CheckedTextView>(R.id.ctv_merchant).isChecked = this == mLastChecked
                val llMerchantTags: LinearLayoutCompat = viewHolder.getView(R.id.ll_merchant_tags)
                if (tags.isNullOrEmpty()) {
                    llMerchantTags.visibility = View.GONE
                } else {
                    llMerchantTags.visibility = View.VISIBLE
                    // Recycled view holders still hold the tag views of the item bound before, so
                    // they are cleared first or the tags would pile up.
                    llMerchantTags.removeAllViews()
                    for (tf in tags) {
                        val element = TextView(context)
                        element.text = tf.name
                        // Color.parseColor throws IllegalArgumentException on a colour string it
                        // cannot parse, and bg_color below goes through the same call.
                        element.setTextColor(Color.parseColor(tf.text_color))
                        element.textSize = 12f
                        element.background = DrawableTools.getBgDrawable(Color.parseColor(tf.bg_color), 4f)
                        element.setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(2f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(2f))
                        llMerchantTags.addView(element)
                    }
                }
            }
        }

    }
}
