/*
 * Response for the home page, bundling four independent sections in data: activity floors,
 * advertisements, bulletins and exercise entries. Each section is a list of the matching bean, and
 * the activity floors feed a multi-type list through ActivityBean.getItemType.
 */
package uni.ddzw123.bean;

import java.util.List;

public class HomeDataBean
{
    /**
     * state : 1
     * data : {"activity":[{"floor":1,"layout_type":3,"data":[{"ac_id":31,"title":"7","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"https://www.baidu.com","floor":1,"layout_type":3}]},{"floor":2,"layout_type":3,"data":[{"ac_id":31,"title":"8","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"https://www.baidu.com","floor":2,"layout_type":3},{"ac_id":31,"title":"9","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"https://www.baidu.com","floor":2,"layout_type":3}]},{"floor":3,"layout_type":1,"data":[{"ac_id":31,"title":"10","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"https://www.baidu.com","floor":3,"layout_type":1}]},{"floor":4,"layout_type":1,"data":[{"ac_id":31,"title":"7","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"https://www.baidu.com","floor":4,"layout_type":1}]},{"floor":5,"layout_type":1,"data":[{"ac_id":31,"title":"8","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"https://www.baidu.com","floor":5,"layout_type":1}]},{"floor":6,"layout_type":2,"data":[{"ac_id":31,"title":"7","img_url":"http://www.shop.example/storage/images/src/PhPGMP9cF1UFbbA4TGU0hlxWLHgWZpVQjSN1jydA.png","is_need_login":0,"jump_type":1,"link_id":0,"url":"https://www.baidu.com","floor":6,"layout_type":2}]}],"advertise":[{"ad_id":5,"photo":"http://www.shop.example/storage/images/2022-01-04/iOkJrV8Expw0cBBitL7kQWf0SbMjMoDndfbAe4SM.png","url":"http://www.jiguang.com","title":"广告","stop_time":55,"is_need_login":0,"jump_type":1,"link_id":0},{"ad_id":6,"photo":"http://www.shop.example/storage/images/2022-01-04/iOkJrV8Expw0cBBitL7kQWf0SbMjMoDndfbAe4SM.png","url":"http://www.jiguang.com","title":"广告","stop_time":55,"is_need_login":0,"jump_type":1,"link_id":0},{"ad_id":7,"photo":"http://www.shop.example/storage/images/2022-01-04/iOkJrV8Expw0cBBitL7kQWf0SbMjMoDndfbAe4SM.png","url":"http://www.jiguang.com","title":"广告","stop_time":55,"is_need_login":0,"jump_type":1,"link_id":0}],"bulletin":[{"day_lease_rent":"0试用","title":"笔记本电脑-学生专用","goods_img":"http://www.shop.example/storage/goods/96/5qw0Fh6xx7HPJGOMlEENpASYBG0tz2EnX3LGTrNP.jpg","bulletin_id":293,"is_need_login":0,"jump_type":1,"link_id":0,"url":"http://www.baidu.com","back_img":"http://www.shop.example/storage/images/2022-01-04/XI6zfFNsh4W9wDs0bKp7pfNo5rqGiAy0wDufOomy.png"}],"exercise":[{"is_need_login":0,"jump_type":1,"link_id":0,"photo":"http://www.shop.example/storage/images/2021-12-25/Rf6qXlA2fdEl9EEK8yGJgncVGyN1TXMlBfYm7M8R.png","title":"练习表","url":"https://www.baidu.com","exercise_id":7}]}
     * msg : 成功
     */
    public int state;
    /**
     * Payload object; state and msg sit beside it at top level.
     */
    public DataBean data;
    public String msg;

    public static class DataBean
    {
        /**
         * One element per floor; in the sample six floors carry layout types 3, 3, 1, 1, 1 and 2,
         * so the first two floors share one item layout and the next three another.
         */
        public List<ActivityBean> activity;
        /**
         * Each advertisement has an id, image, link, title and an int stop_time, 55 in the sample,
         * plus login and navigation fields.
         */
        public List<AdvertiseBean> advertise;
        /**
         * Bulletin entries pair a goods image and title with a background image and a day rent as
         * text, such as "0试用".
         */
        public List<BulletinBean> bulletin;
        /**
         * Exercise entries: photo, title, link and the same login and navigation fields.
         */
        public List<ExerciseBean> exercise;
    }
}
