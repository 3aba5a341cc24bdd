package app.core.adapter;

import java.util.List;

import uni.ddzw123.bean.CategoryBean;

/**
 * The home tab's waterfall categories: the category strip.
 */
public class TypeAdapter extends CategoryAdapter {
    public TypeAdapter(List<CategoryBean> data) {
        super(data);
    }
}
