/*
 * Plain holder for one carousel entry with image, link and title strings, each null until set.
 */
package uni.ddzw123.mvp.model;

/**
 * 商城首页轮播图
 */
public class BannerBean {
    private String image;
    private String link;
    private String title;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
