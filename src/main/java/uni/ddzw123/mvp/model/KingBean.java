package uni.ddzw123.mvp.model;

/**
 * 金刚区分类
 */
public class KingBean {
    /**
     * -1 until the server fills it, so the placeholder cells made with new KingBean() open nothing.
     */
    private int category_id = -1;
    private String title;
    private String image;
    /**
     * 1 means shown but not clickable.
     */
    private int disabled;

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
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

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }
}
