// Stand-in for MMKV (its native store does not load here): the default key-value store, kept in the
// app's SharedPreferences file "mmkv_default". initialize(Context) must run first.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static final String FILE = "mmkv_default";
    private static volatile MMKV defaultInstance;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Returns the name of the store's file. */
    public static String initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        defaultInstance = new MMKV(app.getSharedPreferences(FILE, Context.MODE_PRIVATE));
        return FILE;
    }

    public static MMKV defaultMMKV() {
        MMKV mmkv = defaultInstance;
        if (mmkv == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return mmkv;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public MMKV putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
        return this;
    }

    public MMKV putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
        return this;
    }
}
