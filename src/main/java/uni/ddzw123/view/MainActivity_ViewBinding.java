/*
 * Connects MainActivity's fields to the views of its layout and routes clicks on the four tab
 * layouts to MainActivity.onClick. The constructor looks up each id in source, casts it to the
 * field's type, and keeps the four tab views so unbind can detach their listeners. unbind nulls
 * every bound field on the activity and the click listeners; it may run once, and a second call
 * throws.
 */
package uni.ddzw123.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.utils.view.ViewPagerCompat;

public class MainActivity_ViewBinding implements Unbinder {

    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    public MainActivity target;

    /**
     * Tab layouts kept only so unbind can remove the click listeners set on them.
     */
    public View homeLayoutView;
    public View groupLayoutView;
    public View serviceLayoutView;
    public View mineLayoutView;

    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;
        // ButterKnife's findRequired helpers throw if the id is missing from source or the view
        // has another type, naming the field in the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.a_main_pager, "field 'mViewPager'", ViewPagerCompat.class);
        View view;
        // Each tab layout is fetched once and used both for its field and as the click source; the
        // description names the method as well, so a missing view reports both uses.
        view = Utils.findRequiredView(source, R.id.a_main_tab_home, "field 'mLlHome' and method 'onClick'");
        target.mLlHome = Utils.castView(view, R.id.a_main_tab_home, "field 'mLlHome'", LinearLayout.class);
        homeLayoutView = view;
        // Debounced listener: a click arriving while another debounced click is still pending is
        // dropped, so rapid taps don't call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a_main_tab_group, "field 'mLlGroup' and method 'onClick'");
        target.mLlGroup =  Utils.castView(view, R.id.a_main_tab_group, "field 'mLlGroup'", LinearLayout.class);
        groupLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a_main_tab_service, "field 'mLlService' and method 'onClick'");
        target.mLlService =  Utils.castView(view, R.id.a_main_tab_service, "field 'mLlService'", LinearLayout.class);
        serviceLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.a_main_tab_mine, "field 'mLlMine' and method 'onClick'");
        target.mLlMine =  Utils.castView(view, R.id.a_main_tab_mine, "field 'mLlMine'", LinearLayout.class);
        mineLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Labels and icons have no click handling, so they are only looked up and cast.
        target.mTvHome =  Utils.findRequiredViewAsType(source, R.id.a_main_tv_home, "field 'mTvHome'", TextView.class);
        target.mTvGroup =  Utils.findRequiredViewAsType(source, R.id.a_main_tv_group, "field 'mTvGroup'", TextView.class);
        target.mTvService =  Utils.findRequiredViewAsType(source, R.id.a_main_tv_service, "field 'mTvService'", TextView.class);
        target.mTvMine =  Utils.findRequiredViewAsType(source, R.id.a_main_tv_mine, "field 'mTvMine'", TextView.class);
        target.mIvHome =  Utils.findRequiredViewAsType(source, R.id.a_main_iv_home, "field 'mIvHome'", ImageView.class);
        target.mIvGroup =  Utils.findRequiredViewAsType(source, R.id.a_main_iv_group, "field 'mIvGroup'", ImageView.class);
        target.mIvService =  Utils.findRequiredViewAsType(source, R.id.a_main_iv_service, "field 'mIvService'", ImageView.class);
        target.mIvMine =  Utils.findRequiredViewAsType(source, R.id.a_main_iv_mine, "field 'mIvMine'", ImageView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Guards against a second unbind, when target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields so the guard trips on any later call.
        this.target = null;
        target.mViewPager = null;
        target.mLlHome = null;
        target.mLlGroup = null;
        target.mLlService = null;
        target.mLlMine = null;
        target.mTvHome = null;
        target.mTvGroup = null;
        target.mTvService = null;
        target.mTvMine = null;
        target.mIvHome = null;
        target.mIvGroup = null;
        target.mIvService = null;
        target.mIvMine = null;
        // Removing the listeners drops the references back to target held by the anonymous
        // listeners.
        homeLayoutView.setOnClickListener(null);
        homeLayoutView = null;
        groupLayoutView.setOnClickListener(null);
        groupLayoutView = null;
        serviceLayoutView.setOnClickListener(null);
        serviceLayoutView = null;
        mineLayoutView.setOnClickListener(null);
        mineLayoutView = null;
    }
}
