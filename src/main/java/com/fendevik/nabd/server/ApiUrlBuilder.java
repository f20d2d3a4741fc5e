/*
 * Appends a standard set of query parameters to an API request URL, such as user id, app and
 * device details, screen size in dp, request time, login profile, time zone and display settings.
 * Each parameter is added only when its key is not already found in the URL. Values come from the
 * default shared preferences, the private "Settings" preferences, Build constants and application
 * singletons. Identifier and profile fields are added only when the application reports user
 * consent. Partway through, signRequest parses the URL built so far with parseQuery to pick out a
 * source or category id for the request hash.
 */
package com.fendevik.nabd.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.fendevik.nabd.client.application.GdprApplication;
import com.fendevik.nabd.client.application.NabdApplication;
import com.fendevik.quarafen.R;

import ads.config.AdConfigHolder;
import app.config.AppConfig;
import app.log.NightModeHelper;
import app.util.FrontingUtils;
import app.util.FormatUtils;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class ApiUrlBuilder {
    /**
     * Builds the request hash as the MD5 hex of the Android ID, the stored USER_ID (default "0"),
     * the source id and the category id, concatenated in that order with a fixed suffix. At most
     * one of source or category is filled, chosen by which endpoint name the URL contains; for any
     * other URL both stay empty. Example: a category URL with cat_id=5 and USER_ID 42 hashes
     * androidId + "42" + "" + "5" + suffix.
     */
    private static String signRequest(Context context, String url) {
        String sourceId = "";
        String category = "";
        try {
            // Only the first value of each key is used below. If parsing throws, both ids stay
            // empty, because sourceId is assigned only after a successful parse.
            Map<String, List<String>> params = parseQuery(new URL(url));
            if(url.contains("articles_by_source.php")){
                List<String> sourceIds = params.get("source_id");
                List<String> sourceIdNames = params.get("screen_name");
                // The first value can itself be null when the URL has source_id with no value,
                // since parseQuery stores null for those; the check below treats that like a
                // missing id.
                String source = sourceIds != null ? sourceIds.get(0) : "";
                String screenName = sourceIdNames != null ? sourceIdNames.get(0) : "";
                // Fall back to the screen name when no usable source id was given
                if(source==null || source.length()<=0 || source.equals("0")){
                    // Example: source_id=0&screen_name=abc gives sourceId "abc", while source_id=0
                    // alone gives an empty id.
                    if(screenName!=null && screenName.length()>0)
                        source = screenName;
                    else
                        source = "";
                }
                sourceId = source;
            }else if(url.contains("articles_by_category.php")){
                List<String> ct = params.get("cat_id");
                if(ct!=null)
                    category = ct.get(0);
                // An empty, value-less or "0" cat_id counts as no category, so cat_id=0 and no
                // cat_id produce the same hash.
                if(category==null || category.length()<=0 || category.equals("0"))
                    category="";
            }
        } catch (Exception e) {
            e.printStackTrace();
            category = "";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String userID = prefs.getString("USER_ID","0");
        return FormatUtils.md5Hex(Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID) + userID + sourceId + category + "YOUR_HASH_SALT");
    }

    /**
     * Splits the URL's query on '&' into a map from decoded key to every value given for it,
     * keeping first-seen key order and the original value order. A pair with no '=' (or starting
     * with '=') keeps its raw, undecoded text as the key and gets a null value, as does a key
     * whose '=' has nothing after it. Example: "a=1&a=2&b" gives {a:[1,2], b:[null]}. The URL must
     * have a query part, since getQuery returns null without one.
     */
    public static Map<String, List<String>> parseQuery(URL url) throws UnsupportedEncodingException {
        final Map<String, List<String>> query_pairs = new LinkedHashMap<>();

        final String[] pairs = url.getQuery().split("&");
        for (String pair : pairs) {
            final int idx = pair.indexOf("=");
            final String key = idx > 0 ? URLDecoder.decode(pair.substring(0, idx), "UTF-8") : pair;
            if (!query_pairs.containsKey(key)) {
                query_pairs.put(key, new LinkedList<String>());
            }
            final String value = idx > 0 && pair.length() > idx + 1 ? URLDecoder.decode(pair.substring(idx + 1), "UTF-8") : null;
            query_pairs.get(key).add(value);
        }
        return query_pairs;
    }

    /**
     * Returns the URL with each missing common parameter appended, or returns it unchanged when
     * the context is null. Presence tests are plain substring checks on the URL, and most look for
     * the key with a leading '&', so they match only keys that follow another parameter. Every
     * parameter after user_id is joined with '&', so the URL is expected to already contain its
     * '?'. The method is synchronized on the class, so concurrent callers build URLs one at a
     * time.
     */
    public synchronized static String addCommonParams(String url, Context con) {
        if (con != null) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(con);
            String userID = "";
            String hash = "";

            SharedPreferences settings = con.getSharedPreferences("Settings", Context.MODE_PRIVATE);
            // The application context must be a GdprApplication. Its consent flag gates sn, age,
            // gender, nationality, the advertising id and the social profile fields below.
            GdprApplication app = (GdprApplication) con.getApplicationContext();


            if (!url.contains("user_id=")) {
                userID = prefs.getString("USER_ID", "0");
                // NabdApplication's current user id is updated only on this branch, so a URL that
                // already carries user_id leaves it unchanged.
                NabdApplication.getInstance().setCurrentUserId(userID);
                // Example: "list.php?" becomes "list.php?&user_id=7", which the replace turns into
                // "list.php?user_id=7", while "list.php?a=1&" becomes "list.php?a=1&user_id=7".
                if (url.substring(url.length() - 1).equals("&")) {
                    url += "user_id=" + prefs.getString("USER_ID", "0");
                } else {
                    url += "&user_id=" + prefs.getString("USER_ID", "0");
                }
                url = url.replace("?&user_id", "?user_id");
            }
            if(!url.contains("&account_id=")){
                AdConfigHolder holder = AdConfigHolder.INSTANCE;
                // account_id is left out entirely when no ad provider is set; otherwise its value
                // comes from the provider, with an empty default.
                if (holder.getProvider() != null) {
                    url = url + "&account_id=" + holder.getProvider().getValue(con, "accountId", "", String.class);
                }
            }
            if (!url.contains("app_version=")) {
                url += "&app_version=4.9";
            }
            if (!url.contains("device=")) {
                url += "&device=1";
            }


            if (!url.contains("&sn=") && app.hasUserConsent()) {
                url += "&sn=" + Settings.Secure.getString(con.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            }
            if (!url.contains("&t=")) {
                if (con.getResources().getBoolean(R.bool.isTablet))
                    url += "&t=1";
                else
                    url += "&t=0";
            }

            if (!url.contains("salt=")) {
                url += "&salt=" + prefs.getString("SALT", "0");
            }

            // The hash is taken here, after user_id and salt and before the screen and
            // request-time fields. signRequest reads only the source and category parameters from
            // the URL.
            if (!url.contains("hash=")) {
                hash = signRequest(con, url);
                url += "&hash=" + hash;
            }

            // Pixels are converted to dp by dividing by the display density and truncating.
            // Example: 1080x2340 px at density 3.0 gives w=360, h=780.
            WindowManager window = (WindowManager) con.getSystemService(Context.WINDOW_SERVICE);
            Display display = window.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float density = con.getResources().getDisplayMetrics().density;
            int hDP = (int) (outMetrics.heightPixels / density);
            int wDP = (int) (outMetrics.widthPixels / density);
            // In landscape the values swap, so w stays the short side: a 2340x1080 landscape
            // display at density 3.0 has hDP=360 and wDP=780, and still sends w=360, h=780. These
            // two parameters have no presence check and are appended on every call.
            if (con.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                url += "&w=" + wDP;
                url += "&h=" + hDP;
            } else {
                url += "&w=" + hDP;
                url += "&h=" + wDP;
            }

            if (!url.contains("&r=")) {
                // The request time is in epoch milliseconds and is stored on NabdApplication as
                // the last request time only when r was absent.
                long requestTime = new Date().getTime();
                url += "&r=" + requestTime;
                NabdApplication.getInstance().setLastRequestTime(String.valueOf(requestTime));
            }

            // Age defaults to an empty string, while gender and nationality default to "0".
            if (!url.contains("&age=") && app.hasUserConsent())
                url += "&age=" + prefs.getString("AGE", "");
            if (!url.contains("&gender=") && app.hasUserConsent())
                url += "&gender=" + prefs.getString("GENDER", "0");
            if (!url.contains("&nationality=") && app.hasUserConsent())
                url += "&nationality=" + prefs.getString("NATIONALITY", "0");

            if (!url.contains("&ty=")) {
                url += "&ty=" + FrontingUtils.generateTestToken(con);
            }

            if (!url.contains("&u_id=")) {
                url += "&u_id=" + prefs.getString("U_PUSH_ID", "");
            }

            if (!url.contains("&token=")) {
                url += "&token=" + prefs.getString("PUSH_TOKEN", "");
            }

            if (!url.contains("&os_v")) {
                url += "&os_v=" + Build.VERSION.RELEASE;
            }
            // Build strings are URL-encoded because they may contain spaces or symbols. If
            // encoding throws, the parameter is omitted.
            if (!url.contains("&brand=")) {
                try {
                    url += "&brand=" + URLEncoder.encode(Build.BRAND, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!url.contains("&manufacturer=")) {
                try {
                    url += "&manufacturer=" + URLEncoder.encode(Build.MANUFACTURER, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!url.contains("&model=")) {
                try {
                    url += "&model=" + URLEncoder.encode(Build.MODEL, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!url.contains("&product=")) {
                try {
                    url += "&product=" + URLEncoder.encode(Build.PRODUCT, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Google Advertising ID (GAID)
            if (!url.contains("&z0z0=") && app.hasUserConsent()) {
                // fetchAdvertisingId is called while the stored id is still "0". The id sent is
                // then re-read from the preference, so it stays "0" unless that call has stored
                // one by then.
                if (settings.getString("googleAdvertisingId", "0").equals("0")) {
                    FrontingUtils.fetchAdvertisingId(con);
                }
                url += "&z0z0=" + settings.getString("googleAdvertisingId", "0");
            }

            // limit_ad is not consent-gated and defaults to "0".
            if (!url.contains("&limit_ad=")) {
                url += "&limit_ad=" + settings.getString("limitedGoogleAdvertisingId", "0");
            }
            // This parameter and the similar constant flags below are sent as 0 whenever absent.
            if (!url.contains("&google=")) {
                url += "&google=" + 0;
            }

            if (!url.contains("&mobo=")) {
                url += "&mobo=0";
            }
            if (!url.contains("&hua=")) {
                url += "&hua=0";
            }

            if (!url.contains("&right=")) {
                url += "&right=" + NabdApplication.getInstance().getDirectionHelper().getRightValue(con);
            }
            if (!url.contains("&opensooq=")) {
                url += "&opensooq=0";
            }

            // Social fields default to empty, and socialScreenName is set only for twitter logins.
            String socialToken = "";
            String socialID = "";
            String socialName = "";
            String socialEmail = "";
            String socialImage = "";
            String socialBirthday = "";
            String socialScreenName = "";

            // Profile fields are added only when LoggedIn is true. An unrecognised LoginSource
            // leaves every field empty, but they are still appended.
            if (settings.getBoolean("LoggedIn", false)) {
                String loginSource = settings.getString("LoginSource", "0");
                switch (loginSource) {
                    case "facebook":
                        socialToken = "facebook";
                        socialID = settings.getString("fbID", "0");
                        socialName = settings.getString("fbName", "0");
                        socialEmail = settings.getString("fbEmail", "0");
                        socialImage = settings.getString("fbImg", "0");
                        break;
                    case "twitter":
                        socialToken = "twitter";
                        socialID = settings.getString("twitterID", "0");
                        socialName = settings.getString("twitterName", "0");
                        socialEmail = settings.getString("twitterEmail", "0");
                        socialImage = settings.getString("twitterImg", "0");
                        socialScreenName = settings.getString("twitterScreenName", "0");
                        break;
                    case "google":
                        socialToken = "google";
                        socialID = settings.getString("googleID", "0");
                        socialName = settings.getString("googleName", "0");
                        socialEmail = settings.getString("googleEmail", "0");
                        socialImage = settings.getString("googleImg", "0");
                        break;
                    case "email":
                        socialToken = "email";
                        socialID = settings.getString("userEmail", "0");
                        socialName = settings.getString("userFullName", "0");
                        socialEmail = settings.getString("userEmail", "0");
                        socialImage = settings.getString("userImageURL", "0");
                        break;
                }

                // social is the only profile field not gated by consent.
                if (!url.contains("&social=")) {
                    try {
                        url += "&social=" + URLEncoder.encode(socialToken, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (!url.contains("&social_account_id=") && app.hasUserConsent()) {
                    try {
                        url += "&social_account_id=" + URLEncoder.encode(socialID, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (!url.contains("&social_fullname=") && app.hasUserConsent()) {
                    try {
                        url += "&social_fullname=" + URLEncoder.encode(socialName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (!url.contains("social_email=") && app.hasUserConsent()) {
                    try {
                        url += "&social_email=" + URLEncoder.encode(socialEmail, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (!url.contains("&social_image=") && app.hasUserConsent()) {
                    try {
                        url += "&social_image=" + URLEncoder.encode(socialImage, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (!url.contains("&social_birthday=") && app.hasUserConsent()) {
                    try {
                        url += "&social_birthday=" + URLEncoder.encode(socialBirthday, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                if (!url.contains("&social_screen=") && app.hasUserConsent()) {
                    try {
                        url += "&social_screen=" + URLEncoder.encode(socialScreenName, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }

            // night is 1 for dark mode. On Android Q and later it comes from the system; otherwise
            // it comes from the stored night mode, where only the value 2 maps to 1.
            if (!url.contains("&night="))
                try {
                    int nightMode = 0;
                    if (NightModeHelper.isAndroidQOrLater()) {
                        nightMode = NightModeHelper.isDarkMode(con) ? 1 : 0;
                    } else {
                        nightMode = NightModeHelper.getNightModeFromPrefs(settings);
                        nightMode = nightMode == 2 ? 1 : 0;
                    }
                    url += "&night=" + URLEncoder.encode(String.valueOf(nightMode), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


            if (!url.contains("&ipk=")) {
                try {
                    url += "&ipk=" + URLEncoder.encode(FrontingUtils.getInstallerPackage(con), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            if (!url.contains("&signature=")) {
                try {
                    url += "&signature=" + URLEncoder.encode(FrontingUtils.getAppSignatureHash(con), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            if (!url.contains("&cs_c="))
                try {
                    // cs_c defaults to 1 when SpecialFeedCount was never stored.
                    url += "&cs_c=" + settings.getInt("SpecialFeedCount", 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            // tz sends the zone ID unencoded, such as "Asia/Riyadh". tz_offset sends the short
            // standard-time name, such as "GMT+03:00", URL-encoded so that '+' survives; the
            // standard name is used even during daylight time.
            TimeZone tz = TimeZone.getDefault();
            if (!url.contains("&tz="))
                try {
                    url += "&tz=" + tz.getID();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (!url.contains("&tz_offset="))
                try {
                    url += "&tz_offset=" + URLEncoder.encode(tz.getDisplayName(false, TimeZone.SHORT), "UTF-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (!url.contains("&aps="))
                try {
                    // An unset or negative VIDEO_AUTO_PLAY sends an empty aps. Otherwise the value
                    // is the stored setting.
                    if (settings.getInt("VIDEO_AUTO_PLAY", -1) < 0)
                        url += "&aps=";
                    else
                        url += "&aps=" + settings.getInt("VIDEO_AUTO_PLAY", -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (!url.contains("&conT="))
                try {
                    // conT follows the same rule as aps: a negative AppConfig.pendingPosition
                    // sends an empty value, otherwise the number is sent.
                    if (AppConfig.pendingPosition < 0)
                        url += "&conT=";
                    else
                        url += "&conT=" + AppConfig.pendingPosition;
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return url;
    }
}
