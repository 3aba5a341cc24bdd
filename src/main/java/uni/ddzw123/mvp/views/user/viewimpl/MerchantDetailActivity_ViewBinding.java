/*
 * Looks up the merchant detail views of a MerchantDetailActivity, after the base class binds the
 * shared activity views, and stores them in the activity's fields; unbind nulls those fields and
 * then calls the base unbind. No click handlers are attached here.
 */
package uni.ddzw123.mvp.views.user.viewimpl;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity_ViewBinding;

public final class MerchantDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MerchantDetailActivity target;

    /**
     * The window's decor view serves as the search root for the one-argument form.
     */
    public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MerchantDetailActivity_ViewBinding(MerchantDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Every lookup here is optional: an id absent from the layout leaves its field null
        // instead of throwing, so the activity must check these fields for null, though a view of
        // the wrong type still fails the cast.
        target.mCslTitleLayout = Utils.findOptionalViewAsType(source, R.id.csl_merchant_detail_title, "field 'mCslTitleLayout'", ViewGroup.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_merchant_back, "field 'ivBack'", ImageView.class);
        target.ivLogo = Utils.findOptionalViewAsType(source, R.id.iv_merchant_logo, "field 'ivLogo'", ImageView.class);
        target.tvMerchantName = Utils.findOptionalViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
        target.llTagsLayout = Utils.findOptionalViewAsType(source, R.id.ll_merchant_tags, "field 'llTagsLayout'", LinearLayoutCompat.class);
        target.tvMerchantDesc = Utils.findOptionalViewAsType(source, R.id.tv_merchant_desc, "field 'tvMerchantDesc'", TextView.class);
        target.rv = Utils.findOptionalViewAsType(source, R.id.rv_merchant_zone, "field 'rv'", RecyclerView.class);
        target.tvMerchantBtn = Utils.findOptionalViewAsType(source, R.id.tv_merchant_btn, "field 'tvMerchantBtn'", TextView.class);
    }

    @Override
    public void unbind() {
        MerchantDetailActivity target = this.target;
        // Calling unbind twice throws here, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCslTitleLayout = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivLogo = null;
        target.tvMerchantName = null;
        target.llTagsLayout = null;
        target.tvMerchantDesc = null;
        target.rv = null;
        target.tvMerchantBtn = null;

        super.unbind();
    }
}
