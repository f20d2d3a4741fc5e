/*
 * Counts how often each video category is opened, keeping the counts as a JSON map in the default
 * SharedPreferences, and restarts that tally once a session of a stored number of hours has
 * passed. recordView loads the map, bumps one entry and writes it back. getCategoryCount reads an
 * entry and, if the session has expired, wipes the map and starts a new session. The dateFormat
 * field is only created by reset(), so reset must run before recordView, getCategoryCount or any
 * session check. getCount and increment work on a separate in-memory map that is never saved.
 */
package app.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;

public class CategoryUsageTracker {
    /**
     * Eagerly created shared instance returned by getInstance.
     */
    private static final CategoryUsageTracker sharedInstance = new CategoryUsageTracker();
    /**
     * In-memory counts used only by getCount and increment; reset replaces this with an empty map.
     */
    private Hashtable<String, Integer> categoryCounts = new Hashtable<>();
    private DateFormat dateFormat;

    /**
     * Reads the persisted JSON under the counts key, defaulting to "{}" so a first run yields an
     * empty map. Gson needs the TypeToken to produce a Hashtable of String to Integer rather than
     * a raw map.
     */
    private Hashtable<String, Integer> loadCategoryCounts(Context context){
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);

        String data = sharedPreferences.getString("OPEN_VIDEO_LIST_BY_CATEGORY_COUNT", "{}");
        Gson gson = new Gson();
        Type type = new TypeToken<Hashtable<String, Integer>>() {}.getType();
        Hashtable<String, Integer> categoryCounts = gson.fromJson(data, type);

        return categoryCounts;
    }

    public static CategoryUsageTracker getInstance() {
        return sharedInstance;
    }

    /**
     * Returns 1 for an unseen category, the same value as for a category seen once.
     */
    public int getCount(String categoryId){
        if (categoryCounts.containsKey(categoryId))
            return categoryCounts.get(categoryId);
        else
            return 1;
    }

    public int getCategoryCount(Context context, String categoryId){
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);

        // The interval is stored as a string of whole hours, with "12" as the default.
        String sessionInterval = sharedPreferences.getString("OPEN_FEED_REST_INTERVAL", "12");

        Hashtable<String, Integer> categoryCounts = loadCategoryCounts(context);

        // On expiry the stored map is replaced by one holding only this category at 1, and the
        // start time moves to now, so the next session counts from this open. A missing or
        // unparsable start time never counts as expired.
        if (isSessionExpired(context, "OPEN_VIDEO_LIST_BY_CATEGORY_SESSION_START_TIME", sessionInterval)) {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("OPEN_VIDEO_LIST_BY_CATEGORY_COUNT", "{}");
            editor.putString("OPEN_VIDEO_LIST_BY_CATEGORY_SESSION_START_TIME", dateFormat.format(new Date()));
            editor.apply();

            Hashtable<String, Integer> categoryCounts2 = new Hashtable<String, Integer>();

            categoryCounts2.put(categoryId, 1);

            saveCategoryCounts(context, categoryCounts2);

            return 1;
        } else if (categoryCounts.containsKey(categoryId)) {
            return categoryCounts.get(categoryId);
        } else {
            return 1;
        }
    }

    /**
     * Only touches the in-memory map; nothing is written to preferences.
     */
    public void increment(String category){
        if (categoryCounts.containsKey(category)) {
            int count = categoryCounts.get(category);
            count += 1;

            categoryCounts.put(category, count);
        } else {
            categoryCounts.put(category, 1);
        }
    }

    /**
     * Serialises whatever map it receives with Gson and overwrites the stored counts. apply()
     * updates the in-memory preferences at once and writes to disk in the background.
     */
    private void saveCategoryCounts(Context context, Object object){
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Gson gson = new Gson();
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putString("OPEN_VIDEO_LIST_BY_CATEGORY_COUNT", gson.toJson(object));
        editor.apply();
    }

    public void recordView(Context context, String categoryId){
        Context appContext = context.getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);

        // If session start time empty, record now...

        String sessionStartTime = sharedPreferences.getString("OPEN_VIDEO_LIST_BY_CATEGORY_SESSION_START_TIME", "");

        // Without a start time, isSessionExpired could never report expiry, because parsing the
        // empty string fails.
        if (sessionStartTime.isEmpty()) {
            SharedPreferences.Editor editor = sharedPreferences.edit();

            editor.putString("OPEN_VIDEO_LIST_BY_CATEGORY_SESSION_START_TIME", dateFormat.format(new Date()));
            editor.apply();
        }

        Hashtable<String, Integer> categoryCounts = loadCategoryCounts(context);

        if (categoryCounts.containsKey(categoryId)) {
            int count = categoryCounts.get(categoryId);

            categoryCounts.put(categoryId, (count + 1));
        } else {
            categoryCounts.put(categoryId, 1);
        }

        saveCategoryCounts(context, categoryCounts);
    }

    private boolean isSessionExpired(Context context, String key, String sessionInterval){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // A non-numeric interval throws NumberFormatException here, outside the try, so it reaches
        // the caller.
        long sessionInHours = Long.parseLong(sessionInterval);

        try {
            String sessionStartTime = sharedPreferences.getString(key, "");
            Date date = dateFormat.parse(sessionStartTime);
            long difference = new Date().getTime() - date.getTime();

            // With the default of 12 hours, the threshold is 12 × 3600 × 1000 = 43,200,000 ms; a
            // start time exactly that old already counts as expired.
            if (difference >= sessionInHours * 3600L * 1000L)
                return true;
        } catch (ParseException e) {
            // An empty or malformed start time lands here, and the session is treated as still
            // running.
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Besides clearing the in-memory map, this creates the date format used for session times. Its
     * fixed English locale means formatting and parsing do not vary with the device locale.
     */
    public void reset(){
        categoryCounts = new Hashtable<String, Integer>();
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    }
}
