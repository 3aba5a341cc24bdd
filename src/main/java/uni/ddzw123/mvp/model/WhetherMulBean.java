/*
 * Single flag telling whether a goods detail section is shown; it reads false when missing.
 */
package uni.ddzw123.mvp.model;

public class WhetherMulBean {


    /**
     * 商品详情-是否显示(true是 false否)
     */
    private boolean whether;

    public boolean isWhether() {
        return whether;
    }

    public void setWhether(boolean whether) {
        this.whether = whether;
    }
}
