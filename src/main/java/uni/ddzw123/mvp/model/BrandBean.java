/*
 * Plain brand holder of an id, a title and an image, with getters and setters.
 */
package uni.ddzw123.mvp.model;

/**
 * 品牌
 */
public class BrandBean {
    /**
     * -1 until the server fills it; a cell with -1 opens nothing.
     */
    private int brand_id = -1;
    private String title;
    private String image;

    /**
     * Callers must test for -1 before using the id, because 0 is not the unset marker.
     */
    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
