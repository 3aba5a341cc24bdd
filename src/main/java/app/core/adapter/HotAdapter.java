package app.core.adapter;

import java.util.List;

import uni.ddzw123.bean.ListBean;

/**
 * The home tab's hot goods: the goods card.
 */
public class HotAdapter extends GoodsAdapter {
    public HotAdapter(List<ListBean> data) {
        super(data);
    }
}
