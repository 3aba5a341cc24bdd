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

    public static class DataBean {
        private int id;
        private String name;
        private String cover;
        private String new_old_name;
        private String minimum_lease_days;
        private DetailBeanV2.GoodsActivity activity;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getNew_old_name() {
            return new_old_name;
        }

        public void setNew_old_name(String new_old_name) {
            this.new_old_name = new_old_name;
        }

        public String getMinimum_lease_days() {
            return minimum_lease_days;
        }

        public void setMinimum_lease_days(String minimum_lease_days) {
            this.minimum_lease_days = minimum_lease_days;
        }

        public DetailBeanV2.GoodsActivity getActivity() {
            return activity;
        }

        public void setActivity(DetailBeanV2.GoodsActivity activity) {
            this.activity = activity;
        }
    }
}
