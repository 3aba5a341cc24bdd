/*
 * Response for a goods detail page. data carries display fields, image lists and tags plus nested
 * objects: a credit block, assurance options as AssureBean, services, a merchant card, rentable
 * SKUs as SkuBean and format name and value pairs. Every nested type here is a plain field holder
 * with no logic.
 */
package uni.ddzw123.bean;

import java.util.List;

public class GoodsDetailBean
{
    /**
     *      "data": {
     *             "address": "广州",
     *             "goods_img": "https://img0.baidu.com/it/u=246693217,17892067&fm=253&app=138&size=f360,240&n=0&f=JPEG&fmt=auto?sec=1671865200&t=db0d0ca817227f5c91452f96a973ff04",
     *             "goods_name": "测试",
     *             "lease_rent": "1试用",
     *             "lease_term": 0,
     *             "month_sales": 1,
     *             "goods_carousel_imgs": [
     *                 "https://picx.zhimg.com/80/v2-3947112b9dcc89e3e041d229d0d4eee6_720w.jpg?source=1940ef5c"
     *             ],
     *             "goods_detail_img": [
     *                 "https://pic1.zhimg.com/80/v2-a0eb64ed2c0e05c18b0a32b618446f1d_720w.jpg?source=1940ef5c",
     *                 "https://pic1.zhimg.com/80/v2-ade26be70fcbcb71e147ab1c196061aa_720w.jpg?source=1940ef5c"
     *             ],
     *             "lease": 0,
     *             "quality": "成色极新",
     *             "delivery": 1,
     *             "merchant_tel": "13900000000",
     *             "tags": [
     *                 "标签"
     *             ],
     *             "credit": {
     *                 "id": 1,             //0:免押金,1:增额押金(1.1押金通)
     *                 "type": 0,           //类型
     *                 "img": "https://pic3.zhimg.com/80/v2-84eea314593940696dcdf497dfdcdac3_720w.jpg?source=1940ef5c",
     *                 "content": "sdf"
     *             },
     *              "assure": [],
     *              "service": [],
     *              "merchant_card": {},
     *              "sku": [],
     *              "goods_format": []
     *             },
     *      "msg": "成功"
     * }
     */

    public DataBean data;
    public int state;
    public String msg;

    public static class DataBean
    {

        public String address;
        public String goods_img;
        public String goods_name;
        /**
         * Kept as text: the sample value mixes a number with a word ("1试用").
         */
        public String lease_rent;
        public int lease_term;
        public int month_sales;
        public String lease;
        public String quality;
        public int delivery;
        public String merchant_tel;
        public CreditBean credit;
        /**
         * Two separate image lists, carousel and detail, each a list of URLs.
         */
        public List<String> goods_carousel_imgs;
        public List<String> goods_detail_img;
        public List<String> tags;
        /**
         * Reuses AssureBean, which also has is_select and choose fields this payload does not
         * send.
         */
        public List<AssureBean> assure;
        public List<ServiceBean> service;
        public MerchantCardBean merchant_card;
        /**
         * Each SKU carries its own compose_sku attribute pairs and its own rent and buy-out prices
         * as text.
         */
        public List<SkuBean> sku;
        /**
         * Pairs of a format name and its value, as in the sample below.
         */
        public List<GoodsFormatBean> goods_format;

        public static class GoodsFormatBean{

//               {
//                    "format_name": "面料及辅料",
//                    "format_value": "二号仿袜是几天"
//               },

            public String format_name;
            public String format_value;

        }

        /**
         * A service entry: a name and a description text.
         */
        public static class ServiceBean{

//            {
//                "service_name": "商家承诺",
//                    "service_desc": "保证品质,所见的就是收到的。"
//            }

            public String service_name;
            public String service_desc;
        }

        /**
         * Credit block: an id, a type code, an image and content text.
         */
        public static class CreditBean
        {
            /**
             * id : 1
             * type : 0
             * img : https://pic3.zhimg.com/80/v2-84eea314593940696dcdf497dfdcdac3_720w.jpg?source=1940ef5c
             * content : sdf
             */
            public int id;
            public int type;
            public String img;
            public String content;
        }

        /**
         * Merchant card: type code, description, background image and logo.
         */
        public static class MerchantCardBean
        {
//               {
//                    "mer_type": 1, //0 芝麻 1 商家
//                    "desc": "示例商城介绍示例商城介绍",
//                    "bg_img": "http://www.shop.example/storage/images/src/j7mvpbnugCArrXuqK4JeMVHPWadgo7HLIqhtFqMm.png",
//                    "mer_logo": "http://www.shop.example/storage/merchant/20220104/1641288913986_81da6e37-68df-4ed0-8666-a3c4e78d937b_file.jpeg"
//               }

            public int mer_type;
            public String desc;
            public String bg_img;
            public String mer_logo;
        }
    }
}
