package ua.in.omega.flatlight.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's settings, one value each in the default shared preferences.
 */
public final class LightPreferences {

    private static final String SHAKE = "shake";
    private static final String CLOSED = "closed";
    private static final String LIGHT_ON_START = "light_on_start";
    private static final String LIGHT_MODE = "light_mode";
    private static final String RATE_DECLINED_TIME = "rate_declined_time";

    private LightPreferences() {
    }

    private static SharedPreferences get(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean isShakeEnabled(Context context) {
        return get(context).getBoolean(SHAKE, false);
    }

    public static void setShakeEnabled(Context context, boolean enabled) {
        get(context).edit().putBoolean(SHAKE, enabled).apply();
    }

    /**
     * With it on, a light is kept from view creation until the fragment is destroyed, so it stays
     * on while the app is closed.
     */
    public static boolean isClosedEnabled(Context context) {
        return get(context).getBoolean(CLOSED, false);
    }

    public static void setClosedEnabled(Context context, boolean enabled) {
        get(context).edit().putBoolean(CLOSED, enabled).apply();
    }

    public static boolean isLightOnStart(Context context) {
        return get(context).getBoolean(LIGHT_ON_START, false);
    }

    public static void setLightOnStart(Context context, boolean enabled) {
        get(context).edit().putBoolean(LIGHT_ON_START, enabled).apply();
    }

    /**
     * SCREEN until a mode is chosen.
     */
    public static LightMode getLightMode(Context context) {
        return LightMode.valueOf(get(context).getString(LIGHT_MODE, LightMode.SCREEN.name()));
    }

    public static void setLightMode(Context context, LightMode mode) {
        get(context).edit().putString(LIGHT_MODE, mode.name()).apply();
    }

    /**
     * 0 until the rate dialog is declined.
     */
    public static long getRateDeclinedTime(Context context) {
        return get(context).getLong(RATE_DECLINED_TIME, 0L);
    }

    public static void setRateDeclinedTime(Context context, long time) {
        get(context).edit().putLong(RATE_DECLINED_TIME, time).apply();
    }
}
