/*
 * Response for the category list: data wraps a list of categories, each with an id, name, image
 * and parent id. The nesting mirrors the payload, so entries are read as data.list.
 */
package uni.ddzw123.bean;

import java.util.List;

public class CategoryListBean
{

    /**
     * state : 1
     * data : {"list":[{"cate_id":1,"cate_name":"美妆个护","cate_img":"http://www.shop.example/storage/cate/b106760eedd0708f7c9c6da582846512.png","parent_cate_id":0},{"cate_id":2,"cate_name":"手机平板","cate_img":"http://www.shop.example/storage/cate/0e9e2dfcccfe1b78ce1c8343806262a0.png","parent_cate_id":0},{"cate_id":3,"cate_name":"电脑办公","cate_img":"http://www.shop.example/storage/cate/666ffbf57f7ddaeb49af93e721cab6fb.png","parent_cate_id":0},{"cate_id":4,"cate_name":"运动户外","cate_img":"http://www.shop.example/storage/cate/7083288498e8780c71181cbf6b8fcd0f.png","parent_cate_id":0},{"cate_id":5,"cate_name":"智能家居","cate_img":"http://www.shop.example/storage/cate/972e429eee282267221ca319523046cb.png","parent_cate_id":0},{"cate_id":6,"cate_name":"影音娱乐","cate_img":"http://www.shop.example/storage/cate/62472b9976b3fd3f5b80b6c062cab2c5.png","parent_cate_id":0},{"cate_id":7,"cate_name":"摄影航拍","cate_img":"http://www.shop.example/storage/cate/a974632959a3a45a4c8ecf5363edc30c.png","parent_cate_id":0}]}
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    /**
     * Extra level matching the data object of the payload; the categories sit in its list field.
     */
    public static class DataBean
    {
        public List<ListBean> list;

        public static class ListBean
        {
            /**
             * cate_id : 1
             * cate_name : 美妆个护
             * cate_img : http://www.shop.example/storage/cate/b106760eedd0708f7c9c6da582846512.png
             * parent_cate_id : 0
             */
            public int cate_id;
            public String cate_name;
            public String cate_img;
            /**
             * Each of the seven sample entries has 0 here.
             */
            public int parent_cate_id;
        }
    }
}
