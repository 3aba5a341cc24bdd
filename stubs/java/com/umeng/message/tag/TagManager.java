// Stand-in for the Umeng push SDK (closed, not runnable here): the device tag manager. Tags are kept
// in the push stand-in's SharedPreferences file; callbacks run on the main thread.
package com.umeng.message.tag;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class TagManager {

    public interface TCallBack {
        void onMessage(boolean isSuccess, Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, java.util.List<String> result);
    }

    /** Outcome of a tag change: status "ok" or "fail", and how many tags the device now has. */
    public static class Result {
        public final String status;
        public final int count;

        Result(String status, int count) {
            this.status = status;
            this.count = count;
        }
    }

    private final SharedPreferences prefs;
    private final Handler main = new Handler(Looper.getMainLooper());

    public TagManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void addTags(TCallBack callBack, String... tags) {
        change(callBack, true, tags);
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        change(callBack, false, tags);
    }

    public void getTags(TagListCallBack callBack) {
        final ArrayList<String> list = new ArrayList<>(prefs.getStringSet("tags", new HashSet<String>()));
        main.post(() -> callBack.onMessage(true, list));
    }

    private synchronized void change(TCallBack callBack, boolean add, String... tags) {
        Set<String> set = new HashSet<>(prefs.getStringSet("tags", new HashSet<String>()));
        boolean ok = tags != null && tags.length > 0;
        if (ok) {
            ok = add ? set.addAll(Arrays.asList(tags)) : set.removeAll(Arrays.asList(tags));
            prefs.edit().putStringSet("tags", set).apply();
        }
        final Result result = new Result(ok ? "ok" : "fail", set.size());
        final boolean success = ok;
        main.post(() -> callBack.onMessage(success, result));
    }
}
