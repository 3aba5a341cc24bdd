/*
 * Binds each assurance item to an a2_item_assure row: its name, its fee after a yuan sign, its
 * description, and a check icon whose selected state and picture both follow the item's is_select
 * flag.
 */
package app.common.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import uni.ddzw123.R;
import uni.ddzw123.bean.AssureBean;

/**
 * An assurance of the SKU dialog: name, fee, description and whether it is ticked.
 */
public class AssureAdapter extends BaseQuickAdapter<AssureBean, BaseViewHolder> {

    public AssureAdapter(List<AssureBean> data) {
        super(R.layout.a2_item_assure, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AssureBean item) {
        holder.setText(R.id.a2_assure_name, item.assure_name);
        holder.setText(R.id.a2_assure_fee, "￥" + item.assure_fee);
        holder.setText(R.id.a2_assure_desc, item.assure_desc);
        ImageView check = holder.getView(R.id.a2_assure_check);
        // Only is_select == 1 counts as ticked; any other value, such as 0 or 2, shows the
        // unselected icon.
        check.setSelected(item.is_select == 1);
        check.setImageResource(item.is_select == 1 ? R.mipmap.icon_check_selected_small : R.mipmap.icon_check_unselected_small);
    }
}
