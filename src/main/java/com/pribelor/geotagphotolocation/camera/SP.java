package com.pribelor.geotagphotolocation.camera;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file. Every value is written at once with
 * commit, so a screen opened next reads what the last one stored.
 */
public class SP {

    public static final String noteSwitch = "noteSwitch";
    public static final String logoSwitch = "logoSwitch";
    public static final String KEY_LOGO_SIZE = "logo_size";

    public SP(Context context) {
    }

    /**
     * The picture size is kept per camera, under the camera's id (0 back, 1 front).
     */
    public static String getRatioPos_Key(int cameraId) {
        return "RATIO_POSSSSS" + cameraId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public int getInteger(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public void setInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).commit();
    }

    public boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }

    public String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public void setString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).commit();
    }
}
