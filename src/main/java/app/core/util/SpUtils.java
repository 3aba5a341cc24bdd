/*
 * Reads and writes single values in one private preferences file through the application context.
 * The typed getter or putter is picked from the runtime class of the value. Writes are applied in
 * the background, and remove deletes several keys in one edit.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' preferences (api_token, uuid, account, name, read_phone, is_recommend, ...),
 * kept in one SharedPreferences file.
 */
public class SpUtils {
    public static final String FILE = "ddzw_user";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The stored value, of the same kind as defaultValue (String, Boolean, Integer, Long, Float).
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = prefs(context);
        // The class of the default chooses the getter, so a default of the wrong type for a stored
        // key makes SharedPreferences throw ClassCastException, as get(ctx, "uuid", 0) would on a
        // stored string.
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = prefs(context).edit();
        // A Double or any other type falls through to putString as its text, so it comes back only
        // through a String default. A null value stores null, which removes the key.
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, value == null ? null : value.toString());
        editor.apply();
    }

    public static void putString(Context context, String key, String value) {
        put(context, key, value);
    }

    public static void remove(Context context, String... keys) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : keys) editor.remove(key);
        editor.apply();
    }
}
