/*
 * Shows the user's orders as eight tabs, each a SuperOrderFragment filtered by a status code.
 * initLocal first creates all eight fragments in tab order, mapping each tab index to a code. It
 * then hands them to a ViewPager2 and links the pager to the TabLayout through a TabLayoutMediator
 * that inflates a custom title view per tab. Finally it jumps to the tab index passed in the
 * "startPage" extra; onDestroy detaches the mediator.
 */
package uni.ddzw123.mvp.views.order.viewimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.base.BaseActivity;
import uni.ddzw123.mvp.base.BaseFragment;
import uni.ddzw123.mvp.views.common.CommonPagerAdapter;

public class Order2Activity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager2)
    ViewPager2 mViewPager2;
    private TabLayoutMediator mediator;
    /**
     * Indexed by tab position in setTabs, so its length must stay equal to the loop count of eight
     * fragments.
     */
    private final String[] TAB_TITLES = {"全部订单", "待完成", "待审核", "待支付", "待收货", "租用中", "已逾期", "已完成"};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order2;
    }

    @Override
    protected void initLocal() {
        setToolsBarStyle(false);
        setTitle("我的订单");

       // A tab index, not a status code; for example 3 opens the fourth tab, whose fragment uses
       // code 10. A missing extra gives 0, the first tab.
       int inter =  getIntent().getIntExtra("startPage",0);
       //标签栏 99->全部 0->待完成 5->待审核 10->待支付 16->待收货 25->租用中 41->已逾期 35->已完成
        List<BaseFragment> fragments = new ArrayList<>();
        for (int i = 0;i<8;i++){
            int type ;
            switch(i){
                case 1:type = 0;break;
                case 2:type = 5;break;
                case 3:type = 10;break;
                case 4:type = 16;break;
                case 5:type = 25;break;
                case 6:type = 41;break;
                case 7:type = 35;break;
                // Reached only for i = 0, so the first tab gets code 99.
                default:type = 99; break;
            }
            BaseFragment fragment = SuperOrderFragment.newInstance(type);
            fragments.add(fragment);
        }
        mViewPager2.setAdapter(new CommonPagerAdapter(this, fragments));

        // Swiping is disabled, so pages change only through tab clicks or setCurrentItem.
        mViewPager2.setUserInputEnabled(false);
        // With eight pages, a limit of eight keeps every fragment created, so switching tabs does
        // not rebuild a page.
        mViewPager2.setOffscreenPageLimit(TAB_TITLES.length);
        // autoRefresh is true, so tabs are rebuilt when the adapter's data changes; smoothScroll
        // is false, so tab clicks jump without animating through pages.
        mediator = new TabLayoutMediator(mTabLayout, mViewPager2, true, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(TabLayout.Tab tab, int position) {
                tab.setCustomView(setTabs(position));
            }
        });
        mediator.attach();
        // Called after attach so the selected tab follows the page; ViewPager2 clamps an index
        // outside 0 to 7 into that range.
        mViewPager2.setCurrentItem(inter, false);
    }

    private View setTabs(int position) {
        // Inflated with a null parent, so the root's layout attributes are not applied; the tab
        // supplies its own layout parameters.
        View inflate = LayoutInflater.from(this).inflate(R.layout.order_custom_layout, null);
        TextView textView = inflate.findViewById(R.id.title_tv);
        textView.setText(TAB_TITLES[position]);
        return inflate;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listeners the mediator registered on the tab layout, pager and adapter.
        mediator.detach();
    }
}
