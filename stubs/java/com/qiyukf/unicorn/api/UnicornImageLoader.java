// Stand-in for the Qiyu customer-service SDK (closed, not runnable here): the image loader the app
// hands to Unicorn.config for chat pictures.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    /** A cached picture for uri, or null. */
    Bitmap loadImageSync(String uri, int width, int height);

    /** Loads uri and reports to listener. */
    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
