/*
 * Adapts Glide to the customer-service SDK's UnicornImageLoader. loadImage decodes the uri into a
 * Bitmap through a CustomTarget and reports the result or the failure to the SDK listener.
 * loadImageSync always returns null.
 */
package h.a.d;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * Loads the customer-service chat's pictures with Glide.
 */
public class CustomImageLoader implements UnicornImageLoader {
    private final Context context;

    public CustomImageLoader(Context context) {
        // Keeps the application context, so the loader does not hold an activity and Glide.with
        // gets a lifetime not tied to one screen.
        this.context = context.getApplicationContext();
    }

    /**
     * Glide keeps no synchronous cache lookup for the chat, so the SDK falls back to loadImage.
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }

    @Override
    public void loadImage(String uri, int width, int height, ImageLoaderListener listener) {
        // A width or height of 0 or less asks Glide for the original size; width 0 and height 200
        // gives SIZE_ORIGINAL by 200.
        int w = width > 0 ? width : CustomTarget.SIZE_ORIGINAL;
        int h = height > 0 ? height : CustomTarget.SIZE_ORIGINAL;
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>(w, h) {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null) listener.onLoadComplete(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // Wraps the failure in an exception naming the uri, because Glide passes only a
                // drawable here.
                if (listener != null) listener.onLoadFailed(new IllegalStateException("image not loaded: " + uri));
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
