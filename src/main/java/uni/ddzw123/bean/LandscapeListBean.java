package uni.ddzw123.bean;

import java.util.List;

/**
 * {
 * "landscape_id": 1,
 * "title": "专区标题",
 * "img": "http://www.shop.example/storage/images/2021-11-30/bThQJMMX8ZSGj4kWuT8MpmfSqJ6DCWAkyTw4VeDV.png",
 * "set_id": 1,
 * "goods": [
 * {
 * "goods_id": 18,
 * "goods_name": "CTF3",
 * "cate_id": 1,
 * "goods_img": "http://www.shop.example/storage/goods/51/hOHsWZWnreauAi8yy6vtVCJ4y6jGxtv9PeF5Hj8I.png",
 * "lease_term": 1,
 * "day_lease_rent": "234",
 * "address": "示例商城",
 * "tags": []
 * },
 * {
 * "goods_id": 23,
 * "goods_name": "拍拍机",
 * "cate_id": 1,
 * "goods_img": "http://www.shop.example/storage/goods/51/AfWaHxNGijtEeHGT8iKWFXi8S1FtVd8fC7yPflpr.jpg",
 * "lease_term": 1,
 * "day_lease_rent": "4000",
 * "address": "示例商城",
 * "tags": []
 * },
 * {
 * "goods_id": 24,
 * "goods_name": "机械键盘",
 * "cate_id": 1,
 * "goods_img": "http://www.shop.example/storage/goods/51/HJsY9iA3RcZ9HWJOnNcZkszb1hxatgwFzW8S0xJI.png",
 * "lease_term": 1,
 * "day_lease_rent": "350",
 * "address": "示例商城",
 * "tags": []
 * }
 * ]
 * }
 */
public class LandscapeListBean
{
    /**
     * data : {"list":[{"landscape_id":1,"title":"专区标题","img":"http://","set_id":1,"goods":[{"goods_id":1,"goods_name":"剑灵","cate_id":1,"goods_img":"http://www.pic.png","lease_term":1,"day_lease_rent":"1","address":"示例商城","tags":["标签"]},{"goods_id":2,"goods_name":"剑灵2","cate_id":2,"goods_img":"http://www.pic.png","lease_term":2,"day_lease_rent":"2","address":"示例商城","tags":["标签","标签2"]}]}]}
     * state : 1
     * msg : 成功
     */
    public DataBean data;
    public int state;
    public String msg;

    /**
     * Each list entry is one zone with its own goods.
     */
    public static class DataBean
    {
        public List<ListBean> list;

        /**
         * This nested ListBean shadows the top-level ListBean inside DataBean, so zone entries use
         * these fields, not goods fields.
         */
        public static class ListBean
        {
            public int landscape_id;
            public String title;
            public String img;
            public int set_id;
            /**
             * Goods inside a zone use GoodsBean. The sample zones hold two or three goods, with
             * tags possibly empty.
             */
            public List<GoodsBean> goods;
        }
    }
}
