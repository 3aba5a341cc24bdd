// Stand-in for RichText (library not served by any registry reached here): renders an HTML string into a
// TextView with the platform's Html.fromHtml (text styling and links; images are not loaded).
// initCacheDir only records the directory, as nothing is downloaded.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.File;

public final class RichText {

    private static File sCacheDir;

    private final String mHtml;

    private RichText(String html) {
        mHtml = html;
    }

    public static void initCacheDir(File dir) {
        sCacheDir = dir;
    }

    public static File getCacheDir() {
        return sCacheDir;
    }

    public static RichText fromHtml(String html) {
        return new RichText(html == null ? "" : html);
    }

    public RichText into(TextView textView) {
        textView.setText(Html.fromHtml(mHtml, Html.FROM_HTML_MODE_LEGACY));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return this;
    }
}
