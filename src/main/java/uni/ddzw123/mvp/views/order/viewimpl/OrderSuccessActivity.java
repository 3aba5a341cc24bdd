/*
 * Shows the order number from the "orderNo" extra after an order is placed. It offers two ways
 * out: opening that order's detail, or just closing.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity;

/**
 * Shown once an order is placed and its deposit frozen; extra "orderNo". The order can be looked
 * up from here.
 */
public class OrderSuccessActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_success;
    }

    @Override
    protected void initLocal() {
        setTitle("下单成功");
        setToolsBarStyle(false);
        String orderNo = getIntent().getStringExtra("orderNo");
        ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + (orderNo == null ? "" : orderNo));
        findViewById(R.id.tv_look_order).setOnClickListener(v -> {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("orderNo", orderNo);
            ActivityUtils.startActivity(intent);
            // Finishing here leaves the detail page in place of this one, so going back does not
            // return to this screen.
            finish();
        });
        findViewById(R.id.tv_finish).setOnClickListener(v -> finish());
    }
}
