/*
 * Shows the shipping track for one order number in a bottom sheet at 90% of screen height.
 * onCreate binds the views, builds the Retrofit API and a disposable container, and attaches an
 * empty adapter. It then requests express info on an IO thread and handles the result on the main
 * thread. A successful response fills the courier name, tracking number, address line and event
 * list; an unsuccessful one shows a toast and dismisses. Detaching from the window clears any
 * pending request.
 */
package uni.ddzw123.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseObserver;
import uni.ddzw123.mvp.model.ExpressResp;
import uni.ddzw123.mvp.model.HttpResponse;
import uni.ddzw123.mvp.retrofit.ApiStores;
import uni.ddzw123.mvp.retrofit.RetrofitFactory;

/**
 * 物流信息弹窗
 */
public class LogisticDialog extends Dialog implements View.OnClickListener {
    protected ApiStores apiStores;
    /**
     * Collects the request subscription so onDetachedFromWindow can cancel it; it is created in
     * onCreate, not in the constructor.
     */
    public CompositeDisposable compositeDisposable;
    private String orderNo;

    /**
     * orderNo is set after the delegated constructor and before onCreate, so getData sees it.
     */
    public LogisticDialog(Context context, String orderNo) {
        this(context, R.style.DialogStyle);
        this.orderNo = orderNo;
    }

    private LogisticDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private TextView tvTitle;
    private ImageView ivClose;
    private TextView tvExpressName;
    private TextView tvExpressNumber;
    private TextView tvAddress;
    private RecyclerView rv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logistic);
        tvTitle = findViewById(R.id.tv_title);
        ivClose = findViewById(R.id.iv_close);
        tvExpressName = findViewById(R.id.tv_express_name);
        tvExpressNumber = findViewById(R.id.tv_express_number);
        rv = findViewById(R.id.rv_logistic);
        tvAddress = findViewById(R.id.tv_addr_info);
        ivClose.setOnClickListener(this);

        apiStores = RetrofitFactory.retrofit().create(ApiStores.class);
        compositeDisposable = new CompositeDisposable();
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data and is filled by setListData. It is created before getData so the
        // response always has an adapter to fill.
        expressAdapter = new ExpressAdapter(null);
        rv.setAdapter(expressAdapter);

        getData();
    }

    /**
     * 获取物流信息
     */
    private void getData() {
        Observable<HttpResponse<ExpressResp>> flowable     = apiStores.getExpressInfo(orderNo);
        // Only onResponseSuccess is overridden. A response whose isSuccess is false is mapped to
        // null, which takes the toast-and-dismiss path in setListData.
        BaseObserver<ExpressResp>          baseObserver = new BaseObserver<ExpressResp>(null) {
            @Override
            public void onResponseSuccess(HttpResponse<ExpressResp> result) {
                if (result.isSuccess()) {
                    setListData(result.getData());
                } else {
                    setListData(null);
                }

            }
        };

        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    compositeDisposable.add(disposable);
                })
                .subscribe(baseObserver);
    }

    private ExpressAdapter expressAdapter;

    private void setListData(ExpressResp resp) {
        // A missing response leaves the views unfilled and closes the dialog straight away.
        if (resp == null) {
            ToastUtils.showShort("暂无物流信息");
            dismiss();
            return;
        }
        tvExpressName.setText(resp.courier_company);
        tvExpressNumber.setText(resp.courier_number);
        expressAdapter.setNewInstance(resp.courier_data);

        String consignee = resp.consignee;
        String phone     = resp.phone;
        String address   = resp.address;

        // Example: consignee "A", phone "123" and address "X Road" give "A,123X Road"; trim only
        // strips whitespace at the ends.
        tvAddress.setText((consignee + "," + phone + address).trim());
    }


    @Override
    public void show() {
        super.show();
        Window   window = getWindow();
        // Sized after super.show so the window is already set up. For example, a 2000px screen
        // gives a height of 1800px, because the cast truncates.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.9));
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the subscriptions but leaves the container reusable; dismiss then closes
        // the dialog as well.
        compositeDisposable.clear();
        dismiss();
    }

    /**
     * 物流适配器
     */
    private static class ExpressAdapter extends BaseQuickAdapter<ExpressResp.ExpressItem, BaseViewHolder> {

        /**
         * Colour for every row except the first.
         */
        int grayColor = Color.parseColor("#999999");

        public ExpressAdapter(List<ExpressResp.ExpressItem> data) {
            super(R.layout.dialog_express_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, ExpressResp.ExpressItem item) {
            holder.setText(R.id.tv_title, item.status);
            holder.setText(R.id.tv_time, item.time);
            holder.setText(R.id.tv_content, item.context);

            // getItemPosition finds the item in the adapter's data. Position 0 hides the line
            // above its circle and uses a red circle with a red title and time. Both branches set
            // every property because row views are recycled.
            int    pos            = getItemPosition(item);
            View   ivCircle       = holder.findView(R.id.iv_circle);
            View   lineTop        = holder.getView(R.id.line_above_circle);
            holder.getView(R.id.line_below_circle);
            if (pos == 0) {
                lineTop.setVisibility(View.GONE);
                ivCircle.setBackgroundResource(R.drawable.dialog_express_circle_red);
                holder.setTextColor(R.id.tv_title, Color.RED);
                holder.setTextColor(R.id.tv_time, Color.RED);
                holder.setTextColor(R.id.tv_content, Color.parseColor("#333333"));
            } else {
                lineTop.setVisibility(View.VISIBLE);
                ivCircle.setBackgroundResource(R.drawable.dialog_express_circle_gray);
                holder.setTextColor(R.id.tv_title, grayColor);
                holder.setTextColor(R.id.tv_time, grayColor);
                holder.setTextColor(R.id.tv_content, grayColor);
            }
        }
    }
}
