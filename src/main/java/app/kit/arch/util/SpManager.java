package app.kit.arch.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.renbebex.csgs.App;

/**
 * One SharedPreferences file of the app, opened by name ("pres_system", "pres_user").
 */
public final class SpManager {
    private final SharedPreferences prefs;

    private SpManager(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SpManager getPrefs(String name) {
        return new SpManager(App.Companion.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
