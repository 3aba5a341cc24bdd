package uni.ddzw123.bean;

public class LoginBean
{
    /**
     * data : {"account":"13800000000","account_type":0,"api_token":"YOUR_API_TOKEN","real":0,"realname":"","id_number":"","cancellation":0,"uuid":"13800000000"}
     * msg : 成功
     * state : 1
     */

    public DataBean data;
    public String msg;
    public int state;

    /**
     * Unlike UserInfoBean.DataBean, this one carries api_token. In the sample, uuid equals the
     * account.
     */
    public static class DataBean
    {
        /**
         * account : 13800000000
         * account_type : 0
         * api_token : YOUR_API_TOKEN
         * real : 0
         * realname :
         * id_number :
         * cancellation : 0 是否注销
         * uuid : 13800000000
         */

        //----基础必要字段----
        public String api_token;        //身份验证令牌
        public String uuid;             //用户ID

        //----常规额外字段----
        public String account;          //平台账号
        /**
         * Codes 0 to 4 as listed. Other values pass through unchanged.
         */
        public int account_type;        //账号类型0:手机，1:邮箱，2:微信，3:微博，4:QQ
        public int real;                //是否实名认证
        public String realname;         //真实姓名
        public String id_number;        //身份证号码
        public int cancellation;        //账号状态
    }
}
