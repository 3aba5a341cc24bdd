/*
 * Entry with a picture, a link and a switch value, all strings; because switch is a Java keyword,
 * the field is named switchX and mapped with SerializedName.
 */
package uni.ddzw123.mvp.model;

import com.google.gson.annotations.SerializedName;

public class OneBean {

    /**
     * 图片
     */
    private String picture;
    /**
     * 链接
     */
    private String link;
    /**
     * 开关
     */
    @SerializedName("switch")
    private String switchX;

    /**
     * getImg and setImg work on the field picture, so Gson reads the JSON key picture, not img.
     */
    public String getImg() {
        return picture;
    }

    public void setImg(String img) {
        this.picture = img;
    }

    public String getSwitchX() {
        return switchX;
    }

    public void setSwitchX(String switchX) {
        this.switchX = switchX;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
