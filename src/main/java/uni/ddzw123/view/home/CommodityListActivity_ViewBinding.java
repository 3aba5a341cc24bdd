/*
 * Binds the list screen's views for ButterKnife: the constructor looks up each required view in
 * the source view by id, stores it in the activity's fields, and routes clicks on the back icon to
 * the activity's onClick. unbind later clears those fields and the listener, and can run only once
 * per binding.
 */
package uni.ddzw123.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.umzid.R;

public class CommodityListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public CommodityListActivity target;

    /**
     * Kept so unbind can detach the click listener it attached.
     */
    public View backView;

    public CommodityListActivity_ViewBinding(final CommodityListActivity target,
                                             View source) {
        this.target = target;

        View view;
        // ButterKnife throws if a required view is missing or has another type, naming the field
        // in the message.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SmartRefreshLayout.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
        target.mRvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'mRvType'", RecyclerView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'mIvTop'", ImageView.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a double tap
        // calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CommodityListActivity target = this.target;
        // A second unbind throws instead of clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        else {
            this.target = null;
            target.mRvContent = null;
            target.mRvResult = null;
            target.mRvType = null;
            target.mTvTitle = null;
            target.mIvTop = null;
            target.mLayoutNoData = null;
            // Removing the listener stops the back icon from keeping a reference to the activity
            // through the anonymous listener.
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
