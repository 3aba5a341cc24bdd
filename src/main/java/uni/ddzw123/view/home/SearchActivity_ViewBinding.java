/*
 * Connects SearchActivity to its layout in one pass over a source view. Each required id is found
 * and cast into the activity's field. Views that trigger clicks also get a
 * DebouncingOnClickListener that forwards the view to SearchActivity.onClick, and are kept in this
 * object's fields. unbind() can run only once: it drops target, sets every bound field of the
 * activity to null and removes each stored listener. A second call throws IllegalStateException.
 */
package uni.ddzw123.view.home;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import uni.ddzw123.R;

/**
 * Looks up each view of SearchActivity by id, stores it in the matching field and sends clicks to
 * its onClick; unbind() undoes all of this.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind(), so null marks an object that has already been
     * unbound.
     */
    public SearchActivity target;

    /**
     * This and the other View fields hold only the views that got a click listener, so unbind()
     * can remove those listeners.
     */
    public View tvLookupView;

    public View tvSortView;

    public View tvLongView;

    public View tvShortView;

    public View rvLayoutPriceView;

    public View ivClearView;

    public View backView;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up and casts in one step and throws when the id is absent;
        // the quoted text names the field in that error.
        target.mEtLookup = Utils.findRequiredViewAsType(source, R.id.et_lookup, "field 'mEtLookup'", EditText.class);
        // The view is looked up once, cast into the field and also kept here, so unbind() can remove
        // its click listener later.
        View view = Utils.findRequiredView(source, R.id.tv_lookup, "field 'mTvLookup' and method 'onClick'");
        target.mTvLookup = Utils.castView(view, R.id.tv_lookup, "field 'mTvLookup'", TextView.class);
        tvLookupView = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so one
        // tap on the search button starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLayoutData = Utils.findRequiredViewAsType(source, R.id.layout_data, "field 'mLayoutData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mTvSort' and method 'onClick'");
        target.mTvSort = Utils.castView(view, R.id.tv_sort, "field 'mTvSort'", TextView.class);
        tvSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_long, "field 'mTvLong' and method 'onClick'");
        target.mTvLong = Utils.castView(view, R.id.tv_long, "field 'mTvLong'", TextView.class);
        tvLongView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_short, "field 'mTvShort' and method 'onClick'");
        target.mTvShort = Utils.castView(view, R.id.tv_short, "field 'mTvShort'", TextView.class);
        tvShortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rv_layout_price, "field 'mRvLayoutPrice' and method 'onClick'");
        target.mRvLayoutPrice = Utils.castView(view, R.id.rv_layout_price, "field 'mRvLayoutPrice'", LinearLayout.class);
        rvLayoutPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These views are only stored in fields and get no click handling.
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mIvPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'mIvPrice'", ImageView.class);
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", SmartRefreshLayout.class);
        target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
        target.mLayoutDefault = Utils.findRequiredViewAsType(source, R.id.layout_default, "field 'mLayoutDefault'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClick'");
        target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", ImageView.class);
        ivClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
        target.mRvHot = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'mRvHot'", RecyclerView.class);
        target.mLayoutHistory = Utils.findRequiredViewAsType(source, R.id.layout_history, "field 'mLayoutHistory'", LinearLayout.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);
        // The back view has no field and is only looked up for its click; backView is kept so unbind()
        // can remove the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Kept only so unbind() can clear the listener.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // target is nulled before any field is cleared, so a repeated unbind() fails at this check
        // instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtLookup = null;
        target.mTvLookup = null;
        target.mLayoutData = null;
        target.mTvSort = null;
        target.mTvLong = null;
        target.mTvShort = null;
        target.mRvLayoutPrice = null;
        target.mTvPrice = null;
        target.mIvPrice = null;
        target.mRvContent = null;
        target.mRvResult = null;
        target.mLayoutDefault = null;
        target.mIvClear = null;
        target.mRvHistory = null;
        target.mRvHot = null;
        target.mLayoutHistory = null;
        target.mLayoutNoData = null;

        // Each anonymous listener captures target, so removing the listeners stops these views
        // from keeping a reference to the activity after unbinding.
        tvLookupView.setOnClickListener(null);
        tvLookupView = null;
        tvSortView.setOnClickListener(null);
        tvSortView = null;
        tvLongView.setOnClickListener(null);
        tvLongView = null;
        tvShortView.setOnClickListener(null);
        tvShortView = null;
        rvLayoutPriceView.setOnClickListener(null);
        rvLayoutPriceView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
