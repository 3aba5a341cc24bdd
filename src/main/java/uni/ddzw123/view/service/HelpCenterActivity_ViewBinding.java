/*
 * Connects HelpCenterActivity to a root view. The constructor looks up each required id, casts it,
 * and stores it in the activity's field. It attaches a debouncing click listener that forwards to
 * the activity's onClick for the contact, the three tab layouts and the back button, and keeps
 * those five views in its own fields. unbind reverses this: it nulls every activity view field and
 * detaches the five listeners. The activity's fields are usable only between construction and
 * unbind.
 */
package uni.ddzw123.view.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uni.ddzw123.R;

/**
 * Wires the activity's fields and click handlers to views inside the given root view. unbind() undoes
 * all of it.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its null state is what unbind checks to reject a
     * second call.
     */
    public HelpCenterActivity target;

    /**
     * Only views with click listeners are kept here. backButtonView has no matching field in the
     * activity.
     */
    public View viewContact;
    public View layoutProblemView;
    public View layoutProgrammeView;
    public View layoutMatterView;
    public View backButtonView;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity helpCenterActivity, View view) {
        this.target = helpCenterActivity;
        // If the id is missing, findRequiredView throws, and the message includes the description
        // string. castView then throws if the view is not a TextView.
        View contact = Utils.findRequiredView(view, R.id.tvContact, "field 'mTvContact' and method 'onClick'");
        helpCenterActivity.mTvContact = Utils.castView(contact, R.id.tvContact, "field 'mTvContact'", TextView.class);
        // The view is kept in a field so that unbind() can detach its click listener later.
        viewContact = contact;
        // The debouncing listener drops a click that arrives before an earlier one has been
        // re-enabled on the main thread. That gate is shared by all such listeners, so a fast
        // second tap on another tab is ignored.
        contact.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        View problemView = Utils.findRequiredView(view, R.id.layoutProblem, "field 'mLayoutProblem' and method 'onClick'");
        helpCenterActivity.mLayoutProblem = Utils.castView(problemView, R.id.layoutProblem, "field 'mLayoutProblem'", LinearLayout.class);
        layoutProblemView = problemView;
        problemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        // These views take no clicks, so the activity field is the only reference stored for them.
        helpCenterActivity.mIvProblem = Utils.findRequiredViewAsType(view, R.id.ivProblem, "field 'mIvProblem'", ImageView.class);
        helpCenterActivity.mTvProblem = Utils.findRequiredViewAsType(view, R.id.tvProblem, "field 'mTvProblem'", TextView.class);
        helpCenterActivity.mViewProblem = Utils.findRequiredView(view, R.id.viewProblem, "field 'mViewProblem'");

        View programmeView = Utils.findRequiredView(view, R.id.layoutProgramme, "field 'mLayoutProgramme' and method 'onClick'");
        helpCenterActivity.mLayoutProgramme = Utils.castView(programmeView, R.id.layoutProgramme, "field 'mLayoutProgramme'", LinearLayout.class);
        layoutProgrammeView = programmeView;
        programmeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        helpCenterActivity.mIvPprogramme = Utils.findRequiredViewAsType(view, R.id.ivPprogramme, "field 'mIvPprogramme'", ImageView.class);
        helpCenterActivity.mTvProgramme = Utils.findRequiredViewAsType(view, R.id.tvProgramme, "field 'mTvProgramme'", TextView.class);
        helpCenterActivity.mViewProgramme = Utils.findRequiredView(view, R.id.viewProgramme, "field 'mViewProgramme'");

        View matterView = Utils.findRequiredView(view, R.id.layoutMatter, "field 'mLayoutMatter' and method 'onClick'");
        helpCenterActivity.mLayoutMatter = Utils.castView(matterView, R.id.layoutMatter, "field 'mLayoutMatter'", LinearLayout.class);
        layoutMatterView = matterView;
        matterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        helpCenterActivity.mIvMatter = Utils.findRequiredViewAsType(view, R.id.ivMatter, "field 'mIvMatter'", ImageView.class);
        helpCenterActivity.mTvMatter = Utils.findRequiredViewAsType(view, R.id.tvMatter, "field 'mTvMatter'", TextView.class);
        helpCenterActivity.mViewMatter = Utils.findRequiredView(view, R.id.viewMatter, "field 'mViewMatter'");
        helpCenterActivity.mRvCenterContent = Utils.findRequiredViewAsType(view, R.id.rvCenterContent, "field 'mRvCenterContent'", RecyclerView.class);
        helpCenterActivity.nestedScrollView = Utils.findRequiredViewAsType(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // The back button is only looked up for its click listener and is not assigned to any
        // activity field.
        backButtonView = Utils.findRequiredView(view, R.id.backButton, "method 'onClick'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                helpCenterActivity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // unbind() may run once. After the first call target is null, so a second call throws
        // IllegalStateException.
        HelpCenterActivity helpCenterActivity = target;
        if (helpCenterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the guard above rejects any later call even if a step
            // below throws.
            target = null;

            // Once these fields are nulled, any later use of them in the activity, such as a
            // queued refreshTabs, gets nulls.
            helpCenterActivity.mTvContact = null;
            helpCenterActivity.mLayoutProblem = null;
            helpCenterActivity.mIvProblem = null;
            helpCenterActivity.mTvProblem = null;
            helpCenterActivity.mViewProblem = null;
            helpCenterActivity.mLayoutProgramme = null;
            helpCenterActivity.mIvPprogramme = null;
            helpCenterActivity.mTvProgramme = null;
            helpCenterActivity.mViewProgramme = null;
            helpCenterActivity.mLayoutMatter = null;
            helpCenterActivity.mIvMatter = null;
            helpCenterActivity.mTvMatter = null;
            helpCenterActivity.mViewMatter = null;
            helpCenterActivity.mRvCenterContent = null;
            helpCenterActivity.nestedScrollView = null;
            // Each kept view has its listener removed before the reference is dropped, so clicks
            // stop reaching the activity.
            viewContact.setOnClickListener(null);
            viewContact = null;
            layoutProblemView.setOnClickListener(null);
            layoutProblemView = null;
            layoutProgrammeView.setOnClickListener(null);
            layoutProgrammeView = null;
            layoutMatterView.setOnClickListener(null);
            layoutMatterView = null;
            backButtonView.setOnClickListener(null);
            backButtonView = null;
        }
    }
}
