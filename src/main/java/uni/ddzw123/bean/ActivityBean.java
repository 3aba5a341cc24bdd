/*
 * One floor of the home page's activity section: its floor number, layout type and the entries
 * shown in it. getItemType returns layout_type, so a multi-type list adapter picks each floor's
 * item layout from that value.
 */
package uni.ddzw123.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ActivityBean implements MultiItemEntity
{
    /**
     * floor : 1
     * layout_type : 1
     * data : [{"ac_id":21,"title":"活动","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"http://www.baidu.com","floor":1,"layout_type":1}]
     */
    public int floor;
    public int layout_type;
    public List<DataBean> data;

    @Override
    public int getItemType()
    {
        return layout_type;
    }

    /**
     * One clickable entry of the floor; it repeats the floor and layout_type of its parent.
     */
    public static class DataBean
    {
        /**
         * ac_id : 21
         * title : 活动
         * img_url : http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png
         * is_need_login : 0
         * jump_type : 1
         * link_id : 0
         * url : http://www.baidu.com
         * floor : 1
         * layout_type : 1
         */
        public int ac_id;
        public String title;
        public String img_url;
        public int is_need_login;
        public int jump_type;
        public int link_id;
        public String url;
        public int floor;
        public int layout_type;
    }
}
