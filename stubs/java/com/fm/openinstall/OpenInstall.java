// Stand-in for the OpenInstall SDK (closed, not runnable here): no install link exists here, so
// getInstall answers empty channel and data (on the main thread). reportRegister only counts;
// getReportRegisterCount() is a test hook.
package com.fm.openinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;

import java.util.concurrent.atomic.AtomicInteger;

public class OpenInstall {
    private static final AtomicInteger registerReports = new AtomicInteger();

    public static void init(Context context) {
    }

    public static void getInstall(AppInstallAdapter adapter) {
        final AppData data = new AppData("", "");
        new Handler(Looper.getMainLooper()).post(() -> adapter.onInstall(data));
    }

    public static void reportRegister() {
        registerReports.incrementAndGet();
    }

    /** Test hook: how many times reportRegister was called. */
    public static int getReportRegisterCount() {
        return registerReports.get();
    }
}
