/*
 * Static helpers for an Android app: they format byte counts, load remote, local-file and Drawable
 * images into ImageViews through Glide, read the build channel from manifest meta-data, copy text
 * to the clipboard, and open a picture previewer or the Alipay app. Most image loaders follow one
 * pattern. A non-null String path that does not start with "http" gets the image host from
 * MyProperties prefixed, an ImageType picks the placeholder drawable, and a RequestOptions is
 * built and handed to Glide. Several overloads forward to a simpler one when radius is 0 or
 * fillWidth is false. The fill-width loaders pass their result through drawableToBitmap, and the
 * class keeps no fields.
 */
package uni.ddzw123.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;

import java.io.File;
import java.math.BigDecimal;

import uni.ddzw123.R;
import uni.ddzw123.mvp.model.ImageType;
import uni.ddzw123.mvp.properity.MyProperties;
import uni.ddzw123.myapp.MyApp;

public class Utils {

    /**
     * Divides by 1024 step by step and stops at the first unit where the value is below 1024,
     * rounding to two decimals half-up (setScale mode 4). For example, 1536 gives kiloByte 1.5 and
     * megaByte about 0.0015, so the result is "1.50KB". Under 1024 the raw double is printed
     * unrounded, so 512 gives "512.0Byte"; negative input also lands there.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024.0D;
        if (kiloByte < 1.0D) {
            return size + "Byte";
        } else {
            double megaByte = kiloByte / 1024.0D;
            if (megaByte < 1.0D) {
                // Going through Double.toString makes the BigDecimal start from the short decimal
                // form of the double rather than its full binary expansion.
                BigDecimal kbResult = new BigDecimal(Double.toString(kiloByte));
                return kbResult.setScale(2, 4).toPlainString() + "KB";
            } else {
                double gigaByte = megaByte / 1024.0D;
                if (gigaByte < 1.0D) {
                    BigDecimal mbResult = new BigDecimal(Double.toString(megaByte));
                    return mbResult.setScale(2, 4).toPlainString() + "MB";
                } else {
                    double teraByte = gigaByte / 1024.0D;
                    if (teraByte < 1.0D) {
                        BigDecimal gbResult = new BigDecimal(Double.toString(gigaByte));
                        return gbResult.setScale(2, 4).toPlainString() + "GB";
                    } else {
                        // Sizes of 1024 TB and above stay in TB; for example, 2^50 bytes yields
                        // "1024.00TB".
                        BigDecimal tbResult = new BigDecimal(teraByte);
                        return tbResult.setScale(2, 4).toPlainString() + "TB";
                    }
                }
            }
        }
    }

    /**
     * Loads the image circle-cropped. The chosen default drawable serves both while loading and on
     * failure; no other loader here sets an error drawable.
     */
    public static void loadRound(Context context, String path, ImageView imageView,
                                 ImageType image_type) {
        if (context == null)
            return;

        if (null != path) {
            // A path already starting with "http" (which includes "https") is kept as is. A null
            // path reaches Glide unchanged.
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }
        // The product default is the fallback for a null ImageType or any type not listed; the
        // PRODUCT branch sets the same value again.
        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        // DiskCacheStrategy.RESOURCE stores the decoded, transformed result, so the circle-cropped
        // bitmap is what gets cached on disk.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .apply(new RequestOptions().circleCrop())
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(image_default)
                .error(image_default);
        // Glide.with(context) ties the request to the lifecycle of an Activity context, so the
        // request is cleared when that Activity is destroyed.
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    //普通图片----根据图片比例缩放，短边不拉伸
    public static void loadRoundImage(Context context, String path, ImageView imageView,
                                      ImageType image_type) {
        // Fits the whole image inside the view while keeping its ratio, and sets only a
        // placeholder.
        if (context == null)
            return;

        if (null != path) {
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }
        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        RequestOptions requestOptions = new RequestOptions().apply(new RequestOptions().fitCenter())
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    //普通图片----根据图片比例缩放，短边不拉伸
    public static void loadRoundImage(Context context, String path, ImageView imageView, int radius,
                                      ImageType image_type) {
        if (context == null)
            return;

        if (null != path) {
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }
        // Radius 0 goes to the fit-center overload instead of building a RoundedCorners transform.
        if (radius == 0) {
            loadRoundImage(context, path, imageView, image_type);
            return;
        }
        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        // transforms runs in order: FitCenter scales the bitmap first, then RoundedCorners rounds
        // the corners of that scaled bitmap, so the radius is in pixels of the fitted image.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new FitCenter(), new RoundedCorners(radius))
                .placeholder(image_default)
                .format(DecodeFormat.PREFER_ARGB_8888);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    //drawable类型
    public static void loadRoundImage(Context context, Drawable path, ImageView imageView,
                                      ImageType image_type) {
        if (context == null)
            return;

        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        // Drawable source, fitted with its ratio kept, with no host prefixing because there is no
        // path.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new FitCenter())
                .placeholder(image_default)
                .format(DecodeFormat.PREFER_ARGB_8888);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }
    //drawable类型
    public static void loadRoundImage(Context context, Drawable path, ImageView imageView,
                                      ImageType image_type,int w,int h) {
        if (context == null)
            return;

        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        // override(w, h) makes Glide load at exactly w by h pixels instead of the view's measured
        // size, and CenterCrop fills that box by cutting the longer side.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop())
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default).override(w,h)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    //普通图片----图片拉伸,充满imageview,填充宽
    public static void loadRoundImage(Context context, String path, ImageView imageView,
                                      ImageType image_type,int w,int h) {
        if (context == null)
            return;

        if (null != path) {
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }
        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        // Worked case: a 400x200 image with w=h=100 is scaled by max(100/400, 100/200) = 0.5 to
        // 200x100, and its middle 100x100 is kept.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop())
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default).override(w,h)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    //普通图片----图片拉伸,充满imageview,fillWidth: false 时按比例缩放
    public static void loadRoundImage(Context context, String path, ImageView imageView,
                                      ImageType image_type,boolean fillWidth) {
        if (context == null)
            return;

        if (null != path) {
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }

        // With fillWidth false the request goes to the fit-center overload; only true reaches the
        // custom target below.
        if (!fillWidth){
            loadRoundImage(context,path,imageView,image_type);
            return;
        }

        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        // A custom ImageViewTarget is passed instead of the ImageView, so Glide adds no transform
        // from the view's scaleType. setResource draws the result into a bitmap, and the view's
        // own scaleType decides how it fills.
        Glide.with(context).load(path).apply(requestOptions).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(Drawable resource) {
                // A drawable without a positive intrinsic size gives a null bitmap here, and the
                // view then shows nothing.
                imageView.setImageBitmap(drawableToBitmap(resource));
            }
        });
    }

    //普通图片----图片拉伸,充满imageview,fillWidth: false 时按比例缩放
    public static void loadRoundImage(Context context, String path, ImageView imageView,int radius,
                                      ImageType image_type, boolean fillWidth) {
        if (context == null)
            return;

        if (null != path) {
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }

        // The order of checks matters. Radius 0 goes to the fillWidth overload, which still
        // honours fillWidth. A nonzero radius with fillWidth false goes to the fit-center
        // overload, and the radius is dropped.
        if (radius == 0){
            loadRoundImage(context, path, imageView, image_type, fillWidth);
            return;
        }
        if (!fillWidth){
            loadRoundImage(context,path,imageView,image_type);
            return;
        }

        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        // No scaling transform comes before RoundedCorners here; scaling of the rounded bitmap is
        // left to the view.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new RoundedCorners(radius))
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(requestOptions).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(Drawable resource) {
                imageView.setImageBitmap(drawableToBitmap(resource));
            }
        });
    }

    //drawable类型----根据图片比例缩放，短边不拉伸
    public static void loadRoundImage(Context context, Drawable path, ImageView imageView,
                                      ImageType image_type, boolean fillWidth) {
        if (context == null)
            return;

        // fillWidth false goes to the Drawable fit-center overload; true uses the bitmap target
        // below.
        if (!fillWidth){
            loadRoundImage(context,path,imageView,image_type);
            return;
        }

        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        RequestOptions requestOptions = new RequestOptions()
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(requestOptions).into(new ImageViewTarget<Drawable>(imageView) {
            @Override
            protected void setResource(Drawable resource) {
                imageView.setImageBitmap(drawableToBitmap(resource));
            }
        });
    }

    /**
     * Renders the drawable at its intrinsic size onto a new ARGB_8888 bitmap; for example, a
     * 300x200 drawable gives a 300x200 bitmap. Drawables with no intrinsic size, which report -1
     * as solid colours do, give null.
     */
    private static Bitmap drawableToBitmap(final Drawable drawable) {
        // ImageViewTarget also calls setResource with null when a load starts or is cleared, so
        // this guard is reached in normal use.
        if (drawable == null) {
            return null;
        }
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        Bitmap bitmap = null;
        if (w > 0 && h > 0){
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // A drawable paints only inside its bounds, so setBounds must come before draw. This
            // changes the bounds of the shared drawable instance as well.
            drawable.setBounds(0, 0, w, h);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    //File类型----根据图片比例缩放，短边不拉伸
    public static void loadRoundImage(Context context, File path, ImageView imageView, int radius,
                                      ImageType image_type) {
        // Same as the String radius overload, but for a local file, so no host prefix is added.
        if (context == null)
            return;

        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transforms(new FitCenter(), new RoundedCorners(radius))
                .placeholder(image_default)
                .format(DecodeFormat.PREFER_ARGB_8888);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    //drawable类型
    public static void loadImage(Context context, Drawable drawable, ImageView imageView) {
        // No transform is set, so into(ImageView) lets Glide pick one from the view's scaleType.
        if (context == null)
            return;

                RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .format(DecodeFormat.PREFER_ARGB_8888);
        Glide.with(context).load(drawable).apply(requestOptions).into(imageView);
    }

    //File类型 无缓存，实时，中心居中
    public static void loadRoundImage(Context context, File path, ImageView imageView) {
        if (context == null)
            return;

        // DiskCacheStrategy.NONE together with skipMemoryCache(true) rereads the file on every
        // call, so a file rewritten at the same path shows its new content instead of a cached
        // copy.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .format(DecodeFormat.PREFER_ARGB_8888);
        Glide.with(context).load(path).apply(requestOptions).skipMemoryCache(true)
                .into(imageView);
    }

    //String 类型
    public static void loadRoundImage2Flash(Context context, String path, ImageView imageView,
                                            ImageType image_type) {
        // Like the String w/h overload but without override, so CenterCrop fills the view's
        // measured size.
        if (context == null)
            return;

        if (null != path) {
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }
        int image_default = R.mipmap.product_default;
        if (image_type == ImageType.BANNER) {
            image_default = R.mipmap.banner_default;
        } else if (image_type == ImageType.PRODUCT) {
            image_default = R.mipmap.product_default;
        } else if (image_type == ImageType.CATEGORY) {
            image_default = R.mipmap.category_default;
        } else {
            if (image_type == ImageType.LARGE) {
                image_default = R.mipmap.large_default;
            }
        }
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop())
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    /**
     * Returns "" when the package manager, app info or meta-data is missing, or when an exception
     * is caught and printed. Returns null when the key is absent or holds a non-string value,
     * since Bundle.getString returns null then.
     */
    public static String getChannelName() {
        String channelName = "";
        try {
            PackageManager packageManager = MyApp.getApp().getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 ActivityInfo
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(MyApp.getApp().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = applicationInfo.metaData.getString("UMENG_CHANNEL");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * Any failure, such as a null context or clipboard service, returns false instead of throwing.
     * The fixed "Label" is the clip's description, not the copied text.
     */
    public static boolean copy(Context context, String copyStr) {
        try {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Fit-center load with its own fixed placeholder; no ImageType is involved.
     */
    public static void loadBorrowBanner(Context context, String path, ImageView imageView) {
        if (context == null)
            return;

        if (null != path) {
            if (!path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
        }
        int image_default = R.mipmap.borrow_banner_default;
        RequestOptions requestOptions = new RequestOptions().apply(new RequestOptions().fitCenter())
                .format(DecodeFormat.PREFER_ARGB_8888).placeholder(image_default)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }

    /**
     * Turns full-width characters (and the ideographic space) into their half-width forms, so
     * mixed text wraps evenly. Null stays null.
     */
    public static String ToDBC(String input) {
        if (input == null) return null;
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // U+3000 is handled on its own because its half-width space U+0020 is not at the
            // 0xFEE0 offset.
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                // The full-width block U+FF01..U+FF5E sits 0xFEE0 above ASCII 0x21..0x7E; for
                // example, U+FF21 (full-width A) minus 0xFEE0 is 0x41, 'A'. The strict bounds
                // leave U+FF00 and U+FF5F unchanged.
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }

    /**
     * Opens the picture viewer on the pictures, at position. Relative paths get the image host.
     */
    public static void lookUpImages(Context context, int position, java.util.List<String> pictures) {
        // Opens nothing when the context or the list is null or empty.
        if (context == null || pictures == null || pictures.isEmpty()) return;
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> medias = new java.util.ArrayList<>();
        for (String path : pictures) {
            if (path != null && !path.startsWith("http")) {
                path = MyProperties.getInstance().getImageHttpHeader() + path;
            }
            // Null entries are passed to generateHttpAsLocalMedia without a prefix.
            medias.add(com.luck.picture.lib.entity.LocalMedia.generateHttpAsLocalMedia(path));
        }
        // The start index is clamped into the list; for example, with 3 pictures a position of 5
        // opens index 2 and -1 opens index 0.
        com.luck.picture.lib.basic.PictureSelector.create(context).openPreview()
                .setImageEngine(uni.ddzw123.utils.photos.GlideEngine.createGlideEngine())
                .startActivityPreview(Math.max(0, Math.min(position, medias.size() - 1)), false, medias);
    }

    /**
     * Spacing of the two-column product grids.
     */
    public static void getHotListDecoration(androidx.recyclerview.widget.RecyclerView recyclerView) {
        // Each call appends another decoration, and RecyclerView sums the offsets of all
        // decorations, so calling it twice on one list stacks the spacing.
        recyclerView.addItemDecoration(new uni.ddzw123.utils.decoration.MarginDecoration(8f, 2));
    }

    /**
     * Opens an Alipay link (alipays://...) in the Alipay app; see CommonHelper.jumpAliPay.
     */
    public static boolean jumpAliPay(Context context, String url) {
        // A null url returns false without calling the helper; otherwise the helper's result is
        // returned.
        return url != null && uni.ddzw123.mvp.base.CommonHelper.INSTANCE.jumpAliPay(context, url);
    }

    /**
     * Opens the face check page (certify_url) in the Alipay app's web container. Without the
     * Alipay app only a toast is shown.
     */
    public static void jumpAliFaceVerify(Context context, String certifyUrl) {
        // Does nothing for a null context or a null or empty URL.
        if (context == null || android.text.TextUtils.isEmpty(certifyUrl)) return;
        // Uri.encode escapes the certify URL's own ?, & and = characters, so the whole URL travels
        // as the value of the single url parameter instead of splitting the outer query.
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + android.net.Uri.encode(certifyUrl)));
        // resolveActivity returns null when no installed app handles the alipays scheme. The toast
        // is shown in that case instead of letting startActivity throw.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            com.blankj.utilcode.util.ToastUtils.showShort("未检测到支付宝客户端，请安装后重试。");
            return;
        }
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
