/*
 * Shows a product's specifications as a bottom sheet, lets the user pick one SKU and an optional
 * protection service, and then starts ordering through a chosen merchant. init reads the detail
 * from the arguments, and initSkuView builds one SkuFlowLayout per attribute name. Each tap goes
 * through SKUSelector, refreshes every layout, and recomputes mSelOneSku and the price. On
 * confirm, onClickZulin checks stock, selection, login and Alipay state before asking
 * SkuDialogPresenter for merchants. The presenter answers through getMerchantList and
 * getMerchantUrl, which either open ConfirmActivity or show a tip and then jump to Alipay. init
 * reads the ButterKnife-bound views, so it relies on onCreateView having bound them first.
 */
package uni.ddzw123.mvp.views.other.sku

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils

import java.io.Serializable

import uni.ddzw123.R
import uni.ddzw123.mvp.base.MvpDialogFragment
import uni.ddzw123.mvp.model.ConfirmBeanV2
import uni.ddzw123.mvp.model.DetailBeanV2
import uni.ddzw123.mvp.model.ImageType
import uni.ddzw123.mvp.model.MainModel
import uni.ddzw123.mvp.model.MerchantItem
import uni.ddzw123.mvp.model.MerchantListResp
import uni.ddzw123.mvp.model.MerchantUrlResp
import uni.ddzw123.mvp.views.order.viewimpl.ConfirmActivity
import uni.ddzw123.mvp.views.product.iview.ISku
import uni.ddzw123.mvp.views.product.presenter.SkuDialogPresenter
import uni.ddzw123.mvp.views.user.viewimpl.Login2Activity
import uni.ddzw123.mvp.views.user.viewimpl.LoginZhifubaoDialogActivity
import uni.ddzw123.utils.Utils
import uni.ddzw123.utils.dialog.FaceVerifyTipDialog

/**
 * @Desc 商品规格底部弹窗
 */
class SkuDialogFragment : MvpDialogFragment<SkuDialogPresenter>(), ISku {

    @BindView(R.id.iv_close)
    lateinit var ivClose: ImageView

    @BindView(R.id.tv_name)
    lateinit var tvName: TextView

    @BindView(R.id.tv_price)
    lateinit var tvPrice: TextView

    @BindView(R.id.iv_img)
    lateinit var ivImg: ImageView

    /**
     * Both corner labels show the same activity angle_words text and are shown or hidden together
     * by setOneSkuInfo.
     */
    @BindView(R.id.quan_1_tv)
    lateinit var ivQuan1: TextView

    @BindView(R.id.quan_2_tv)
    lateinit var ivQuan2: TextView

    /**
     * The protection row and the no-protection row below it are toggled as an exclusive pair by
     * selectBaoZhang.
     */
    @BindView(R.id.bao_zhang_ll)
    lateinit var baoZhangLl: LinearLayoutCompat

    @BindView(R.id.bao_zhang_Iv)
    lateinit var baoZhangIv: ImageView

    @BindView(R.id.bao_zhang_tips)
    lateinit var baoZhangTips: ImageView

    @BindView(R.id.no_bao_zhang_ll)
    lateinit var noBaoZhangLl: LinearLayoutCompat

    @BindView(R.id.no_bao_zhang_Iv)
    lateinit var noBaoZhangIv: ImageView

    @BindView(R.id.no_bao_zhang_tips)
    lateinit var noBaoZhangTips: ImageView

    @BindView(R.id.insurance_name)
    lateinit var insurance_name: TextView

    @BindView(R.id.insurance_price)
    lateinit var insurance_price: TextView

    @BindView(R.id.insurance_intro)
    lateinit var insurance_intro: TextView

    /**
     * Receives one inflated group view per distinct attr_name, in first-seen order.
     */
    @BindView(R.id.sku_wrapper)
    lateinit var skuWrapper: ViewGroup

    /**
     * Hidden when the goods has no security entries.
     */
    @BindView(R.id.ll_insurance_wrapper)
    lateinit var mLlInsuranceWrapper : ViewGroup

    /**
     * Passed unchanged to both presenter requests and to ConfirmActivity.
     */
    private var mActivityId: String? = null
    /**
     * Assigned only in initSkuView, so reading it before init has run throws for an uninitialized
     * lateinit.
     */
    private lateinit var mSkuList: List<OneSku>
    /**
     * The SKU matching the current selection exactly, or null when the selection is incomplete or
     * matches none.
     */
    private var mSelOneSku: OneSku? = null
    private var unbinder: Unbinder? = null
    private var mDetail: DetailBeanV2? = null
    private lateinit var mRootView: ViewGroup

    private var noBaoZhangDialog: Dialog? = null
    private var baoZhangDialog: Dialog? = null
    /**
     * Becomes true when the no-protection prompt is first built, so later taps on the
     * no-protection row skip the prompt.
     */
    private var isShowedBaoZhangDialog = false
    private lateinit var skuSelector: SKUSelector
    /**
     * Holds one flow layout per group in the order they were added; all of them are refreshed
     * after every selection change so disabled states stay consistent.
     */
    private val mSkuGroupLayout by lazy {
        ArrayList<SkuFlowLayout>()
    }
    /**
     * The first goods.security entry, shown in the insurance row and sent to ConfirmActivity.
     */
    private var mSelSecurity: ConfirmBeanV2.Security? = null
    private var noApiOrderTipDialog: FaceVerifyTipDialog? = null
    var mMerchantDialog: SelectMerchantDialog? = null
    companion object {
        private val PARAMS_DETAIL: String = "detail"
        private val PARAMS_ACTIVITY_ID = "activityId"

        fun newInstance(detailBean: DetailBeanV2?, activityId: String?): SkuDialogFragment {
            val args = Bundle()
            // The cast throws if the detail object is not Serializable at runtime.
            args.putSerializable(PARAMS_DETAIL, detailBean as Serializable?)
            args.putString(PARAMS_ACTIVITY_ID, activityId)
            val fragment = SkuDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createPresenter(): SkuDialogPresenter {
        return SkuDialogPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the frame style is in place before the dialog is created.
        setStyle(STYLE_NO_FRAME, R.style.bottom_dialog_deep)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.dialog_detail_sku, container, false) as ViewGroup
        // The returned Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, mRootView)
        return mRootView
    }

    override fun onDestroy() {
        super.onDestroy()
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            val params = window.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog spans the full width and 80% of the screen height, e.g. 2000 px gives
            // 1600 px, anchored to the bottom.
            params.height = (ScreenUtils.getScreenHeight() * 0.8f).toInt()
            window.attributes = params
            window.setGravity(Gravity.BOTTOM)
        }
    }

    override fun init() {
        mDetail = if (arguments != null) arguments!!.getSerializable(PARAMS_DETAIL) as DetailBeanV2? else null
        // With arguments present, a missing id becomes an empty string; with no arguments it stays
        // null.
        mActivityId = if (arguments != null) arguments!!.getString(PARAMS_ACTIVITY_ID, "") else null
        // Without a detail there is nothing to show, so the dialog closes before any view setup.
        if (mDetail == null) {
            ToastUtils.showShort("商品信息为空")
            dismiss()
            return
        } else {
            setupView()
        }
        // With security entries present, the first one is shown and "no protection" starts
        // selected.
        if(mDetail!!.goods.security.isNullOrEmpty()){
            mLlInsuranceWrapper.visibility = View.GONE
        } else {
            mSelSecurity = mDetail!!.goods.security[0]
            insurance_name.text = mSelSecurity!!.name
            insurance_price.text = "¥ " + mSelSecurity!!.price
            insurance_intro.text = mSelSecurity!!.describe
            selectBaoZhang(false)
        }
    }

    private fun setupView() {
        tvName.text = Utils.ToDBC(mDetail!!.goods.name)
        Utils.loadRoundImage(requireContext(), mDetail!!.goods.cover, ivImg, ImageType.PRODUCT)
        initSkuView()
    }

    private fun initSkuView() {
        mSkuList = mDetail!!.goods.skus
        // Without SKUs the dialog closes and no groups are built.
        if (mSkuList.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }
        // Flattens every SKU's attributes, so shared values appear once per SKU before
        // deduplication.
        val mSpec: MutableList<SkuAttribute> = ArrayList()
        for (sku in mSkuList) {
            mSpec.addAll(sku.sku)
        }

        // 去重
        val set = HashSet<Any?>()
        // Keeps only the first attribute for each param_id; e.g. SKUs [red,64G] and [red,128G]
        // yield red, 64G, 128G.
        val noD: MutableList<SkuAttribute> = ArrayList()
        for (skuAttributesBean in mSpec) {
            if (set.add(skuAttributesBean.param_id)) {
                noD.add(skuAttributesBean)
            }
        }
        // Resets the flags on the deduplicated attributes so every value starts enabled and
        // unselected.
        for (skuAttributesBean in noD) {
            skuAttributesBean.isEnable = true
            skuAttributesBean.isSelected = false
        }
        // Preselects the first SKU with stock; if all are out of stock this is null and no
        // preselection happens.
        mSelOneSku = mSkuList.firstOrNull { oneSku: OneSku -> oneSku.stock > 0 }
        skuSelector = SKUSelector(mSkuList,noD)
        val groups = getSpecGroups(noD)
        for (g in groups) {
            skuWrapper.addView(buildOneGroup(g))
        }
        // Attributes are collected group by group from the deduplicated list, so the preselection
        // follows group order.
        if (mSelOneSku != null && mSelOneSku!!.sku.size > 0) {
            val initialSelected = ArrayList<SkuAttribute>()
            val ids = mSelOneSku!!.sku.map { s -> s.param_id }
            for (g in groups) {
                for (specsBean in g.specs) {
                    if (ids.contains(specsBean.param_id)) {
                        initialSelected.add(specsBean)
                    }
                }
            }
            // Refreshing after each addition lets each layout disable values that no longer
            // combine with the current selection.
            for (aInitialSelected in initialSelected) {
                // 保存一组规格值
                skuSelector.addSelected(aInitialSelected)
                // 禁用其他不能选择的规格
                for (skuFlowLayout in mSkuGroupLayout) {
                    skuFlowLayout.refresh()
                }
            }
            setOneSkuInfo(mSelOneSku)
        }
    }

    private fun buildOneGroup(skuGroup: SkuGroup):ViewGroup{
        val viewGroup = LayoutInflater.from(context).inflate( R.layout.sku_layout_group, skuWrapper, false) as ViewGroup
        val tvSpecGroupName  = viewGroup.findViewById<TextView>(R.id.tvSpecGroupName)
        tvSpecGroupName.text = skuGroup.name
        val flSpecs = viewGroup.findViewById<SkuFlowLayout>(R.id.flSpecs)
        // The tag keeps the group with its layout.
        flSpecs.tag = skuGroup
        mSkuGroupLayout.add(flSpecs)
        // A tap on a selected value removes it and a tap on an unselected one adds it; then all
        // layouts refresh and the matching SKU is looked up again.
        flSpecs.setOnTagClickListener(true) { _, view, attribute, _ ->
            if (view.isSelected) {
                skuSelector.removeSelected(attribute)
            } else {
                skuSelector.addSelected(attribute)
            }

            for (skuFlowLayout in mSkuGroupLayout) {
                skuFlowLayout.refresh()
            }
            refreshSelectedSku(skuSelector.getSelected())
        }
        // The attribute's param_name picks which explanation layout the popup uses.
        flSpecs.setOnTagImgClickListener { _, _, attribute ->
            initBottomDialog(attribute.param_name.contains("送"))
        }
        flSpecs.setTags(skuGroup.specs)
        return viewGroup
    }

    private fun refreshSelectedSku(selected: List<ISkuAttribute>) {
        // Picks the first SKU whose attribute count equals the selection size and that has all
        // selected specs; e.g. with two groups and only one picked, the sizes differ and the
        // result is null.
        mSelOneSku = mSkuList
            .firstOrNull { it.sku.size == selected.size && it.hasSpecs(selected) }
        setOneSkuInfo(mSelOneSku)
    }

    private fun getSpecGroups(specs: List<SkuAttribute>): List<SkuGroup> {
        // LinkedHashMap keeps groups in the order their attr_name first appears; a null attr_name
        // forms its own group.
        val map = LinkedHashMap<String?, MutableList<SkuAttribute>>()
        specs.forEach { s: SkuAttribute ->
            map.getOrPut(s.attr_name) { arrayListOf() }.add(s)
        }
        return map.entries.mapNotNull { e ->
            if (e.value.isEmpty()) null else SkuGroup(e.key, e.value)
        }
    }

    /**
     * 修改sku信息
     */
    private fun setOneSkuInfo(skusBean: OneSku?) {
        if (skusBean != null) {
            val dailyRent = skusBean.daily_rent
            // Builds "¥ <daily_rent> /天起" with a larger bold amount; a null daily_rent leaves the
            // amount empty.
            val builder = SpanUtils.with(tvPrice)
                    .append("¥ ").setFontSize(16, true)
                    .append(dailyRent ?: "").setBold().setFontSize(20, true)
                    .append(" /天起").setFontSize(16, true)
            builder.create()
            // The labels appear only for SKUs in the activity while angle_words is non-empty.
            if (needShowOneYuan(skusBean)) {
                ivQuan1.visibility = View.VISIBLE
                ivQuan1.text = mDetail?.activity?.angle_words
                ivQuan2.visibility = View.VISIBLE
                ivQuan2.text = mDetail?.activity?.angle_words
            } else {
                ivQuan1.visibility = View.GONE
                ivQuan2.visibility = View.GONE
            }
        } else {
            // With no matching SKU the price reads 0.00 and both labels are hidden.
            val builder = SpanUtils.with(tvPrice)
                    .append("¥ ").setFontSize(16, true)
                    .append("0.00").setBold().setFontSize(20, true)
                    .append(" /天起").setFontSize(16, true)
            builder.create()
            ivQuan1.visibility = View.GONE
            ivQuan2.visibility = View.GONE
        }
    }

    /**
     * 是否显示活动角标
     */
    private fun needShowOneYuan(skusBean: OneSku): Boolean {
        // Both conditions are required; a null detail or activity makes angle_words count as
        // empty.
        return  !mDetail?.activity?.angle_words.isNullOrEmpty() && skusBean.getActivity()
    }

    private fun initBottomDialog(isSend:Boolean) {
        val bottomDialog = Dialog(requireContext(), R.style.deep_dialog)
        val inflate = if (isSend) LayoutInflater.from(requireContext()).inflate(R.layout.zulin_desc_dialog_send,null) else LayoutInflater.from(requireContext()).inflate(R.layout.zulin_desc_dialog_buyout,null)
        val close = inflate.findViewById<View>(R.id.iv_close)
        close.setOnClickListener { bottomDialog.dismiss() }
        bottomDialog.setContentView(inflate)
        bottomDialog.show()
        val window = bottomDialog.window!!
        // Width is five sixths of the app screen width, e.g. 1080 px gives 900 px.
        window.setLayout(ScreenUtils.getAppScreenWidth() * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * 显示取消保障提示
     */
    private fun initNoBaoZhangDialog(click: View.OnClickListener?) {
        // The flag is set before the prompt shows, so dismissing it with back still counts as
        // shown and leaves the selection unchanged.
        isShowedBaoZhangDialog = true
        noBaoZhangDialog = Dialog(requireContext(), R.style.deep_dialog)
        val baozhang = LayoutInflater.from(requireContext()).inflate(R.layout.no_baozhang_tips, null)
        val cancel = baozhang.findViewById<TextView>(R.id.no)
        // "No" confirms dropping protection, "ok" keeps it; the optional listener then receives
        // the tapped view.
        cancel.setOnClickListener {
            selectBaoZhang(false)
            noBaoZhangDialog!!.dismiss()
            click?.onClick(cancel)
        }
        val sure = baozhang.findViewById<TextView>(R.id.ok)
        sure.setOnClickListener{
            selectBaoZhang(true)
            noBaoZhangDialog!!.dismiss()
            click?.onClick(sure)
        }
        noBaoZhangDialog!!.setContentView(baozhang)
        noBaoZhangDialog!!.setCancelable(true)
        noBaoZhangDialog!!.setCanceledOnTouchOutside(false)
        noBaoZhangDialog!!.show()
        val window = noBaoZhangDialog!!.window!!
        // The prompt is 80% of the app screen width; a touch outside does not close it.
        window.setLayout((ScreenUtils.getAppScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * 显示保障弹框
     */
    private fun initBaoZhangDialog() {
        // Without a security entry there is no long description to show.
        if (mSelSecurity==null)
            return
        baoZhangDialog = Dialog(requireContext(), R.style.DialogStyle)
        val baozhang = LayoutInflater.from(requireContext()).inflate(R.layout.baozhang_item, null)
        val close = baozhang.findViewById<View>(R.id.close)
        close.setOnClickListener { baoZhangDialog!!.dismiss() }
        val desc = baozhang.findViewById<TextView>(R.id.desc)
        desc.text = mSelSecurity?.describe_long
        baoZhangDialog?.setContentView(baozhang)
        baoZhangDialog?.setCancelable(true)
        baoZhangDialog?.setCanceledOnTouchOutside(true)
        baoZhangDialog?.show()
        val window = baoZhangDialog!!.window!!
        window.setLayout((ScreenUtils.getAppScreenWidth() * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.CENTER)
    }

    /**
     * The two rows are set as opposites; goConfirmActivity later reads noBaoZhangIv's selected
     * state. INVISIBLE keeps the tip's space so the layout does not shift.
     */
    private fun selectBaoZhang(isSelected: Boolean) {
        if (isSelected) {
            baoZhangLl.isSelected = true
            baoZhangIv.isSelected = true
            baoZhangTips.visibility = View.VISIBLE
            noBaoZhangLl.isSelected = false
            noBaoZhangIv.isSelected = false
            noBaoZhangTips.visibility = View.INVISIBLE
        } else {
            noBaoZhangLl.isSelected = true
            noBaoZhangIv.isSelected = true
            noBaoZhangTips.visibility = View.VISIBLE
            baoZhangLl.isSelected = false
            baoZhangIv.isSelected = false
            baoZhangTips.visibility = View.INVISIBLE
        }
    }

    /**
     * 未选规格的组名
     */
    private fun getUnCheckedSkuGroupName(): String {
        // Finds the first group whose flow layout has no selected child, then reads that group's
        // title from the parent view; returns an empty string when every group has a selection.
        val flowLayout = mSkuGroupLayout.find { layout ->  layout.children.none {it.isSelected}}
        return flowLayout?.let {
            val parentView = it.parent as ViewGroup
            val textView = parentView.findViewById<TextView>(R.id.tvSpecGroupName)
            // This return leaves the whole function at once, not only the let block.
            return textView.text.toString()
        } ?: ""
    }

    @OnClick(R.id.iv_close, R.id.bao_zhang_ll, R.id.no_bao_zhang_ll, R.id.tv_sku_confirm, R.id.insurance_name)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.insurance_name ->{
                initBaoZhangDialog()
            }

            R.id.bao_zhang_ll -> {
                selectBaoZhang(true)
            }

            R.id.no_bao_zhang_ll -> {
                //首次取消保障时弹出提示
                if (!isShowedBaoZhangDialog) {
                    initNoBaoZhangDialog(null)
                } else {
                    selectBaoZhang(false)
                }
            }
            R.id.tv_sku_confirm -> {
                onClickZulin()
            }
        }
    }

    override fun showLoading(msg: String?) {
        // The message argument is not used.
        super.showLoading()
    }

    override fun showContent() {
        goneLoading()
    }

    override fun showEmpty() {
        goneLoading()
    }

    override fun showError() {
        goneLoading()
    }

    override fun showNoNetwork() {
        goneLoading()
    }

    /**
     * 点击 确认按钮
     */
    private fun onClickZulin() {
        // 判断是否有库存
        if (mSkuList.none{it.stock > 0}) {
            // The checks run in order: any stock, a complete selection, a logged-in user, then
            // Alipay state; the first failure stops the flow.
            ToastUtils.showShort("暂无库存")
            return
        }
        if (mSelOneSku == null) {
            // The message names the first group that still lacks a selection.
            ToastUtils.showShort("请选择" + getUnCheckedSkuGroupName())
            return
        }
        if (MainModel.getInstance().user == null) {
            ActivityUtils.startActivity(Login2Activity::class.java)
            return
        }
        if (!MainModel.getInstance().user.isState_alipay) {
            ActivityUtils.startActivity(Intent(activity, LoginZhifubaoDialogActivity::class.java))
            return
        }
        // A null SKU id would be sent as the text "null"; the merchant list comes back through
        // getMerchantList.
        mvpPresenter.getMerchantList(mSelOneSku?.id.toString(), mActivityId)
    }

    private fun goConfirmActivity(merchantItem: MerchantItem) {
        //是否选择了保障服务
        val isSelectedSecurity = !noBaoZhangIv.isSelected && !mDetail?.goods?.security.isNullOrEmpty()
        // The sheet closes before ConfirmActivity starts, allowing state loss because this may run
        // after state is saved.
        dismissAllowingStateLoss()
        val intent = Intent(requireActivity(), ConfirmActivity::class.java)
        // The SKU id goes to ConfirmActivity as an Int, or as null if no id is available.
        intent.putExtra("skuId", mSelOneSku?.id?.toInt())
        intent.putExtra("activityId", mActivityId)
        intent.putExtra("isSelectedSecurity", isSelectedSecurity)
        // Falls back to the first security entry when none was stored; it may stay null.
        if (mSelSecurity == null) {
            mSelSecurity = mDetail?.goods?.security?.getOrNull(0)
        }
        intent.putExtra("security", mSelSecurity)
        //商家
        intent.putExtra("merchantId", merchantItem.id)
        ActivityUtils.startActivity(intent)
    }

    override fun getMerchantList(merchantListResp: MerchantListResp?) {
        // A null response or an empty qualified list counts as "no merchant".
        if ((merchantListResp?.qualified?.size ?: 0) > 0) {
            // Any earlier merchant dialog is closed so only one is on screen.
            mMerchantDialog?.dismiss()
            mMerchantDialog = null
            mMerchantDialog = SelectMerchantDialog(requireContext(), merchantListResp!!.qualified) {
                // Merchants with docking_mode 1 go straight to the confirm screen; all others get
                // the tip dialog and then a redirect URL.
                if (it.docking_mode == 1) {
                    goConfirmActivity(it)
                } else {
                    showNoApiOrderTipDialog(it.id.toString(), it.name?:"")
                }
            }.apply {
                show()
            }
        } else {
            ToastUtils.showShort("未匹配到商家")
        }
    }

    private fun showNoApiOrderTipDialog(tenantId: String, tenantName: String) {
        // Replaces a tip that is still showing, so repeated picks do not stack dialogs.
        if (noApiOrderTipDialog?.isShowing == true) {
            noApiOrderTipDialog?.dismiss()
            noApiOrderTipDialog = null
        }
        noApiOrderTipDialog = FaceVerifyTipDialog(requireContext()).apply {
            show()
            setTip(R.mipmap.dialog_icon_tip_smile, "温馨提示", "前往商家下单审核未通过，可选择其他商家下单，总有一家可通过")
        }
        // Colors the merchant name differently from the text around it.
        SpanUtils.with(noApiOrderTipDialog!!.getContentView())
                .append("正在跳转 ")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .append(tenantName)
                .setForegroundColor(Color.parseColor("#2EA5FF"))
                .append(" 为您提供服务，如下单审核未通过，可返回APP选择其他商家下单")
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .create()
        // After 2000 ms the URL is requested only if the tip is still showing; if the user
        // dismissed it first, no request is made.
        skuWrapper.postDelayed({
            noApiOrderTipDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                    noApiOrderTipDialog = null
                    mvpPresenter.getChannelUrl(tenantId, mSelOneSku?.id.toString(), mActivityId)
                }
            }
        }, 2000)
    }

    override fun getMerchantUrl(merchantUrlResp: MerchantUrlResp?) {
        // A non-null URL is opened through Utils.jumpAliPay; otherwise a toast reports the empty
        // link.
        if (merchantUrlResp?.url != null) {
            Utils.jumpAliPay(context, merchantUrlResp.url)
        } else {
            ToastUtils.showShort("跳转链接为空")
        }
    }
}
