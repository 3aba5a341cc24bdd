package uni.ddzw123.mvp.model;

/**
 * 分类页品牌
 */
public class TypeBrand {
    /**
     * -1 until the server fills it, so the placeholder cells made with new TypeBrand() open nothing.
     */
    private int id = -1;
    private String name;
    private String logo;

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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
