/*
 * Plain holder for one partner entry, with title, link and image strings read and written through
 * getters and setters.
 */
package uni.ddzw123.mvp.model;

/**
 * 合作伙伴
 */
public class HeZuoBean {
    private String title;
    private String link;
    private String image;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
