/*
 * Fills each product grid cell with a condition badge, the product name, the minimum lease text,
 * an optional promotion label and a rounded cover image.
 */
package uni.ddzw123.mvp.views.product.viewimpl.adapt;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.model.ProductBean;
import uni.ddzw123.utils.Utils;

public class ProductAdapt extends BaseQuickAdapter<ProductBean, BaseViewHolder> {

    public ProductAdapt(List<ProductBean> data) {
        super(R.layout.product_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ProductBean item) {
        TextView status = holder.getView(R.id.status);
        // One fixed label value gets the filled badge with white text; any other value, including
        // null, gets the other background with red text.
        if ("全新".equalsIgnoreCase(item.getNew_old_name())) {
            status.setBackgroundResource(R.drawable.product_status_bg1);
            status.setTextColor(Color.WHITE);
        } else {
            status.setBackgroundResource(R.drawable.product_status_bg);
            status.setTextColor(Color.RED);
        }
        status.setText(item.getNew_old_name());
        ImageView img = holder.getView(R.id.img);
        holder.setText(R.id.name, item.getName())
                .setText(R.id.tips, item.getMinimum_lease_days());
        TextView quan1Tv = holder.getView(R.id.quan_1_tv);
        // Both branches set visibility because cells are reused: without the GONE branch, a label
        // from an earlier product would stay visible on one with no activity.
        if (item.getActivity() != null && !TextUtils.isEmpty(item.getActivity().angle_words)) {
            quan1Tv.setVisibility(View.VISIBLE);
            quan1Tv.setText(item.getActivity().angle_words);
        } else {
            quan1Tv.setVisibility(View.GONE);
        }
        Utils.loadRoundImage(getContext(), item.getCover(), img, ImageType.PRODUCT);
    }
}
