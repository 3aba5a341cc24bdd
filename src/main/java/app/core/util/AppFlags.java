package app.core.util;

/**
 * Switches read by the request layer (app.core.presenter.Requests): a screen sets one to false
 * just before a pull-to-refresh or load-more request, meaning "no loading dialog this time"; the
 * request layer sets them back to true when it sends the request.
 */
public class AppFlags {
    public static boolean showLoading = true;
    public static boolean refreshing = true;
    public static boolean isLoading = true;
}
