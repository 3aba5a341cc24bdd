/*
 * Gives the home bulletin banner its own a_item_bulletin page. A holder keeps the picture and two
 * text views, and each bind fills in the title, the daily rent and the goods picture loaded
 * through Glide.
 */
package app.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.BulletinBean;

/**
 * The home tab's bulletin banner: goods picture, title and daily rent.
 */
public class BulletinAdapter extends BannerAdapter<BulletinBean, BulletinAdapter.Holder> {

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title;
        final TextView price;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.a_bulletin_img);
            title = view.findViewById(R.id.a_bulletin_title);
            price = view.findViewById(R.id.a_bulletin_price);
        }
    }

    public BulletinAdapter(List<BulletinBean> data) {
        super(data);
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but with attachToRoot false applies the layout's own params
        // and leaves attaching the view to the banner.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.a_item_bulletin, parent, false));
    }

    @Override
    public void onBindView(Holder holder, BulletinBean data, int position, int size) {
        holder.title.setText(data.title);
        // A missing rent leaves the price empty; a rent of 9.9 shows as ¥9.9/天.
        holder.price.setText(data.day_rent_price == null ? "" : "¥" + data.day_rent_price + "/天");
        Glide.with(holder.itemView).load(data.goods_img).into(holder.image);
    }
}
