package uni.ddzw123.mvp.model;

public class GetFaceVerifyResultResp {
    /**
     * "T" when the face check passed.
     */
    public String passed;
}
