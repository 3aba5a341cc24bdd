package uni.ddzw123.mvp.model;

/**
 * Response holding a single url string.
 */
public class OuterGoodsDetailResp {
    public String url;
}
