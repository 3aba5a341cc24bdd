package uni.ddzw123.bean;

/**
 * 基础响应参数类
 */
public class BaseResponse
{
    //"state": 1,
    //"data": { },
    //"msg": "成功"

    public Object data;
    /**
     * data is an untyped Object, so its shape depends on the endpoint.
     */
    public int state;
    public String msg;
}
