package uni.ddzw123.mvp.model;

import java.util.List;

/**
 * One page of the products of a category.
 */
public class CatProductBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /** A product of the category page: the same shape as the other product lists. */
    public static class DataBean extends ProductBean {
    }
}
