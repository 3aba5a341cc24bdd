package uni.ddzw123.mvp.model;

import java.io.Serializable;

/**
 * Holds the attribute types that DetailBeanV2.DetailGoods keeps (attrs, attr_params). Nested types
 * are Serializable because DetailBeanV2 is passed as a Serializable argument.
 */
public class DetailBean {

    /**
     * 商品属性
     */
    public static class GoodsAttrsBean implements Serializable {
        public int attr_id;
        public String attr_name;
    }

    /**
     * 商品属性参数
     */
    public static class GoodsAttrParamsBean implements Serializable {
        public int attr_id;
        public int param_id;
        public String param_name;
    }
}
