package uni.ddzw123.bean;

/**
 * Same user fields as LoginBean.DataBean, without api_token.
 */
public class UserInfoBean
{

    /**
     * data : {"account":"13800000000","account_type":0,"real":0,"realname":"","id_number":"","cancellation":0,"uuid":"13800000000"}
     * msg : 成功
     * state : 1
     */
    public DataBean data;
    public String msg;
    public int state;

    public static class DataBean
    {
        /**
         * account : 13800000000
         * account_type : 0
         * real : 0
         * realname :
         * id_number :
         * cancellation : 0
         * uuid : 13800000000
         */

        public String account;        //平台账号
        public String uuid;
        /**
         * Codes 0 to 4 as listed. Other values pass through unchanged.
         */
        public int account_type;    //账号类型0:手机，1:邮箱，2:微信，3:微博，4:QQ
        public int real;            //是否实名认证
        public String realname;     //真实姓名
        public String id_number;    //身份证号码
        public int cancellation;    //账号状态
    }
}
