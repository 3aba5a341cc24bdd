/*
 * Response holding one signing string, read from the field info_str.
 */
package uni.ddzw123.mvp.model;

public class AliPayBindSignResp {
    public String info_str;
}
