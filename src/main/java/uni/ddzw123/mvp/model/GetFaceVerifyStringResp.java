/*
 * Answer of the face verification request, holding only the address.
 */
package uni.ddzw123.mvp.model;

public class GetFaceVerifyStringResp {
    /**
     * 人脸认证地址
     */
    public String certify_url;
}
