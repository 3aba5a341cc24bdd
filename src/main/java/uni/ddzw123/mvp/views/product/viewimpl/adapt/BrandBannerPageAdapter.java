/*
 * Binds each brand entry to one grid cell of the brand_item_match layout, setting the name text
 * and loading the logo as a rounded image with the CATEGORY image type.
 */
package uni.ddzw123.mvp.views.product.viewimpl.adapt;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.TypeBrand;
import uni.ddzw123.utils.Utils;

public class BrandBannerPageAdapter extends BaseQuickAdapter<TypeBrand, BaseViewHolder> {

    public BrandBannerPageAdapter(List<TypeBrand> data) {
        super(R.layout.brand_item_match, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, TypeBrand item) {
        ImageView img = holder.getView(R.id.img);
        holder.setText(R.id.name, item.getName());
        Utils.loadRoundImage(getContext(), item.getLogo(), img, ImageType.CATEGORY);
    }
}
