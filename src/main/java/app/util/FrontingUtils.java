package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fendevik.nabd.client.application.NabdApplication;
import com.fendevik.nabd.server.ConnectivityChecker;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.material.tabs.TabLayout;

import app.config.AppConfig;
import app.encoding.PackageSignatureHasher;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The server settings (base URL, fronting and pinning, read from the default preferences, where
 * the start command and the tests put the stand-in's address), and small helpers for ids, text,
 * sizes and views.
 */
public class FrontingUtils {

    /** The news server when no "base_url" preference is set. */
    public static final String DEFAULT_BASE_URL = "https://newsportal.example";

    // ---- server address, fronting and pinning settings ----

    public static String getBaseUrl(SharedPreferences prefs) {
        return prefs.getString("base_url", DEFAULT_BASE_URL);
    }

    /** The push service's address; the news server unless "service_url" names another. */
    public static String getServiceUrl(SharedPreferences prefs) {
        return prefs.getString("service_url", getBaseUrl(prefs));
    }

    public static boolean isCloudFrontingEnabled(SharedPreferences prefs) {
        return prefs.getString("cloud_fronting", "0").equals("1");
    }

    public static boolean isDirectPinningEnabled(SharedPreferences prefs) {
        return prefs.getString("direct_pinning", "0").equals("1");
    }

    public static boolean isDomainFrontingPinningEnabled(SharedPreferences prefs) {
        return prefs.getString("fronting_pinning", "0").equals("1");
    }

    /** True when a direct domain is set and the request's host is another one. */
    public static boolean hasDomainChanged(String host, SharedPreferences prefs) {
        String direct = prefs.getString("direct_domain", "");
        return !direct.isEmpty() && !direct.equals(host);
    }

    /** True when a country fronting address is set and the request's host is another one. */
    public static boolean hasIpChanged(String host, SharedPreferences prefs) {
        String address = prefs.getString("country_fronting_ip", "");
        return !address.isEmpty() && !address.equals(host);
    }

    public static URL rewriteUrlWithDirect(URL url, SharedPreferences prefs) {
        return withHost(url, prefs.getString("direct_domain", url.getHost()));
    }

    public static URL rewriteUrlWithFronting(URL url, SharedPreferences prefs) {
        return withHost(url, prefs.getString("country_fronting_ip", url.getHost()));
    }

    private static URL withHost(URL url, String host) {
        try {
            return new URL(url.getProtocol(), host, url.getPort(), url.getFile());
        } catch (MalformedURLException e) {
            return url;
        }
    }

    /** The Host header sent while cloud fronting. */
    public static String getFrontHost(SharedPreferences prefs) {
        return prefs.getString("front_host", "");
    }

    /** The Host header sent while fronting through a country address. */
    public static String getCountryFrontingHost(SharedPreferences prefs) {
        return prefs.getString("country_fronting_host", "");
    }

    /** "1" when the Host header is added while fronting. */
    public static String getAddHostWhileFronting(SharedPreferences prefs) {
        return prefs.getString("add_host_while_fronting", "1");
    }

    /** "1" when fronting connects to the address itself, over plain HTTP. */
    public static String getUseIpAddress(SharedPreferences prefs) {
        return prefs.getString("use_ip_address", "0");
    }

    // Pins are kept as comma-separated lists: base64 SHA-256 key hashes for OkHttp, and the key
    // hashes that the HttpClient fallback checks.
    public static String[] getFrontingPins(SharedPreferences prefs) {
        return pins(prefs.getString("fronting_pins", ""));
    }

    public static String[] getHttpClientFrontingPins(SharedPreferences prefs) {
        return pins(prefs.getString("http_client_fronting_pins", ""));
    }

    public static String[] getCountryPins(SharedPreferences prefs, int index) {
        return pins(prefs.getString("country_pins" + index, ""));
    }

    public static String[] getHttpClientCountryPins(SharedPreferences prefs, int index) {
        return pins(prefs.getString("http_client_country_pins" + index, ""));
    }

    /** The pins of the host that the URL names, from the "direct_pins_<host>" setting. */
    public static String[] getDirectPins(String url) {
        String host;
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            host = "";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(NabdApplication.getInstance());
        return pins(prefs.getString("direct_pins_" + host, ""));
    }

    private static String[] pins(String list) {
        return splitToList(list, ",").toArray(new String[0]);
    }

    // ---- values sent with every request ----

    /** A token made once for this installation and kept. */
    public static String generateTestToken(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String token = prefs.getString("TEST_TOKEN", "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("TEST_TOKEN", token).apply();
        }
        return token;
    }

    /**
     * Reads the advertising id in the background and keeps it in the "Settings" file
     * (googleAdvertisingId, limitedGoogleAdvertisingId), where the requests read it.
     */
    public static void fetchAdvertisingId(final Context context) {
        final Context app = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
                    app.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit()
                            .putString("googleAdvertisingId", info.getId() == null ? "0" : info.getId())
                            .putString("limitedGoogleAdvertisingId", info.isLimitAdTrackingEnabled() ? "1" : "0")
                            .apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static String getInstallerPackage(Context context) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? "" : installer;
    }

    public static String getAppSignatureHash(Context context) {
        return PackageSignatureHasher.computeSignatureHash(context, context.getPackageName());
    }

    /**
     * The feed's YouTube key as it comes; the app does not decode it.
     */
    public static String decodeOrFallback(String value) {
        return value;
    }

    // ---- Facebook picture tokens ----

    public static void saveFbTokenType(Activity activity, String type) {
        activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("fbTokenType", type).apply();
    }

    public static void saveFbServerToken(Activity activity, String token) {
        activity.getSharedPreferences("Settings", Context.MODE_PRIVATE).edit().putString("fbServerToken", token).apply();
    }

    public static String addFacebookToken(Activity activity, String url) {
        return appendFacebookToken(activity, url, false);
    }

    /**
     * Appends the server's token to a Facebook picture URL; with whenTypeSet, only when the feed
     * named a token type.
     */
    public static String appendFacebookToken(Activity activity, String url, boolean whenTypeSet) {
        SharedPreferences settings = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        String token = settings.getString("fbServerToken", "");
        if (url == null || !url.contains("facebook.com") || token.isEmpty()
                || (whenTypeSet && settings.getString("fbTokenType", "").isEmpty()))
            return url;
        return url + (url.contains("?") ? "&" : "?") + "access_token=" + token;
    }

    // ---- the device and the app ----

    public static boolean isOwnPackage(String packageName) {
        return NabdApplication.getInstance().getPackageName().equals(packageName);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkConnected(Activity activity) {
        return ConnectivityChecker.isNetworkAvailable(activity);
    }

    // ---- text ----

    /** "1234567" gives "1,234,567"; text that is no whole number comes back as it is. */
    public static String addThousandsSeparators(String number) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(number.trim()));
        } catch (Exception e) {
            return number;
        }
    }

    /** The non-empty, trimmed parts; an empty or null text gives an empty list. */
    public static List<String> splitToList(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (text == null)
            return list;
        for (String part : Arrays.asList(text.split(separator))) {
            if (!part.trim().isEmpty())
                list.add(part.trim());
        }
        return list;
    }

    public static boolean containsArabic(String text) {
        if (text == null)
            return false;
        for (int i = 0; i < text.length(); i++) {
            if (Character.UnicodeBlock.of(text.charAt(i)) == Character.UnicodeBlock.ARABIC)
                return true;
        }
        return false;
    }

    // ---- sizes ----

    public static float dpToPx(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float pxToDp(float px, Context context) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    public static float getScreenHeightDp(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels / metrics.density;
    }

    public static float getScreenWidthPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    // ---- drawables and views ----

    /** The background colour, turning to the selector colour while pressed. */
    public static Drawable createPressedSelector(int backgroundColor, int pressedColor) {
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        selector.addState(new int[]{}, new ColorDrawable(backgroundColor));
        return selector;
    }

    /** A rounded button in the given colour ("#RRGGBB" or "RRGGBB"), darker while pressed. */
    public static StateListDrawable createButtonBackground(String color, Context context) {
        int normal;
        try {
            normal = Color.parseColor(color.startsWith("#") ? color : "#" + color);
        } catch (Exception e) {
            normal = Color.DKGRAY;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(normal, hsv);
        hsv[2] *= 0.8f;
        StateListDrawable selector = new StateListDrawable();
        selector.addState(new int[]{android.R.attr.state_pressed}, roundRect(Color.HSVToColor(hsv), context));
        selector.addState(new int[]{}, roundRect(normal, context));
        return selector;
    }

    private static GradientDrawable roundRect(int color, Context context) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(dpToPx(4, context));
        return shape;
    }

    public static boolean isImageLoaded(ImageView imageView) {
        return imageView.getDrawable() != null;
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void showCustomToast(String message, Activity activity) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // ---- the app's fonts ----

    public static void applyFont(TextView textView, boolean bold) {
        textView.setTypeface(bold ? AppConfig.typefaceBold : AppConfig.typefaceRegular);
    }

    public static void applyRegularFont(TextView textView) {
        textView.setTypeface(AppConfig.typefaceRegular);
    }

    /** The tabs' titles in the app's bold font. */
    public static void applyTabStyle(TabLayout tabLayout) {
        ViewGroup tabs = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            for (int j = 0; j < tab.getChildCount(); j++) {
                if (tab.getChildAt(j) instanceof TextView)
                    ((TextView) tab.getChildAt(j)).setTypeface(AppConfig.typefaceBold);
            }
        }
    }
}
