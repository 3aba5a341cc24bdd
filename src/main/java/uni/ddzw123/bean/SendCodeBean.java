package uni.ddzw123.bean;

public class SendCodeBean
{
    /**
     * state : 1
     * data : {**}      // 没有返回为json对象格式为{}
     * msg : 成功
     */
    public int state;
    /**
     * Untyped, since the comment above says the server sends {} when there is nothing to return.
     */
    public Object data;
    public String msg;
}
