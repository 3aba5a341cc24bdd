/*
 * Shows one merchant: a header with name, description, colored label chips and cover image, above
 * a list that has one recommend row followed by one row per zone. init reads merchantId, fromPage
 * and showTitle from the intent, then loadData asks the presenter for the detail and the VIP popup
 * config, and the IMerchantDetail callbacks fill mData and the list. Every tap on the merchant
 * button, a list item or a goods entry asks whether user info must be collected, and the reply
 * starts a chain of dialogs. That chain runs through the improve-info form, the risk result and an
 * optional finance popup, and ends at WeChat customer service, a risk redirect link, the VIP
 * dialog or the go-alipay dialog, which jumps to merchant_link after two seconds. Each dialog is
 * kept in a field so a second request is ignored while it shows and onDestroy can dismiss it, and
 * the EventBus registration in init lets onReadProtocalEvent tick the agreement box.
 */
package uni.ddzw123.mvp.views.user.viewimpl

import android.app.Dialog
import android.graphics.Color
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.flexbox.FlexboxLayout
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.mmkv.MMKV
import com.xuexiang.xui.utils.KeyboardUtils
import com.xuexiang.xutil.net.NetworkUtils

import kotlin.random.Random

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import uni.ddzw123.R
import uni.ddzw123.mvp.base.CommonHelper
import uni.ddzw123.mvp.base.MvpActivity
import uni.ddzw123.mvp.model.CommonItem
import uni.ddzw123.mvp.model.FinancePopupContent
import uni.ddzw123.mvp.model.ImageType
import uni.ddzw123.mvp.model.ImproveUserInfoBody
import uni.ddzw123.mvp.model.MainModel
import uni.ddzw123.mvp.model.MerchantDetailResp
import uni.ddzw123.mvp.model.MerchantItemData
import uni.ddzw123.mvp.model.MerchantRecommend
import uni.ddzw123.mvp.model.MerchantVipDialogResp
import uni.ddzw123.mvp.model.MsgEvent
import uni.ddzw123.mvp.model.NeedCollectInfoResp
import uni.ddzw123.mvp.model.RiskResp
import uni.ddzw123.mvp.model.SesameGrade
import uni.ddzw123.mvp.model.SubmitFinanceInfoBody
import uni.ddzw123.mvp.views.entry.viewimpl.MerchantAdapter
import uni.ddzw123.mvp.views.user.iview.IMerchantDetail
import uni.ddzw123.mvp.views.user.presenter.MerchantDetailPresenter
import uni.ddzw123.mvp.views.web.WebActivity
import uni.ddzw123.utils.ColorTools
import uni.ddzw123.utils.DrawableTools
import com.blankj.utilcode.util.SpanUtils
import uni.ddzw123.utils.Utils

/**
 * 描述：商家详情
 */
class MerchantDetailActivity : MvpActivity<MerchantDetailPresenter>(), IMerchantDetail {

    @JvmField
    @BindView(R.id.iv_merchant_logo)
    var ivLogo: ImageView? = null

    @JvmField
    @BindView(R.id.iv_merchant_back)
    var ivBack: ImageView? = null

    @JvmField
    @BindView(R.id.tv_merchant_btn)
    var tvMerchantBtn: TextView? = null

    @JvmField
    @BindView(R.id.tv_merchant_name)
    var tvMerchantName: TextView? = null

    @JvmField
    @BindView(R.id.tv_merchant_desc)
    var tvMerchantDesc: TextView? = null

    @JvmField
    @BindView(R.id.ll_merchant_tags)
    var llTagsLayout: LinearLayoutCompat? = null

    /**
     * Gets a top padding equal to the status bar height in init, so the custom title sits below
     * the status bar.
     */
    @JvmField
    @BindView(R.id.csl_merchant_detail_title)
    var mCslTitleLayout: ViewGroup? = null

    @JvmField
    @BindView(R.id.rv_merchant_zone)
    var rv: RecyclerView? = null

    /**
     * Shows the showTitle intent extra, not the merchant name.
     */
    @JvmField
    @BindView(R.id.tv_title)
    var tvTitle: TextView? = null

    private var myAdapt: MerchantAdapter? = null
    /**
     * One list instance that is cleared and refilled on every detail callback and then handed to
     * the adapter again.
     */
    private val mListData: MutableList<MerchantItemData> = ArrayList()
    /**
     * Latest detail response and the source of merchant_link for showAliPayDialog and
     * onMerchantClick; while it is null, showAliPayDialog only shows a toast.
     */
    private var mData: MerchantDetailResp? = null
    private var goAliPayDialog: Dialog? = null
    private var goVipDialog: Dialog? = null
    private var improveDialog: Dialog? = null
    /**
     * Null until getVipDialog answers; while it is null, showGoVipDialog goes straight to the
     * go-alipay dialog.
     */
    private var mMerchantVipDialogResp: MerchantVipDialogResp? = null
    /**
     * Kept from the collect-info reply because onSubmitImproveUserInfo later reads the finance
     * popup content from it.
     */
    private var mCollectInfoResp: NeedCollectInfoResp? = null
    /**
     * The one selected sesame chip, or null when none is selected; showImproveInfoDialog resets
     * it, and submission is blocked while it is null.
     */
    private var mLastCheckedTextView: AppCompatCheckedTextView? = null
    /**
     * Last risk response, kept so that doRiskNoFinancePop can route on it again after the finance
     * popup has been submitted.
     */
    private var mRiskData: RiskResp? = null
    private var mFinanceDialog: Dialog? = null
    private var mShowTitle: String? = null
    /**
     * getIntExtra yields -1 when the extra is absent, and init closes the screen in that case; the
     * value is also sent in ImproveUserInfoBody.
     */
    private var mMerchantId: Int? = null
    /**
     * 1 selects the nav detail request, 2 selects the banner request, and any other value selects
     * the default request.
     */
    private var mFromPage: Int = 0

    override fun createPresenter(): MerchantDetailPresenter {
        return MerchantDetailPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_merchant_detail
    }

    override fun init() {
        // Paired with the unregister in onDestroy; without it, onReadProtocalEvent would never
        // receive agreement-read events.
        EventBus.getDefault().register(this)
        if (mCslTitleLayout != null) {
            mCslTitleLayout!!.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        }
        mShowTitle = intent.getStringExtra("showTitle")
        mMerchantId = intent.getIntExtra("merchantId", -1)
        mFromPage = intent.getIntExtra("fromPage", 0)
        setToolsBarVisibility(false, false)
        mTitle!!.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        rv!!.layoutManager = LinearLayoutManager(this)
        myAdapt = MerchantAdapter()
        // The goods click, the item click and the merchant button all lead to
        // judgeIfNeedCollectInfo, so every entry point starts the same dialog chain.
        myAdapt!!.goodsClickListener = {
            judgeIfNeedCollectInfo()
        }
        myAdapt!!.setOnItemClickListener { adapter, view, position ->
            judgeIfNeedCollectInfo()
        }
        rv!!.adapter = myAdapt
        ivBack?.setOnClickListener { finish() }
        tvMerchantBtn?.setOnClickListener { judgeIfNeedCollectInfo() }
        // The listeners are already set, but a missing merchantId closes the screen before any
        // request is sent.
        if (mMerchantId == null || mMerchantId == -1) {
            finish()
            return
        }
        loadData()
    }

    /**
     * Each fromPage value has its own request and its own callback: 1 goes to onGetNavDetail, 2 to
     * onGetMerchantDetailFromBannerPage, anything else to onGetMerchantDetail.
     */
    private fun loadData() {
        if (mFromPage == 1) {
            if (mvpPresenter != null) mvpPresenter.getNavDetail(mMerchantId!!)
        } else if (mFromPage == 2) {
            if (mvpPresenter != null) mvpPresenter.getMerchantDetailFromPageBanner(mMerchantId!!)
        } else {
            if (mvpPresenter != null) mvpPresenter.getMerchantDetail(mMerchantId!!)
        }
        // Sent on every path alongside the detail request; the two replies can arrive in either
        // order.
        if (mvpPresenter != null) mvpPresenter.getVipDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * A null response is ignored, so the previous header and list stay on screen.
     */
    override fun onGetMerchantDetail(merchantDetailResp: MerchantDetailResp?) {
        if (merchantDetailResp != null) {
            mData = merchantDetailResp
            mListData.clear()
            setTopData(merchantDetailResp)
            val itemData = MerchantItemData()
            // The first row is always a recommend item with an empty MerchantRecommend, followed
            // by one merchant row per zone; for example, 3 zones give 4 rows.
            itemData.itemType = MerchantItemData.ITEM_TYPE_RECOMMEND
            itemData.recommendItem = MerchantRecommend()
            mListData.add(itemData)
            if (merchantDetailResp.zones != null) {
                for (datum in merchantDetailResp.zones) {
                    val itemData1 = MerchantItemData()
                    itemData1.zoneItem = datum
                    itemData1.itemType = MerchantItemData.ITEM_TYPE_MERCHANT
                    mListData.add(itemData1)
                }
            }
            myAdapt?.setNewInstance(mListData)
            // This entry path reports point 4 only when zones is non-empty, whereas the nav and
            // banner callbacks report it every time.
            if (merchantDetailResp.zones != null && merchantDetailResp.zones.isNotEmpty()) {
                bluredPoint(4, mData?.merchant_id.toString(), mData?.merchant_link.toString())
            }
        }
    }


    /**
     * Builds the header and list the same way as onGetMerchantDetail, but reports point 4 even
     * when there are no zones.
     */
    override fun onGetNavDetail(merchantDetailResp: MerchantDetailResp?) {
        if (merchantDetailResp != null) {
            mData = merchantDetailResp
            mListData.clear()
            setTopData(merchantDetailResp)
            val itemData = MerchantItemData()
            itemData.itemType = MerchantItemData.ITEM_TYPE_RECOMMEND
            itemData.recommendItem = MerchantRecommend()
            mListData.add(itemData)
            if (merchantDetailResp.zones != null) {
                for (datum in merchantDetailResp.zones) {
                    val itemData1 = MerchantItemData()
                    itemData1.zoneItem = datum
                    itemData1.itemType = MerchantItemData.ITEM_TYPE_MERCHANT
                    mListData.add(itemData1)
                }
            }
            myAdapt?.setNewInstance(mListData)
            bluredPoint(4, mData?.merchant_id.toString(), mData?.merchant_link.toString())
        }
    }

    /**
     * Same list building as onGetNavDetail, for the banner entry path, and also reports point 4
     * unconditionally.
     */
    override fun onGetMerchantDetailFromBannerPage(merchantDetailResp: MerchantDetailResp?) {
        if (merchantDetailResp != null) {
            mData = merchantDetailResp
            mListData.clear()
            setTopData(merchantDetailResp)
            val itemData = MerchantItemData()
            itemData.itemType = MerchantItemData.ITEM_TYPE_RECOMMEND
            itemData.recommendItem = MerchantRecommend()
            mListData.add(itemData)
            if (merchantDetailResp.zones != null) {
                for (datum in merchantDetailResp.zones) {
                    val itemData1 = MerchantItemData()
                    itemData1.zoneItem = datum
                    itemData1.itemType = MerchantItemData.ITEM_TYPE_MERCHANT
                    mListData.add(itemData1)
                }
            }
            myAdapt?.setNewInstance(mListData)
            bluredPoint(4, mData?.merchant_id.toString(), mData?.merchant_link.toString())
        }
    }

    /**
     * A null or failed config is stored as it is, and showGoVipDialog then falls back to the
     * go-alipay dialog.
     */
    override fun onGetMerchantVipDialog(merchantVipDialogResp: MerchantVipDialogResp?) {
        mMerchantVipDialogResp = merchantVipDialogResp
    }

    /**
     * Stores the reply even on failure. A failed or null reply, or any is_collect value other than
     * 1, leads to the VIP dialog; is_collect 1 opens the improve-info form.
     */
    override fun onGetIfNeedCollectInfo(
        needCollectInfoResp: NeedCollectInfoResp?,
        isSuccess: Boolean
    ) {
        mCollectInfoResp = needCollectInfoResp
        if (!isSuccess || needCollectInfoResp == null) {
            showGoVipDialog()
            return
        }
        if (needCollectInfoResp.is_collect == 1) {
            showImproveInfoDialog(needCollectInfoResp)
        } else {
            showGoVipDialog()
        }
    }

    override fun onSubmitImproveUserInfo(resp: RiskResp?, isSuccess: Boolean) {
        // A null reply returns before the dismiss, so the form stays open and the user can submit
        // again.
        if (resp == null) return
        improveDialog?.dismiss()
        mRiskData = resp
        // risk_result 1 with risk_success_state 1 goes to WeChat, and 1 with any other state goes
        // to VIP. risk_result 0 opens the finance popup when risk_is_open_finance_popup is 1,
        // otherwise it applies the failure routing. Any other risk_result goes to VIP.
        when (resp.risk_result) {
            1 -> {
                if (resp.risk_success_state == 1) {
                    //跳转微信
                    toWechat(resp)
                } else {
                    //跳会员
                    showGoVipDialog()
                }
            }
            0 -> {
                if (resp.risk_is_open_finance_popup == 1) {
                    // The popup content comes from the earlier collect-info reply, not from this
                    // risk reply; if that content is null, showFinanceDialog returns and no
                    // further step follows.
                    showFinanceDialog(mCollectInfoResp?.content_config?.finance_popup_contents)
                } else {
                    doRiskNoFinancePop()
                }
            }
            else -> showGoVipDialog()
        }
    }

    /**
     * Failure routing on mRiskData: risk_fail_state 1 opens WeChat customer service, 3 opens
     * risk_redirect_url through comJump, and any other value shows the VIP dialog.
     */
    private fun doRiskNoFinancePop() {
        if (mRiskData == null) return
        if (mRiskData!!.risk_fail_state == 1) {
            toWechat(mRiskData)
        } else if (mRiskData!!.risk_fail_state == 3) {
            //跳转风控返回的链接
            val commonItem = CommonItem()
            commonItem.link = mRiskData!!.risk_redirect_url
            CommonHelper.comJump(this, commonItem)
        } else {
            //跳会员
            showGoVipDialog()
        }
    }

    /**
     * The reply body is not read; the popup only sits in front of the same failure routing that
     * would have run without it.
     */
    override fun onSubmitFinanceInfo(resp: Any?) {
        mFinanceDialog?.dismiss()
        doRiskNoFinancePop()
    }

    /**
     * Does nothing while a finance popup is already showing. The confirm button and the close icon
     * send the same submission, so both lead to onSubmitFinanceInfo.
     */
    private fun showFinanceDialog(financePopData: FinancePopupContent?) {
        if (mFinanceDialog != null && mFinanceDialog!!.isShowing) {
            return
        }
        if (financePopData == null) return
        mFinanceDialog = Dialog(this, R.style.bottom_dialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_finance, null)
        (view.findViewById<View>(R.id.tv_title) as TextView).text = financePopData.title
        (view.findViewById<View>(R.id.tv_sub_title) as TextView).text = financePopData.sub_title
        val tvSure = view.findViewById<View>(R.id.btn_sure) as TextView
        tvSure.text = financePopData.confirm_button_text
        tvSure.setOnClickListener {
            // Null option values are dropped. A null or empty result is sent as it is, because
            // getRandomList needs at least one element.
            val assetsOptions =
                financePopData.body?.personal_assets_options?.mapNotNull { it.value }
            val list = if (assetsOptions.isNullOrEmpty()) {
                assetsOptions
            } else {
                getRandomList(assetsOptions)
            }
            mvpPresenter?.submitFinanceInfo(SubmitFinanceInfoBody(list))
        }
        val ivClose = view.findViewById<View>(R.id.iv_close) as ImageView
        ivClose.setOnClickListener { //点击关闭
            val assetsOptions =
                financePopData.body?.personal_assets_options?.mapNotNull { it.value }
            val list = if (assetsOptions.isNullOrEmpty()) {
                assetsOptions
            } else {
                getRandomList(assetsOptions)
            }
            mvpPresenter?.submitFinanceInfo(SubmitFinanceInfoBody(list))
        }
        mFinanceDialog!!.setContentView(view)
        mFinanceDialog!!.show()
        // Touching outside does not close this popup, so the user reaches the next step through
        // one of its two buttons.
        mFinanceDialog!!.setCanceledOnTouchOutside(false)
        val window = mFinanceDialog!!.window
        window!!.setLayout(
            CommonHelper.dip2px(
                this,
                314f
            ), WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Returns a random subset of a shuffled copy. Size 1 returns that one item, size 5 or more
     * returns 5 items, and sizes 2 to 4 return between 1 and size minus 1 items; for example, size
     * 3 gives 1 or 2 items. An empty list must not be passed in.
     */
    private fun getRandomList(assetsOptions: List<String>): List<String> {
        val shuffled = assetsOptions.shuffled()
        val size = assetsOptions.size
        return when {
            size == 1 -> {
                shuffled.subList(0, 1)
            }
            size >= 5 -> {
                shuffled.subList(0, 5)
            }
            else -> {
                // nextInt excludes its upper bound, so for size 4 the count is 1, 2 or 3.
                shuffled.subList(0, Random.nextInt(1, size))
            }
        }
    }

    /**
     * Needs both a non-empty customer company id and a non-empty customer link; if either is
     * missing, the VIP dialog is shown instead.
     */
    private fun toWechat(resp: RiskResp?) {
        val corpId = resp?.risk_customer_company_id
        if (!corpId.isNullOrEmpty()) {
            val url = resp?.risk_customer_link
            if (!url.isNullOrEmpty()) {
                jumpWechatServer(corpId, url)
                return
            }
        }
        //跳会员
        showGoVipDialog()
    }

    /**
     * Called from all three detail callbacks before the list is built.
     */
    private fun setTopData(data: MerchantDetailResp) {
        if (tvTitle != null) tvTitle!!.text = mShowTitle
        if (tvMerchantName != null) tvMerchantName!!.text = data.merchant_name
        if (tvMerchantDesc != null) tvMerchantDesc!!.text = data.merchant_desc
        // A null or empty label list hides the tag row entirely.
        if (data.merchant_label == null || data.merchant_label.isEmpty()) {
            if (llTagsLayout != null) llTagsLayout!!.visibility = View.GONE
        } else {
            if (llTagsLayout != null) llTagsLayout!!.visibility = View.VISIBLE
            // The chips are cleared before they are rebuilt, so a second detail callback does not
            // duplicate them.
            if (llTagsLayout != null) llTagsLayout!!.removeAllViews()
            for (item in data.merchant_label) {
                //设置标签
                val tv = TextView(this)
                // Each chip is a TextView at 10sp with 4dp horizontal and 2dp vertical padding,
                // whose text and background colors come from the label's text_color and bg_color.
                tv.setTextColor(ColorTools.getColor(item.text_color, "#000000"))
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
                tv.text = item.name
                tv.background = DrawableTools.getBgDrawable(
                    ColorTools.getColor(item.bg_color, "#000000"),
                    4f
                )
                tv.setPadding(
                    CommonHelper.dip2px(this, 4f),
                    CommonHelper.dip2px(this, 2f),
                    CommonHelper.dip2px(this, 4f),
                    CommonHelper.dip2px(this, 2f)
                )
                if (llTagsLayout != null) llTagsLayout!!.addView(tv)
            }
        }
        Utils.loadRoundImage(this, data.merchant_cover, ivLogo, ImageType.PRODUCT, true)
    }

    /**
     * The end point of most branches. A missing merchant_link shows a toast and stops, and a
     * request made while this dialog is already showing is ignored.
     */
    private fun showAliPayDialog() {
        val goAlipayAddress = mData?.merchant_link
        if (goAlipayAddress.isNullOrEmpty()) {
            ToastUtils.showShort("链接为空")
            return
        }
        if (goAliPayDialog != null && goAliPayDialog!!.isShowing) {
            return
        }
        goAliPayDialog = Dialog(this, R.style.bottom_dialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_go_alipay, null)
        val jumpImage = view.findViewById<View>(R.id.iv_merchant_detail_jump) as ImageView
        // The animated GIF is not written to Glide's disk cache.
        Glide.with(this)
            .asGif()
            .load(R.mipmap.merchant_detail_jump)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(jumpImage)
        goAliPayDialog!!.setContentView(view)
        goAliPayDialog!!.show()
        val window = goAliPayDialog!!.window
        window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            CommonHelper.dip2px(this, 88f)
        )
        window.setGravity(Gravity.CENTER)
        // After 2000 ms the dialog closes and onMerchantClick opens the merchant link, without any
        // user input.
        view.postDelayed({
            if (goAliPayDialog != null) {
                goAliPayDialog!!.dismiss()
            }
            onMerchantClick()
        }, 2000)
    }

    /**
     * The reply arrives in onGetIfNeedCollectInfo, which chooses the next dialog.
     */
    private fun judgeIfNeedCollectInfo() {
        if (mvpPresenter != null) {
            mvpPresenter.getIfNeedCollectInfo()
        }
    }

    /**
     * Falls back to the go-alipay dialog when the config is missing, its state is not 1 or
     * popups_data is null.
     */
    private fun showGoVipDialog() {
        if (mMerchantVipDialogResp == null) {
            showAliPayDialog()
            return
        }
        if (mMerchantVipDialogResp!!.state != 1 || mMerchantVipDialogResp!!.popups_data == null) {
            showAliPayDialog()
            return
        }
        if (goVipDialog != null && goVipDialog!!.isShowing) {
            return
        }
        goVipDialog = Dialog(this, R.style.bottom_dialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_vip, null)
        val tvTitle = view.findViewById<View>(R.id.tv_vip_title) as TextView
        val tvVip = view.findViewById<View>(R.id.tv_go_vip) as TextView
        val tvAlipay = view.findViewById<View>(R.id.tv_go_alipay) as TextView
        tvTitle.text = mMerchantVipDialogResp!!.popups_data?.popups_desc
        tvVip.text = mMerchantVipDialogResp!!.popups_data?.buttom_name
        tvAlipay.text = mMerchantVipDialogResp!!.popups_data?.rent_name
        tvVip.setOnClickListener {
            if (goVipDialog != null) {
                goVipDialog!!.dismiss()
            }
            // The VIP button opens the h5_no_deposit_url page stored in MMKV as link_type 1; when
            // that value is missing or empty, it falls back to the go-alipay dialog.
            val jumpUrl = MMKV.defaultMMKV().getString("h5_no_deposit_url", null)
            if (!jumpUrl.isNullOrEmpty()) {
                val item = CommonItem()
                item.link_type = 1
                item.link = jumpUrl
                CommonHelper.comJump(this@MerchantDetailActivity, item, null, true, true)
            } else {
                showAliPayDialog()
            }
        }
        tvAlipay.setOnClickListener {
            if (goVipDialog != null) {
                goVipDialog!!.dismiss()
            }
            showAliPayDialog()
        }
        val ivClose = view.findViewById<View>(R.id.iv_close) as ImageView
        // Closing only dismisses this dialog and ends the chain without any jump.
        ivClose.setOnClickListener {
            if (goVipDialog != null) {
                goVipDialog!!.dismiss()
            }
        }
        goVipDialog!!.setContentView(view)
        goVipDialog!!.show()
        val window = goVipDialog!!.window
        window!!.setLayout(
            CommonHelper.dip2px(this, 280f),
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        window.setGravity(Gravity.CENTER)
    }

    /**
     * Does nothing while the form is already showing; otherwise it builds a new dialog and a new
     * set of sesame chips each time.
     */
    private fun showImproveInfoDialog(infoResp: NeedCollectInfoResp) {
        if (improveDialog != null && improveDialog!!.isShowing) {
            return
        }
        improveDialog = Dialog(this, R.style.bottom_dialog)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_improve_info, null)
        //title
        val tvTitle: TextView = view.findViewById(R.id.tv_title)
        tvTitle.text = infoResp.content_config?.title
        //tips
        val tvTips: TextView = view.findViewById(R.id.tv_tips)
        tvTips.text = infoResp.content_config?.tips
        //电话
        val etPhone: TextView = view.findViewById(R.id.edit_phone)
        // The phone number is the logged-in account, shown through getShowPhoneNumber, and is not
        // editable in this form.
        val phone = MainModel.getInstance().user.account
        etPhone.text = CommonHelper.getShowPhoneNumber(phone)
        //姓名
        val etName: TextView = view.findViewById(R.id.edit_name)
        //身份证
        val etId: TextView = view.findViewById(R.id.edit_id)
        //关闭
        val ivClose: ImageView = view.findViewById(R.id.iv_close)
        //箭头，未勾选协议时显示
        val ivArrow: ImageView = view.findViewById(R.id.iv_protocal)
        ivClose.setOnClickListener {
            if (improveDialog != null) {
                improveDialog!!.dismiss()
            }
            //右上角关闭，跳转会员
            showGoVipDialog()
        }
        //提交
        val tvSure: TextView = view.findViewById(R.id.tv_sure)
        //隐私协议
        val tvSecret: TextView = view.findViewById(R.id.tv_secret)
        //隐私checked
        val ctvSecret: CheckedTextView = view.findViewById(R.id.ctv_secret)
        // When agreement_read_switch is 1 and the "has_read_protocal" flag is not set, the box
        // cannot be ticked. The agreement page opens instead, and a later tap (or
        // onReadProtocalEvent) ticks the box.
        ctvSecret.setOnClickListener {
            val userAgreementSwitch = infoResp.agreement_read_switch == 1
            val aBoolean = MMKV.defaultMMKV().getBoolean("has_read_protocal", false)
            if (userAgreementSwitch && !aBoolean) {
                ctvSecret.isChecked = false
                // Opening the agreement counts as reading it, so the next tap can tick the box.
                MMKV.defaultMMKV().putBoolean("has_read_protocal", true)
                WebActivity.startWebActivity(
                    this,
                    infoResp.content_config?.agreement_name,
                    infoResp.agreement_link
                )
                return@setOnClickListener
            }
            if (ctvSecret.isChecked) {
                ctvSecret.isChecked = false
            } else {
                ctvSecret.isChecked = true
                ivArrow.visibility = View.GONE
            }
        }
        //芝麻分描述
        val tvSesameDesc: TextView = view.findViewById(R.id.tv_sesame_desc)
        tvSesameDesc.text = infoResp.content_config?.sesame_tips
        //芝麻分
        val fbSesame: FlexboxLayout = view.findViewById(R.id.flex_sesame)
        // Clears old chips and the previous selection so that a rebuilt form starts with nothing
        // selected.
        fbSesame.removeAllViews()
        mLastCheckedTextView = null
        infoResp.content_config?.sesame_grade_options?.forEachIndexed { index, s ->
            val itemView = LayoutInflater.from(this).inflate(R.layout.sesame_item_layout, fbSesame, false) as AppCompatCheckedTextView
            itemView.text = s.label.toString()
            itemView.tag = s
            // Single choice: tapping the selected chip does nothing, and tapping another chip
            // unchecks the previous one, so a choice can be replaced but not cleared.
            itemView.setOnClickListener {
                if (itemView.isChecked) return@setOnClickListener
                if (mLastCheckedTextView == null) {
                    mLastCheckedTextView = itemView
                } else {
                    mLastCheckedTextView!!.isChecked = false
                    mLastCheckedTextView = itemView
                }
                mLastCheckedTextView?.isChecked = true
            }
            val params = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(28f))
            params.bottomMargin = ConvertUtils.dp2px(8f)
            // Every chip whose index is a multiple of 3 starts a new line, which gives three chips
            // per row; indices 0, 3 and 6 begin rows.
            if (index % 3 == 0) {
                params.isWrapBefore = true
            }
            fbSesame.addView(itemView, params)
        }

        // Checks run in order and stop at the first failure: a non-empty name, an ID matching the
        // 15- or 18-character ID card pattern, a ticked agreement box, then a chosen sesame chip.
        tvSure.setOnClickListener {
            val nameStr = etName.text.toString().trim()
            if (TextUtils.isEmpty(nameStr)) {
                ToastUtils.showShort("请输入姓名")
                return@setOnClickListener
            }
            val idStr = etId.text.toString().trim()
            if(!RegexUtils.isIDCard15(idStr) && !RegexUtils.isIDCard18(idStr)){
                ToastUtils.showShort("请输入有效身份证")
                return@setOnClickListener
            }
            // An unticked box shows the arrow hint and hides the keyboard, but no toast.
            if (!ctvSecret.isChecked) {
                KeyboardUtils.hideSoftInput(tvSecret)
                ivArrow.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (mLastCheckedTextView == null) {
                ToastUtils.showShort("请选择芝麻分")
                return@setOnClickListener
            }
            // The cast relies on every chip's tag having been set to its SesameGrade when the chip
            // was built.
            val sesameGrade = mLastCheckedTextView?.tag as SesameGrade
            // The account, trimmed name, ID, sesame value and merchant id go to the presenter,
            // with 0 sent when merchantId is null; the reply arrives in onSubmitImproveUserInfo.
            val bodyData = ImproveUserInfoBody(
                MainModel.getInstance().user.account,
                nameStr,
                idStr,
                1,
                sesameGrade.value,
                mMerchantId ?: 0
            )
            if (mvpPresenter != null) {
                mvpPresenter.submitImproveUserInfo(bodyData)
            }
        }
        // Builds the agreement sentence with a clickable agreement name, falling back to a default
        // name when agreement_name is null.
        SpanUtils.with(tvSecret)
            .append("我已阅读并同意")
            .setForegroundColor(Color.parseColor("#FF4A0C"))
            .append(infoResp.content_config?.agreement_name ?: "用户协议")
            .setClickSpan(object : ClickableSpan() {
                // Opens the agreement page only when the network is available; the box is ticked
                // later by onReadProtocalEvent, not here.
                override fun onClick(widget: View) {
                    if (!NetworkUtils.isNetworkAvailable()) {
                        ToastUtils.showShort("网络异常")
                        return
                    }
                    WebActivity.startWebActivity(
                        this@MerchantDetailActivity,
                        infoResp.content_config?.agreement_name,
                        infoResp.agreement_link
                    )
                }

                // Gives the link its color and bold text with no underline, overriding the default
                // ClickableSpan styling.
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#008ff8")
                    ds.isFakeBoldText = true
                    ds.isUnderlineText = false
                }
            })
            .create()
        improveDialog?.setContentView(view)
        improveDialog?.show()
        // Unlike the finance popup, touching outside closes this form, and doing so skips the VIP
        // fallback that the close icon triggers.
        improveDialog?.setCanceledOnTouchOutside(true)
        val window = improveDialog!!.window
        window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(650f)
        )
        window.setGravity(Gravity.BOTTOM)
    }

    /**
     * Opens a WeChat customer service chat for the given company id and link.
     */
    private fun jumpWechatServer(corpId: String, url: String) {
        val wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
        var ableReq = false
        val wxSdkVersion = wxApi.wxAppSupportAPI
        // The chat request is sent only when the installed WeChat reports at least this API level;
        // below it, the user sees a toast asking to upgrade WeChat.
        if (wxSdkVersion >= 671090490) {
            ableReq = true
        }
        if (ableReq) {
            val req = WXOpenCustomerServiceChat.Req()
            req.corpId = corpId
            req.url = url
            wxApi.sendReq(req)
        } else {
            ToastUtils.showShort("当前微信版本过低，请升级微信")
        }
    }

    /**
     * Called after the go-alipay dialog's delay and passes the merchant name and link from mData
     * to the shared jump helper.
     */
    private fun onMerchantClick() {
        //跳转商家链接
        val commonItem = CommonItem()
        commonItem.name = mData?.merchant_name
        commonItem.link = mData?.merchant_link
        CommonHelper.comJump(this@MerchantDetailActivity, commonItem)
    }

    /**
     * Reads province, city and district from MainModel's geo and sends them to the presenter with
     * the point id, resource mark and jump link.
     */
    private fun bluredPoint(point: Int, resourceMark: String, jumpLink: String) {
        val geo = MainModel.getInstance().geo
        if (mvpPresenter != null) {
            mvpPresenter.buriedPoint(
                geo.provice, geo.city, geo.district,
                point, resourceMark, jumpLink
            )
        }
    }

    /**
     * The tracking reply is ignored.
     */
    override fun onBuriedPoint(resp: Any?) {}

    override fun setErrorViewId(): Int {
        return R.layout.error_layout
    }

    /**
     * Dismisses every dialog that is still showing so that none outlives the activity window, then
     * unregisters from EventBus.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (goAliPayDialog != null && goAliPayDialog!!.isShowing) {
            goAliPayDialog!!.dismiss()
        }
        if (goVipDialog != null && goVipDialog!!.isShowing) {
            goVipDialog!!.dismiss()
        }
        if(improveDialog != null && improveDialog!!.isShowing){
            improveDialog!!.dismiss()
        }
        if (mFinanceDialog != null && mFinanceDialog!!.isShowing) {
            mFinanceDialog!!.dismiss()
        }
        EventBus.getDefault().unregister(this)
    }

    /**
     * Looks up the views inside the current improve dialog; if that dialog has never been built,
     * both lookups return null and nothing changes.
     */
    private fun setProtocalRead() {
        val tvSecret: CheckedTextView? = improveDialog?.findViewById(R.id.ctv_secret)
        if (tvSecret != null) {
            tvSecret.isChecked = true
        }
        //箭头，已阅读协议后隐藏
        val ivArrow: ImageView? = improveDialog?.findViewById(R.id.iv_protocal)
        if (ivArrow != null) {
            ivArrow.visibility = View.GONE
        }
    }

    /**
     * Only type 4 events are handled, and their data must be a Boolean; true ticks the agreement
     * box and hides the arrow.
     */
    @Subscribe
    fun onReadProtocalEvent(event: MsgEvent<Boolean>) {
        if (event.type == 4) {
            val boolean = event.data as Boolean
            if (boolean) {
                //用户已阅读过协议
                setProtocalRead()
            }
        }

    }
}
