/*
 * Shows a list of order query results, either passed in through the launching intent or fetched by
 * the presenter for the logged-in user's account. init reads the "orderList" and "fromSearch"
 * extras and builds the adapter from the passed list. Only when the screen was not opened from a
 * search does it ask the presenter, whose result arrives in onPhoneQueryOrder and replaces the
 * adapter data. The right-hand "切换号码" text is hidden whenever there are no results, and both it
 * and the empty view's underlined link open ProgressSearchActivity and close this screen.
 */
package uni.ddzw123.mvp.views.user.viewimpl

import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xuexiang.xutil.app.ActivityUtils

import uni.ddzw123.R
import uni.ddzw123.mvp.base.CommonHelper
import uni.ddzw123.mvp.base.MvpActivity
import uni.ddzw123.mvp.model.ImageType
import uni.ddzw123.mvp.model.MainModel
import uni.ddzw123.mvp.model.QueryOrderItem
import uni.ddzw123.mvp.views.user.iview.IProgressSearchList
import uni.ddzw123.mvp.views.user.presenter.ProgressSearchListPresenter
import uni.ddzw123.utils.ColorTools
import uni.ddzw123.utils.Utils

class ProgressSearchListActivity : MvpActivity<ProgressSearchListPresenter>(), IProgressSearchList {

    /**
     * Created in init and null before then, so the safe calls in onPhoneQueryOrder do nothing
     * until init has run.
     */
    private var myAdapt: ProgressSearchAdapter? = null
    /**
     * Holds the intent's list only as the initial data; later presenter results go straight into
     * the adapter and never update this field.
     */
    private var orderList: ArrayList<QueryOrderItem>? = null
    private var mFromSearch: Boolean = false

    /**
     * A null or empty result clears the adapter so its empty view appears and hides the
     * switch-number text; any other result replaces the data with a mutable copy.
     */
    override fun onPhoneQueryOrder(orderList: List<QueryOrderItem>?) {
        if (orderList.isNullOrEmpty()){
            myAdapt?.setNewInstance(null)
            mRightText.visibility = View.GONE
        }else{
            myAdapt?.setNewInstance(orderList.toMutableList())
            mRightText.visibility = View.VISIBLE
        }
    }

    @BindView(R.id.rv)
    lateinit var addressRv: RecyclerView

    override fun createPresenter(): ProgressSearchListPresenter {
        return ProgressSearchListPresenter(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_progress_search_list
    }

    override fun getEmptyViewId(): Int {
        return R.layout.empty_layout
    }

    override fun init() {

        setToolsBarStyle(true)
        setTitle("查询结果")

        // The extras must be read before the adapter is built, since the adapter takes orderList
        // as its initial data.
        orderList = intent.getParcelableArrayListExtra("orderList")
        mFromSearch = intent.getBooleanExtra("fromSearch", false)

        addressRv.layoutManager = LinearLayoutManager(this)
        myAdapt = ProgressSearchAdapter(orderList?.toMutableList())
        addressRv.adapter = myAdapt
        setRightIcon(R.mipmap.progress_search_list_icon_exchange)
        setRightText("切换号码",Color.parseColor("#333333"))
        //没有申请记录不显示右上角四角
        if (orderList.isNullOrEmpty()){
            mRightText.visibility = View.GONE
        }



        // Shown by the adapter whenever its data is empty, so a search with no hits still offers a
        // way to try another number.
        val emptyView: View = LayoutInflater.from(this)
                .inflate(R.layout
                        .progress_search_list_empty, null, false)
        val switchPhone = emptyView.findViewById<TextView>(R.id.tv_change_phone)
        // ORs in the underline flag so the paint's existing flags stay set.
        switchPhone.paint.flags = switchPhone.paint.flags or Paint.UNDERLINE_TEXT_FLAG
        switchPhone.setOnClickListener {
            ActivityUtils.startActivity(ProgressSearchActivity::class.java)
            finish()
        }
        myAdapt?.setEmptyView(emptyView)
        // Opened from a search, the passed list is kept as is; otherwise the orders are fetched
        // again for the current user's account and delivered to onPhoneQueryOrder.
        if (!mFromSearch){
            val account = MainModel.getInstance().user.account
            mvpPresenter!!.phoneQueryOrder(account,"0",0)
        }
    }

    /**
     * Same action as the empty view's link: open the search screen and finish this one so it is
     * not left on the back stack.
     */
    override fun rightIconClick() {
        ActivityUtils.startActivity(ProgressSearchActivity::class.java)
        finish()
    }

    override fun showError() {
        super.showError()
    }

    override fun setErrorViewId(): Int {
        return R.layout.error_layout
    }


    /**
     * Renders each QueryOrderItem into one row; a null item returns early, so that row keeps
     * whatever a recycled holder last showed.
     */
    class ProgressSearchAdapter(data: MutableList<QueryOrderItem?>?) : BaseQuickAdapter<QueryOrderItem?, BaseViewHolder>(R.layout.progress_search_list_list_item, data) {

        override fun convert(viewHolder: BaseViewHolder, item: QueryOrderItem?) {
            if (item == null) {
                return
            }
            val logo = viewHolder.getView<ImageView>(R.id.iv_merchant_logo)
            Utils.loadRoundImage(context,item.logo,logo,ImageType.PRODUCT,true)

            val iv = viewHolder.getView<ImageView>(R.id.iv_product)
            Utils.loadRoundImage(context,item.cover,iv,ImageType.PRODUCT)


            viewHolder.setText(R.id.tv_merchant_name, item.merchant_name)
            viewHolder.setText(R.id.iv_product_name, item.goods_name)
            viewHolder.setText(R.id.tv_sku, item.goods_attr)
            viewHolder.setText(R.id.tv_create_time, item.create_time)
            // Both the status label and its color come from order_status through CommonHelper, so
            // the two always match.
            viewHolder.setText(R.id.tv_status, CommonHelper.getShowStatus(item.order_status))
            viewHolder.setTextColor(R.id.tv_status, ColorTools.getColor(CommonHelper.getShowStatusColor(item.order_status)))

        }
    }
}
