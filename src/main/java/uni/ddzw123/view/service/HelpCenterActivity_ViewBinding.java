package uni.ddzw123.view.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import c.c.b_2;
import c.c.c_2;

import uni.ddzw123.R;

/**
 * Wires the activity's fields and click handlers to views inside the given root view. a() undoes
 * all of it.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
    public HelpCenterActivity target;

    public View viewContact;
    public View layoutProblemView;
    public View layoutProgrammeView;
    public View layoutMatterView;
    public View backButtonView;

    public HelpCenterActivity_ViewBinding(HelpCenterActivity helpCenterActivity, View view) {
        this.target = helpCenterActivity;
        View contact = c_2.b(view, R.id.tvContact, "field 'mTvContact' and method 'onClick'");
        helpCenterActivity.mTvContact = c_2.a(contact, R.id.tvContact, "field 'mTvContact'", TextView.class);
        // The view is kept in a field so that a() can detach its click listener later.
        viewContact = contact;
        // Every clickable view is routed to the single onClick, which tells them apart by view id.
        contact.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        View problemView = c_2.b(view, R.id.layoutProblem, "field 'mLayoutProblem' and method 'onClick'");
        helpCenterActivity.mLayoutProblem = c_2.a(problemView, R.id.layoutProblem, "field 'mLayoutProblem'", LinearLayout.class);
        layoutProblemView = problemView;
        problemView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        // Views that only display state get no listener and are not kept in this class.
        helpCenterActivity.mIvProblem = c_2.c(view, R.id.ivProblem, "field 'mIvProblem'", ImageView.class);
        helpCenterActivity.mTvProblem = c_2.c(view, R.id.tvProblem, "field 'mTvProblem'", TextView.class);
        helpCenterActivity.mViewProblem = c_2.b(view, R.id.viewProblem, "field 'mViewProblem'");

        View programmeView = c_2.b(view, R.id.layoutProgramme, "field 'mLayoutProgramme' and method 'onClick'");
        helpCenterActivity.mLayoutProgramme = c_2.a(programmeView, R.id.layoutProgramme, "field 'mLayoutProgramme'", LinearLayout.class);
        layoutProgrammeView = programmeView;
        programmeView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        helpCenterActivity.mIvPprogramme = c_2.c(view, R.id.ivPprogramme, "field 'mIvPprogramme'", ImageView.class);
        helpCenterActivity.mTvProgramme = c_2.c(view, R.id.tvProgramme, "field 'mTvProgramme'", TextView.class);
        helpCenterActivity.mViewProgramme = c_2.b(view, R.id.viewProgramme, "field 'mViewProgramme'");

        View matterView = c_2.b(view, R.id.layoutMatter, "field 'mLayoutMatter' and method 'onClick'");
        helpCenterActivity.mLayoutMatter = c_2.a(matterView, R.id.layoutMatter, "field 'mLayoutMatter'", LinearLayout.class);
        layoutMatterView = matterView;
        matterView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                helpCenterActivity.onClick(view);
            }
        });

        helpCenterActivity.mIvMatter = c_2.c(view, R.id.ivMatter, "field 'mIvMatter'", ImageView.class);
        helpCenterActivity.mTvMatter = c_2.c(view, R.id.tvMatter, "field 'mTvMatter'", TextView.class);
        helpCenterActivity.mViewMatter = c_2.b(view, R.id.viewMatter, "field 'mViewMatter'");
        helpCenterActivity.mRvCenterContent = c_2.c(view, R.id.rvCenterContent, "field 'mRvCenterContent'", RecyclerView.class);
        helpCenterActivity.nestedScrollView = c_2.c(view, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        // The back button is bound for its click only; the activity has no field for it.
        backButtonView = c_2.b(view, R.id.backButton, "method 'onClick'");
        backButtonView.setOnClickListener(new b_2() {
            @Override
            public void a(View view) {
                helpCenterActivity.onClick(view);
            }
        });
    }

    @Override
    public void a() {
        // a() may run once. After the first call target is null, so a second call throws
        // IllegalStateException.
        HelpCenterActivity helpCenterActivity = target;
        if (helpCenterActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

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
            // Listeners are detached so these views stop referencing the activity through the
            // anonymous handlers.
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
