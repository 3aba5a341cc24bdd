/*
 * Connects AgreementActivity's public view fields and back-button handler to the inflated layout.
 * The constructor finds each of the seven required views by id and type and stores it in the
 * activity, then gives the back view a debouncing listener that forwards to onClick. unbind nulls
 * those fields and removes the listener, and may run only once.
 */
package uni.ddzw123.view.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;

public class AgreementActivity_ViewBinding implements Unbinder {
    public AgreementActivity target;

    /**
     * Kept only so unbind can remove its listener; it is not an activity field.
     */
    public View backView;

    public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
        this.target = target;

        target.mLayoutWord = Utils.findRequiredViewAsType(source, R.id.layout_word, "field 'mLayoutWord'", LinearLayout.class);
        target.LayoutWeb = Utils.findRequiredViewAsType(source, R.id.layout_web, "field 'LayoutWeb'", LinearLayout.class);
        target.mWebContent = Utils.findRequiredViewAsType(source, R.id.web_content, "field 'mWebContent'", WebView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'mTvItemTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mLayoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'mLayoutNoData'", LinearLayout.class);

        backView = Utils.findRequiredView(source, R.id.layout_back, "method 'onClick'");
        // Clicks arriving too close together are dropped by the debouncing listener; the rest
        // reach onClick, which finishes the screen for this id.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AgreementActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutWord = null;
        target.LayoutWeb = null;
        target.mWebContent = null;
        target.mTvTitle = null;
        target.mTvItemTitle = null;
        target.mTvContent = null;
        target.mLayoutNoData = null;

        // Removing the listener stops the back view from keeping a reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
