package tv.melsadex.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;


/**
 * Facts about the device and the host app that the SDK sends with its requests and events.
 */
public class DeviceUtils {

    private static String userAgent;

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * The host's version name, "" when it has none.
     */
    public static String getAppVersion(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getCarrier(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getNetworkOperatorName();
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getCountry();
    }

    public static String getLocale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).toString();
    }

    /**
     * "wifi", "cellular", "other" or "none".
     */
    public static String getNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "cellular";
            default:
                return "other";
        }
    }

    public static String getBandwidth(Context context) {
        return getNetwork(context);
    }

    public static String getDeviceType() {
        return "mobile";
    }

    /**
     * "tablet" on a large screen, else "phone".
     */
    public static String getDeviceFamily(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static DisplayMetrics getScreenMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static String getEnvironment() {
        return "prod";
    }

    /**
     * The WebView's user agent, read once with a context and cached; a null context returns the
     * cached value.
     */
    public static String getUserAgent(Context context) {
        if (userAgent == null && context != null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        }
        return userAgent == null ? System.getProperty("http.agent", "Android") : userAgent;
    }
}
