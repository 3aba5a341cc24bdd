// Stand-in for XUtil's XUtil entry class (library not served by any registry reached here): holds the
// application context the other XUtil stand-ins work with.
package com.xuexiang.xutil;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

public final class XUtil {

    private static Application sApplication;

    private XUtil() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    /** The application given to init, else the running process's application (found through ActivityThread). */
    public static Context getContext() {
        if (sApplication == null) {
            try {
                sApplication = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("XUtil.init(Application) has not been called", e);
            }
            if (sApplication == null) {
                throw new IllegalStateException("XUtil.init(Application) has not been called");
            }
        }
        return sApplication;
    }

    public static ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }
}
