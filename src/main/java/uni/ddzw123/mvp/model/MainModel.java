package uni.ddzw123.mvp.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import uni.ddzw123.myapp.MyApp;

/**
 * The signed-in user and the last location, read from and written to SharedPreferences each
 * time, so both survive a restart. A null user means signed out.
 */
public class MainModel {

    private static final String PREFS_NAME = "main_model";
    private static final String KEY_USER = "user";
    private static final String KEY_GEO = "geo";
    private static final String KEY_SUBMIT_LOCATION_TIME = "submit_location_time";
    // The location is reported at most once a day.
    private static final long SUBMIT_LOCATION_INTERVAL = 24 * 60 * 60 * 1000L;

    private static MainModel instance;

    private final Gson gson = new Gson();

    private MainModel() {
    }

    public static synchronized MainModel getInstance() {
        if (instance == null) {
            instance = new MainModel();
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return MyApp.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public User getUser() {
        String json = prefs().getString(KEY_USER, null);
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, User.class);
    }

    /**
     * Null signs the user out. getUser returns a fresh copy each time, so edits to it are kept
     * only by passing it to setUser.
     */
    public void setUser(User user) {
        if (user == null) {
            prefs().edit().remove(KEY_USER).apply();
        } else {
            prefs().edit().putString(KEY_USER, gson.toJson(user)).apply();
        }
    }

    /**
     * Never null: with no location saved yet every field is null.
     */
    public Geo getGeo() {
        String json = prefs().getString(KEY_GEO, null);
        Geo geo = TextUtils.isEmpty(json) ? null : gson.fromJson(json, Geo.class);
        return geo == null ? new Geo() : geo;
    }

    public void saveGeo(Geo geo) {
        prefs().edit().putString(KEY_GEO, gson.toJson(geo)).apply();
    }

    /**
     * True when no location report has succeeded in the last day.
     */
    public boolean isNeedUpdateLoc() {
        long last = prefs().getLong(KEY_SUBMIT_LOCATION_TIME, 0L);
        long now = System.currentTimeMillis();
        return last <= 0 || now - last >= SUBMIT_LOCATION_INTERVAL || now < last;
    }

    /**
     * Records a successful location report.
     */
    public void saveSubmitLocationInfo() {
        prefs().edit().putLong(KEY_SUBMIT_LOCATION_TIME, System.currentTimeMillis()).apply();
    }
}
