/*
 * Picks the picture URL for each banner page: for an AdvertiseBean, its photo, with its title as
 * the content description; for any other item, its string form. The picture is then loaded through
 * Glide.
 */
package app.core.adapter;

import com.bumptech.glide.Glide;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

import uni.ddzw123.bean.AdvertiseBean;

/**
 * Picture banner of advertisements (their photo) or of plain picture URLs.
 */
public class BannerAdapter<T> extends BannerImageAdapter<T> {

    public BannerAdapter(List<T> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, T data, int position, int size) {
        // String.valueOf turns a null item into the text null instead of throwing.
        String url = data instanceof AdvertiseBean ? ((AdvertiseBean) data).photo : String.valueOf(data);
        if (data instanceof AdvertiseBean) holder.imageView.setContentDescription(((AdvertiseBean) data).title);
        Glide.with(holder.itemView).load(url).into(holder.imageView);
    }
}
