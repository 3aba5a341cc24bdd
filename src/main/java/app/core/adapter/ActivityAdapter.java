/*
 * Builds each home floor row by hand: it clears the a_floor_box layout, then adds one equal-width,
 * center-cropped ImageView per picture and loads each through Glide. A tap reports the floor's
 * index among the data rows and the picture's index within the floor.
 */
package app.core.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.ActivityBean;

/**
 * The home tab's floors: each floor shows its pictures side by side; a tap reports the floor and
 * the picture.
 */
public class ActivityAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {

    public interface OnChildClickListener {
        void onChildClick(int parentPosition, int childPosition);
    }

    private OnChildClickListener childClickListener;

    public ActivityAdapter(List<ActivityBean> data) {
        super(R.layout.a_item_floor, data);
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        childClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, ActivityBean item) {
        LinearLayout box = holder.getView(R.id.a_floor_box);
        // Recycled rows still hold the previous floor's pictures, so these are removed before the
        // new ones are added.
        box.removeAllViews();
        if (item.data == null) return;
        // A floor with several pictures gets 90dp tiles and a single picture gets 120dp; at
        // density 3, two pictures are 270px tall each.
        int height = (int) (getContext().getResources().getDisplayMetrics().density * (item.data.size() > 1 ? 90 : 120));
        for (int i = 0; i < item.data.size(); i++) {
            ActivityBean.DataBean child = item.data.get(i);
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setContentDescription(child.title);
            // Width 0 with weight 1 splits the row evenly; the margins are raw pixels, not dp.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, height, 1f);
            lp.setMargins(4, 4, 4, 4);
            box.addView(image, lp);
            Glide.with(holder.itemView).load(child.img_url).into(image);
            final int childPosition = i;
            image.setOnClickListener(v -> {
                // Header rows are subtracted so the index matches the data list; taps that give a
                // negative index are dropped.
                int parent = holder.getBindingAdapterPosition() - getHeaderLayoutCount();
                if (childClickListener != null && parent >= 0) childClickListener.onChildClick(parent, childPosition);
            });
        }
    }
}
