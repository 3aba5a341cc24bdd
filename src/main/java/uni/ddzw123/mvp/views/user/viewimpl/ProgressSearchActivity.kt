/*
 * Screen for looking up orders by phone number, driven by ProgressSearchPresenter callbacks.
 * onResume asks for the saved query phones, and onGetQueryPhoneInfo fills a swipeable history
 * list. The search button checks the phone and the typed code before calling phoneQueryOrder, and
 * onPhoneQueryOrder then opens ProgressSearchListActivity. The code button asks for an SMS, and
 * success starts a 120-second countdown that disables the button. Swiping a history row and
 * tapping delete calls deleteQueryPhone, and a successful delete reloads the list.
 */
package uni.ddzw123.mvp.views.user.viewimpl

import android.content.Intent
import android.graphics.Color
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.OnClick

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xuexiang.xui.utils.WidgetUtils
import com.xuexiang.xutil.app.ActivityUtils
import com.xuexiang.xutil.common.RegexUtils
import com.yanzhenjie.recyclerview.OnItemMenuClickListener
import com.yanzhenjie.recyclerview.SwipeMenuCreator
import com.yanzhenjie.recyclerview.SwipeMenuItem
import com.yanzhenjie.recyclerview.SwipeRecyclerView

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import uni.ddzw123.R
import uni.ddzw123.mvp.base.MvpActivity
import uni.ddzw123.mvp.model.QueryOrderItem
import uni.ddzw123.mvp.model.QueryPhoneInfoResp
import uni.ddzw123.mvp.views.user.iview.IProgressSearch
import uni.ddzw123.mvp.views.user.presenter.ProgressSearchPresenter

class ProgressSearchActivity : MvpActivity<ProgressSearchPresenter>(), IProgressSearch {
    @JvmField
    @BindView(R.id.edit_search_phone)
    var editSearchPhone: AppCompatEditText? = null
    @JvmField
    @BindView(R.id.edit_verify_code)
    var editVerifyCode: AppCompatEditText? = null

    @JvmField
    @BindView(R.id.tv_verify_code)
    var tvVerifyCode: TextView? = null

    @JvmField
    @BindView(R.id.tv_history_title)
    var tvHistoryTitle: TextView? = null

    @JvmField
    @BindView(R.id.recycler_view)
    var recyclerView: SwipeRecyclerView? = null


    /**
     * Created in init; callbacks arriving earlier find it null and their safe calls do nothing.
     */
    private var mAdapter: HistoryProgressSearchAdapter? = null

    private var phoneInfoResp: QueryPhoneInfoResp? = null

    /**
     * Holds the countdown subscription so onDestroy can stop it.
     */
    private var mdDisposable: Disposable? = null

    override fun onDeleteQueryPhone(isSuccess: Boolean) {
        if (isSuccess) {
            // After a successful delete the whole history is fetched again rather than removing
            // the row locally.
            mvpPresenter?.getQueryPhoneInfo()
        }
    }

    override fun onQueryOrderSendSms(isSuccess: Boolean) {
        if (isSuccess) {
            tvVerifyCode?.isEnabled = false
            // intervalRange(0, 121, 0, 1, SECONDS) emits 0..120, the first at once and then one
            // per second, so the label counts 120, 119 … 0; completion after the last tick enables
            // the button again.
            mdDisposable = Flowable.intervalRange(0, 121, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnNext { v ->
                    tvVerifyCode?.text = String.format(Locale.ENGLISH, "重发验证码-%d", 120 - v)
                }
                .doOnComplete {
                    tvVerifyCode?.isEnabled = true
                    tvVerifyCode?.text = "发送验证码"
                }
                .subscribe()

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mdDisposable?.dispose()
    }

    override fun init() {
        setTitle("手动查询")
        setToolsBarStyle(true)
        // The !! needs ButterKnife to have bound the views before init runs.
        WidgetUtils.initRecyclerView(recyclerView!!, RecyclerView.VERTICAL)
        recyclerView?.setSwipeMenuCreator(swipeMenuCreator)
        recyclerView?.setOnItemMenuClickListener(mMenuItemClickListener)
        mAdapter = HistoryProgressSearchAdapter(null)
        // Tapping the search button on a history row queries with the fixed arguments "0" and 0,
        // while the top search button passes the typed code and 1.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tv_search_btn) {
                val phone = adapter.data[position] as String
                mvpPresenter!!.phoneQueryOrder(phone, "0", 0)
            }
        }
        recyclerView?.adapter = mAdapter

    }

    /**
     * Reloads the history every time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        mvpPresenter?.getQueryPhoneInfo()
    }

    override fun createPresenter(): ProgressSearchPresenter? {
        return ProgressSearchPresenter(this)
    }


    /**
     * 设置右侧侧滑菜单
     */
    private val swipeMenuCreator = SwipeMenuCreator { _, swipeRightMenu, _ ->
        val width = resources.getDimensionPixelSize(R.dimen.dp_70)
        // The dp_70 dimension sets the width; a height of -1 equals
        // ViewGroup.LayoutParams.MATCH_PARENT, so the item fills the row height.
        swipeRightMenu.addMenuItem(
            SwipeMenuItem(this)
                .setBackground(R.drawable.menu_selector_red)
                .setText("删除").setTextColor(Color.WHITE).setWidth(width).setHeight(-1)
        )
    }

    private val mMenuItemClickListener =
        OnItemMenuClickListener { menuBridge, position ->
            menuBridge.closeMenu()
            val direction = menuBridge.direction
            // 菜单在Item中的Position：
            val menuPosition = menuBridge.position
            // Only the right-side menu deletes; getOrNull turns a position outside the current
            // data into a no-op, and empty phone strings are skipped.
            if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
                val phone = mAdapter?.data?.getOrNull(position)
                phone?.let {
                    if (it.isNotEmpty()) {
                        mvpPresenter?.deleteQueryPhone(it)
                    }
                }
            }
        }


    /**
     * A null response leaves the list and title unchanged; otherwise the list is replaced by a
     * copy of historyPhone, and the title shows only when that list has entries.
     */
    override fun onGetQueryPhoneInfo(phoneInfo: QueryPhoneInfoResp?) {
        phoneInfo?.let {
            phoneInfoResp = it
            mAdapter?.setNewInstance(it.historyPhone?.toMutableList())
            if (!it.historyPhone.isNullOrEmpty()) {
                tvHistoryTitle?.visibility = View.VISIBLE
            } else {
                tvHistoryTitle?.visibility = View.GONE
            }
        }
    }

    /**
     * The list screen is always opened with fromSearch true; the orderList extra is added only for
     * a non-empty result, so a null and an empty result look the same to the receiver.
     */
    override fun onPhoneQueryOrder(orders: List<QueryOrderItem>?) {
        val intent = Intent(this@ProgressSearchActivity, ProgressSearchListActivity::class.java)
        orders?.let {
            if (it.isNotEmpty()) {
                intent.putParcelableArrayListExtra("orderList", ArrayList<Parcelable?>(it))
            }
        }
        intent.putExtra("fromSearch", true)
        ActivityUtils.startActivity(this@ProgressSearchActivity, intent)
    }

    class HistoryProgressSearchAdapter(data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.progress_search_item, data) {
        init {
            // Registering the button id is what makes setOnItemChildClickListener in init fire for
            // it.
            addChildClickViewIds(R.id.tv_search_btn)
        }

        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_search_phone, item)
        }
    }

    @OnClick(
        R.id.tv_search,
        R.id.tv_verify_code
    )
    /**
     * ButterKnife routes both buttons here; each branch trims characters up to ' ' from both ends
     * and rejects a phone failing isMobileSimple before calling the presenter.
     */
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.tv_search -> {
                var phone = editSearchPhone!!.text.toString().trim { it <= ' ' }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号码格式不正确")
                    return
                }

                var code = editVerifyCode!!.text.toString().trim { it <= ' ' }
                // The code is checked only for the search button; sending an SMS needs just a
                // valid phone.
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort("请输入验证码")
                    return
                }
                mvpPresenter!!.phoneQueryOrder(phone, code, 1)
            }
            R.id.tv_verify_code -> {
                var phone = editSearchPhone!!.text.toString().trim { it <= ' ' }
                if (!RegexUtils.isMobileSimple(phone)) {
                    ToastUtils.showShort("手机号码格式不正确")
                    return
                }
                mvpPresenter!!.queryOrderSendSms(phone)
            }
        }
    }

    protected override fun getLayoutId(): Int {
        return R.layout.activity_progress_search
    }
}
