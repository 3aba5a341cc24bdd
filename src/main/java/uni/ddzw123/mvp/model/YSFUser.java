package uni.ddzw123.mvp.model;

/**
 * One key/value entry of the user data handed to the customer-service chat as a JSON array.
 */
public class YSFUser {
    private String key;
    private String value;

    public YSFUser(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
