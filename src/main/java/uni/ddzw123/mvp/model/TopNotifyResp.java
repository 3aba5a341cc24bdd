package uni.ddzw123.mvp.model;

/**
 * Response holding one notice message as text.
 */
public class TopNotifyResp {
    public String message;
}
