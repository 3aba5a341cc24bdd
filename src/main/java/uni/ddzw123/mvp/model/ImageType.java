package uni.ddzw123.mvp.model;

/**
 * Picks the placeholder image while a picture loads.
 */
public enum ImageType {
    BANNER, PRODUCT, CATEGORY, LARGE
}
