/*
 * Base banner adapter whose pages all use the home_position_navigation_item layout; subclasses
 * supply the data binding, and onCreateHolder builds each page holder.
 */
package uni.ddzw123.mvp.views.entry.viewimpl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import uni.ddzw123.R;

/**
 * <pre>
 *     desc  : 首页轮播自定义适配器
 * </pre>
 */
public abstract class HomeNavBannerAdapter<T> extends BannerAdapter<T, HomeNavBannerAdapter.HomeNavViewHolder> {

    public HomeNavBannerAdapter(List<T> mDatas) {
        super(mDatas);
    }

    @Override
    public HomeNavViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout root's own size attributes, so the next
        // two lines set MATCH_PARENT in both directions to make each page fill the banner.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.home_position_navigation_item, null, false);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return new HomeNavViewHolder(view);
    }

    public static class HomeNavViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds the same view as the inherited itemView.
         */
        public View itemView;

        public HomeNavViewHolder(View view) {
            super(view);
            itemView = view;
        }

    }

}
