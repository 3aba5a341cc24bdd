/*
 * Bean for one product in a list page, filled by the Gson converter from the response JSON. The
 * field names are the JSON keys, so renaming a field without a serialized-name annotation silently
 * leaves it unfilled.
 */
package uni.ddzw123.mvp.model;

/**
 * 商品列表项
 */
public class ProductBean {
    private int id;
    private String name;
    private String cover;
    /**
     * 成色，如"全新"
     */
    private String new_old_name;
    /**
     * 最短起租天数的展示文字
     */
    private String minimum_lease_days;
    /**
     * Null when the goods is in no activity.
     */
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

    /**
     * Kept as a ready-made display string, so callers show it as is rather than computing days
     * from a number.
     */
    public String getMinimum_lease_days() {
        return minimum_lease_days;
    }

    public void setMinimum_lease_days(String minimum_lease_days) {
        this.minimum_lease_days = minimum_lease_days;
    }

    /**
     * Uses the same activity type as the detail bean, so list and detail code read activity data
     * alike; callers check for null first.
     */
    public DetailBeanV2.GoodsActivity getActivity() {
        return activity;
    }

    public void setActivity(DetailBeanV2.GoodsActivity activity) {
        this.activity = activity;
    }
}
