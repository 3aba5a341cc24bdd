/*
 * Response holding one url string in value.
 */
package uni.ddzw123.mvp.model;

public class WechatServerUrlResp {
   public String value;
}
