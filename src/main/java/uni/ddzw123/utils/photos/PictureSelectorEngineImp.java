/*
 * Hands PictureSelector its engines and listeners whenever the library asks for them through the
 * PictureSelectorEngine interface. Only image loading is supplied, through the GlideEngine
 * factory. Every other engine factory returns null, so those hooks stay unset from here. The
 * layout-resource listener answers 0 for every request, and the result listener only logs how many
 * items were picked or that picking was cancelled.
 */
package uni.ddzw123.utils.photos;

import android.content.Context;
import android.util.Log;

import com.luck.picture.lib.basic.IBridgeLoaderFactory;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public class PictureSelectorEngineImp implements PictureSelectorEngine {
    /**
     * Resolves to the simple class name, PictureSelectorEngineImp, and tags both log lines written
     * by the result listener.
     */
    private static final String TAG = PictureSelectorEngineImp.class.getSimpleName();

    /**
     * create an image loader engine
     */
    @Override
    public ImageEngine createImageLoaderEngine() {
        return GlideEngine.createGlideEngine();
    }

    /**
     * create image and video player engine
     */
    @Override
    public VideoPlayerEngine createVideoPlayerEngine() {
        return null;
    }

    /**
     * create custom data bridge engine
     */
    @Override
    public ExtendLoaderEngine createLoaderDataEngine() {
        return null;
    }

    /**
     * create custom bridge engine
     */
    @Override
    public IBridgeLoaderFactory onCreateLoader() {
        return null;
    }

    /**
     * create custom uri to file engine
     */
    @Override
    public UriToFileTransformEngine createUriToFileTransformEngine() {
        return null;
    }


    /**
     * create custom sandbox file engine
     */
    @Override
    public SandboxFileEngine createSandboxFileEngine() {
        return null;
    }

    /**
     * create custom compress engine
     */
    @Override
    public CompressEngine createCompressEngine() {
        return null;
    }

    /**
     * 自定义压缩引擎
     */
    @Override
    public CompressFileEngine createCompressFileEngine() {
        return null;
    }
    /**
     * create custom layout resource id listener
     */
    @Override
    public OnInjectLayoutResourceListener createLayoutResourceListener() {
        // Every resourceSource gets 0, so no custom layout id is offered from this class.
        return new OnInjectLayoutResourceListener() {
            @Override
            public int getLayoutResourceId(Context context, int resourceSource) {
                return 0;
            }
        };
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        // Both callbacks only write to the log under TAG and hand nothing back to any caller.
        return new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // result is dereferenced for its size, so this callback expects a non-null list;
                // an empty list logs onResult:0.
                Log.i(TAG, "onResult:" + result.size());
            }

            @Override
            public void onCancel() {
                Log.i(TAG, "PictureSelector onCancel");
            }
        };
    }
}
