/*
 * Product detail data: the goods with pictures, prices and the sku tree, the active promotion, and
 * the list of condition grades with descriptions. The nested GoodsActivity type is also used by
 * ConfirmBeanV2, OrderDetailBean and TobeCompleteItemBean.
 */
package uni.ddzw123.mvp.model;

import java.io.Serializable;
import java.util.List;

import uni.ddzw123.mvp.views.other.sku.OneSku;

public class DetailBeanV2 implements Serializable {

    public DetailGoods goods;
    public GoodsActivity activity;
    public List<AllNewOld> all_new_old;

    public static class DetailGoods implements Serializable {
        public int id;
        //商品标题，不是商品名称
        public String name;
        public String title;
        public String cover;
        public String new_old_name;
        public List<String> pictures;
        //最短起租时间
        public String minimum_lease_days;
        //最低租金
        public String minimum_price;
        public String content;
        //出租量
        public String sales_number;
        //商品属性和属性参数
        private List<DetailBean.GoodsAttrParamsBean> attr_params;
        private List<DetailBean.GoodsAttrsBean> attrs;
        //商品属性级联
        public List<OneSku> skus;
        //安全保证
        public List<ConfirmBeanV2.Security> security;
    }

    public static class GoodsActivity implements Serializable {
        /**
         * The activity id is a string here, while the goods id is an int.
         */
        public String id;
        public String rule_name;
        public int rule;
        //优惠活动名称
        public String name;
        public String describe;
        //商品角标
        public String angle_words;
    }

    public static class AllNewOld implements Serializable{
        public String name;
        public String describe;
    }
}
