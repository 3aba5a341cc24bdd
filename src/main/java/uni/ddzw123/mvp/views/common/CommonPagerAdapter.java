/*
 * Feeds a fixed list of fragment instances to a ViewPager2, with page index equal to list index; a
 * null list yields no pages.
 */
package uni.ddzw123.mvp.views.common;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * ViewPager2 pages made of ready-built fragments, one page per fragment in list order.
 */
public class CommonPagerAdapter extends FragmentStateAdapter {

    private final List<? extends Fragment> fragments;

    public CommonPagerAdapter(@NonNull FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance, not a new one, so the list holds one distinct fragment per
        // position.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
