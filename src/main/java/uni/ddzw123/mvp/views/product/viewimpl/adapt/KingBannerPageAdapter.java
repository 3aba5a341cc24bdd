/*
 * Binds each category entry to one grid cell of the king_item_match layout, showing its title and
 * loading its image as a rounded picture with the CATEGORY image type.
 */
package uni.ddzw123.mvp.views.product.viewimpl.adapt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.KingBean;
import uni.ddzw123.utils.Utils;

public class KingBannerPageAdapter extends BaseQuickAdapter<KingBean, BaseViewHolder> {

    public KingBannerPageAdapter(List<KingBean> data) {
        super(R.layout.king_item_match, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, KingBean item) {
        ImageView img = holder.getView(R.id.img);
        holder.setText(R.id.name,item.getTitle());
        Utils.loadRoundImage(getContext(),item.getImage(),img, ImageType.CATEGORY);
    }
}
