/*
 * Shows the help centre as a single-column list of sections under three tabs, and scrolls to the
 * section of the selected tab. initViews first attaches the adapter to the shared dataList, then
 * reads the starting tab from the "index" extra, then builds a HelpCenterView callback whose
 * loadData asks the presenter's model for service data. When onDataLoaded gets a result with state
 * 0, it refills dataList in place and queues refreshTabs. refreshTabs styles the tab headers and
 * scrolls the NestedScrollView. Tab clicks set tabIndex and call refreshTabs. Item clicks open
 * AgreementActivity with that entry's texts.
 */
package uni.ddzw123.view.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.efs.sdk.launch.LaunchManager;

import app.common.adapter.HelpCenterAdapter;
import app.common.view.HelpCenterView;
import app.common.presenter.HelpCenterPresenter;
import app.core.util.AppUtils;
import app.core.util.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.base.BaseActivity;
import uni.ddzw123.bean.ServiceDataBean;
import uni.ddzw123.view.mine.AgreementActivity;

/**
 * @Description 帮助中心
 */
@SuppressLint("NewApi")
public class HelpCenterActivity extends BaseActivity<HelpCenterPresenter, HelpCenterView> {


    /**
     * Each of the three tab groups has a clickable layout, an icon, a label and an indicator view,
     * and refreshTabs restyles all twelve as one set.
     */
    @BindView(R.id.tvContact)
    public TextView mTvContact;
    @BindView(R.id.layoutProblem)
    public LinearLayout mLayoutProblem;
    @BindView(R.id.ivProblem)
    public ImageView mIvProblem;
    @BindView(R.id.tvProblem)
    public TextView mTvProblem;
    @BindView(R.id.viewProblem)
    public View mViewProblem;

    @BindView(R.id.layoutProgramme)
    public LinearLayout mLayoutProgramme;
    @BindView(R.id.ivPprogramme)
    public ImageView mIvPprogramme;
    @BindView(R.id.tvProgramme)
    public TextView mTvProgramme;
    @BindView(R.id.viewProgramme)
    public View mViewProgramme;

    @BindView(R.id.layoutMatter)
    public LinearLayout mLayoutMatter;
    @BindView(R.id.ivMatter)
    public ImageView mIvMatter;
    @BindView(R.id.tvMatter)
    public TextView mTvMatter;
    @BindView(R.id.viewMatter)
    public View mViewMatter;

    /**
     * Its top edge inside the scroll view is the base position that refreshTabs adds its offset
     * to.
     */
    @BindView(R.id.rvCenterContent)
    public RecyclerView mRvCenterContent;
    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    /**
     * Tab index 0, 1 or 2, taken from the "index" extra or set by a tab click. Any other value
     * leaves the tab styling unchanged, but refreshTabs still computes a scroll offset from it.
     */
    public int tabIndex = 0;

    /**
     * The adapter is built with this same list object, and the class never reassigns the field.
     * onDataLoaded clears and refills it in place so the adapter keeps seeing the current
     * sections.
     */
    public List<ServiceDataBean.DataBean.DataBeanX> dataList = new ArrayList<>();

    /**
     * Set in setupRecyclerView. It must exist before onDataLoaded calls notifyDataSetChanged on
     * it.
     */
    public HelpCenterAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center_layout;
    }

    @Override
    public HelpCenterPresenter createPresenter() {
        return new HelpCenterPresenter();
    }

    public HelpCenterView createLoadCallback() {
        // Each call returns a new callback. loadData only forwards to the presenter's model, and
        // the results come back through onDataLoaded.
        return new HelpCenterView() {
            @Override
            public void loadData(Context context) {
                presenter.getModel().requestServiceData(context);
            }

            @Override
            public void onDataLoaded(ServiceDataBean serviceDataBean) {
                // Only state 0 is handled. Any other state leaves dataList, the adapter and the
                // tab styling as they were.
                if (serviceDataBean.state == 0) {
                    dataList.clear();
                    if (serviceDataBean.data.data.size() > 0) {
                        dataList.addAll(serviceDataBean.data.data);
                        adapter.notifyDataSetChanged();
                    }
                    // refreshTabs runs after this callback returns, not inside it, so the scroll
                    // position is computed on a later pass after the adapter change.
                    handler.post(() -> refreshTabs());
                }
            }
        };
    }

    @Override
    public void releaseResources() {

    }

    @Override
    public void initViews() {
        setupRecyclerView();
        if (getIntent() != null) {
            // Without the extra, tabIndex stays at the default 0, the first tab.
            tabIndex = getIntent().getIntExtra("index", 0);
        }
        // This comes after setupRecyclerView so that the adapter is not null if data arrives
        // straight away.
        createLoadCallback().loadData(this);
    }

    public void setupRecyclerView() {
        // A grid with one span in vertical orientation lays the sections out as a plain vertical
        // list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.VERTICAL, false);
        mRvCenterContent.setLayoutManager(gridLayoutManager);
        adapter = new HelpCenterAdapter(this, dataList);
        mRvCenterContent.setAdapter(adapter);
        // Only item, the index inside the section, is range-checked before opening it.
        adapter.setOnItemClickListener((a, v, section, item) -> {
            // Section indexes dataList directly, so it must name a section that is already loaded.
            List<ServiceDataBean.DataBean.DataBeanX.ListBean> list = dataList.get(section).list;
            if (list.size() > item) {
                // The detail page gets type 1, the section title, and the chosen entry's title and
                // content as extras.
                Intent intent = new Intent();
                intent.setClass(this, AgreementActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("title", dataList.get(section).title);
                intent.putExtra("item_title", list.get(item).title);
                intent.putExtra("content", list.get(item).content);
                startActivity(intent);
            } else {
                toast("下标异常");
            }
        });
    }

    /**
     * Each branch sets all three tabs: the chosen tab gets its active icon, colorPrimary text and
     * a visible indicator, and the other two get text_importance and a hidden indicator. Then the
     * view scrolls to the chosen section.
     */
    public final void refreshTabs() {
        if (tabIndex == 0) {
            mIvProblem.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_introduction));
            mTvProblem.setTextColor(AppUtils.getColor(this,R. color.colorPrimary));
            mViewProblem.setVisibility(View.VISIBLE);

            mIvPprogramme.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_protocol_unclicked));
            mTvProgramme.setTextColor(AppUtils.getColor(this,R. color.text_importance));
            mViewProgramme.setVisibility(View.GONE);
            mIvMatter.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_privacy));
            mTvMatter.setTextColor(AppUtils.getColor(this,R. color.text_importance));
            mViewMatter.setVisibility(View.GONE);
        } else if (tabIndex == 1) {
            mIvProblem.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_introduction_unclicked));
            mTvProblem.setTextColor(AppUtils.getColor(this, R.color.text_importance));
            mViewProblem.setVisibility(View.GONE);

            mIvPprogramme.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_protocol));
            mTvProgramme.setTextColor(AppUtils.getColor(this, R.color.colorPrimary));
            mViewProgramme.setVisibility(View.VISIBLE);
            mIvMatter.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_privacy));
            mTvMatter.setTextColor(AppUtils.getColor(this,R. color.text_importance));
            mViewMatter.setVisibility(View.GONE);
        } else if (tabIndex == 2) {

            mIvProblem.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_introduction_unclicked));
            mTvProblem.setTextColor(AppUtils.getColor(this, R.color.text_importance));
            mViewProblem.setVisibility(View.GONE);

            mIvPprogramme.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_protocol_unclicked));
            mTvProgramme.setTextColor(AppUtils.getColor(this,  R.color.text_importance));
            mViewProgramme.setVisibility(View.GONE);

            mIvMatter.setImageDrawable(AppUtils.getDrawable(this, R.mipmap.icon_privacy_unclicked));
            mTvMatter.setTextColor(AppUtils.getColor(this,  R.color.colorPrimary));
            mViewMatter.setVisibility(View.VISIBLE);
        }
        // With no sections loaded the styling still changes, but no scroll happens.
        if (dataList != null && dataList.size() > 0) {
            // Offset of the selected section: 55dp per header plus 35dp per item above it
            int p = 0;
            // Worked example: with tabIndex 2, section 0 holding 3 items and section 1 holding 2,
            // the offset is (3 + 2) * 35 + 2 * 55 = 285dp, converted to pixels once. The loop
            // reads sections 0 to tabIndex - 1, stopping early if dataList has fewer entries.
            if (tabIndex > 0) {
                int iTemp = 0;
                for (int i = 0; i < tabIndex && i < dataList.size(); i++) {
                    iTemp = iTemp + dataList.get(i).list.size() * 35;
                }
                // The whole dp sum is converted once. For example, tabIndex 1 with 4 items in
                // section 0 gives 4 * 35 + 1 * 55 = 195dp.
                p = AppUtils.dpToPx(this, iTemp + (tabIndex * 55));
            }
            // scrollTo sets an absolute position, so repeated tab clicks do not add up. Tab 0
            // scrolls to the list's own top.
            nestedScrollView.scrollTo(0, mRvCenterContent.getTop() + p);
        }
    }

    @OnClick({R.id.backButton, R.id.tvContact, R.id.layoutProblem, R.id.layoutProgramme, R.id.layoutMatter})
    public void onClick(View view) {
        // The binding class installs one listener for all five ids and routes every click here.
        switch (view.getId()) {
            case R.id.backButton:
                finish();
                break;
            case R.id.tvContact:
                // The dialog is built directly only when requireLogin returns true. Otherwise
                // requireLogin keeps the lambda that would build it.
                if (requireLogin(() -> new ConfirmDialog(HelpCenterActivity.this))) {
                    new ConfirmDialog(HelpCenterActivity.this);
                }
                break;
            case R.id.layoutProblem:
                tabIndex = 0;
                refreshTabs();
                break;
            case R.id.layoutProgramme:
                tabIndex = 1;
                refreshTabs();
                break;
            case R.id.layoutMatter:
                tabIndex = 2;
                refreshTabs();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Every lifecycle override reports a page-trace event named after its callback. It is sent
        // before the super call, with flag true, everywhere except onResume.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is the only trace sent after super and the only one with flag false.
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

}
