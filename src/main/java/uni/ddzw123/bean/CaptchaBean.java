package uni.ddzw123.bean;

public class CaptchaBean
{
    /**
     * state : 1
     * data : {"sensitive":true,"key":"CAPTCHA_KEY_PLACEHOLDER","img":"data:image/png;base64,..."}
     * msg : 成功
     */
    public int state;
    public DataBean data;
    public String msg;

    /**
     * img holds a data: URI with base64 PNG content, not a link. sensitive is a boolean flag.
     */
    public static class DataBean
    {
        /**
         * sensitive : true
         * key : CAPTCHA_KEY_PLACEHOLDER
         * img : data:image/png;base64,...
         */
        public boolean sensitive;
        public String key;
        public String img;
    }
}
