package uni.ddzw123.mvp.model;

/**
 * Single order count; Integer stays null when the key is missing instead of defaulting to 0.
 */
public class OrderCountResp {
    public Integer count;
}
