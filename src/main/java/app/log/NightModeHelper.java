package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

public class NightModeHelper {

    public static int getNightMode(Context context) {
        // setNightMode writes to whatever prefs it is given. Callers must pass this "Settings"
        // file for reads to see the value.
        SharedPreferences sp = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        return getNightModeFromPrefs(sp);
    }

    // Stored values: 1 = light, 2 = dark, 3 = follow system
    public static int getNightModeFromPrefs(SharedPreferences prefs) {
        // Defaults to follow system on Q and later, and to light before.
        return prefs.getInt("NightMode", isAndroidQOrLater() ? 3 : 1);
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Tells whether the app is currently shown in dark mode
     * @param context anon context
     * @return isNight
     */
    public static boolean isDarkMode(Context context) {
        // Below Q the stored value isn't read. Only AppCompat's default counts, so auto-battery
        // reads as not dark.
        if (isAndroidQOrLater()) {
            int mode = getNightMode(context);
            return mode == 2
                    || (mode == 3
                    && (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES);
        }

        return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    public static void setNightMode(SharedPreferences sp, int mode) {
        // Also sets reloadCategories to true.
        sp.edit().putInt("NightMode", mode).putBoolean("reloadCategories", true).apply();
    }

    /**
     * Reapply night mode, already saved in shared preferences
     * @param context anon context
     */
    public static void reapplyNightMode(Context context) {
        applyNightMode(context, getNightMode(context));
    }

    /**
     * Apply night mode based on the passed value to all activities
     * @param context   anon context
     * @param nightMode stored night mode setting
     */
    public static void applyNightMode(Context context, int nightMode) {
        switch (nightMode) {
            case 1:
                nightMode = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case 2:
                nightMode = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            // Any value other than 1 or 2 lands here. Below Q, follow system becomes auto-battery.
            default:
                nightMode = isAndroidQOrLater() ? AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM : AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
                break;
        }

        AppCompatDelegate.setDefaultNightMode(nightMode);
    }

}
