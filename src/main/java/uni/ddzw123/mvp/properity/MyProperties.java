package uni.ddzw123.mvp.properity;

/**
 * Server settings. The API base URL comes from the system property "ddzw.api.base" (the start
 * command and the tests point it at the local backend); image paths that are not full URLs get
 * the image host from "ddzw.image.base", else the API base.
 */
public class MyProperties {
    public static final String KEY_API_BASE = "ddzw.api.base";
    public static final String KEY_IMAGE_BASE = "ddzw.image.base";
    private static final String DEFAULT_BASE_URL = "https://api.shop.example/";

    private static final MyProperties INSTANCE = new MyProperties();

    private MyProperties() {
    }

    public static MyProperties getInstance() {
        return INSTANCE;
    }

    /**
     * Read on every call, so a changed setting is seen by the next Retrofit build.
     */
    public String getBaseUrl() {
        return withSlash(System.getProperty(KEY_API_BASE, DEFAULT_BASE_URL));
    }

    /**
     * Prefix put in front of relative image paths.
     */
    public String getImageHttpHeader() {
        String image = System.getProperty(KEY_IMAGE_BASE);
        return image == null || image.isEmpty() ? getBaseUrl() : withSlash(image);
    }

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
