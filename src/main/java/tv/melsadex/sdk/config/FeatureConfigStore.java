package tv.melsadex.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import tv.melsadex.utils.Logger;

/**
 * Local storage for feature config (FeatureEntry list)
 */
class FeatureConfigStore {
    private final static String TAG = "ActiveFeatureConfig";

    private Context context;
    private List<FeatureEntry> features;

    /**
     * Initialise the config store context
     */
    FeatureConfigStore(Context context) {
        this.context = context;

        // Load stored features if exist
        this.features = this.loadStoredFeatures();

        // If no local stored config, take the default one
        if(this.features == null) {
            // loadStoredFeatures returns null only with no context or nothing stored; a stored
            // value that fails to parse yields a possibly empty list, and the defaults are not
            // applied.
            this.features = DefaultFeatures.defaultFeatures();
        }
    }

    /**
     * Get the list of features
     * @return List<FeatureEntry>
     */
    List<FeatureEntry> getFeatures() {
        // The constructor and update always leave a non-null list; this guard only makes sure the
        // result is never null.
        if(this.features == null) {
            this.features = new ArrayList<>();
        }
        return this.features;
    }

    /**
     * Desrialize the remote config if it has the good format
     * @param jsonString Remote JSON config as a String
     */
    void update(String jsonString) {
        // Null means empty or malformed input, and then the current and stored features stay
        // unchanged. An empty featureAndroid object gives an empty list, which is saved and
        // replaces every feature, defaults included.
        List<FeatureEntry> list = this.parseRemoteConfig(jsonString);
        if (list != null) {
            // apply writes asynchronously, so the saved value may not be on disk yet when update
            // returns.
            this.saveFeatures(list);
            this.features = list;
        }
    }

    /* Private */
    private List<FeatureEntry> loadStoredFeatures() {
        if (this.context == null) {
            return null;
        }

        // Get the stored shared preferences
        SharedPreferences preferences = this.context.getSharedPreferences("MelsadexActiveFeatureConfigFile", Context.MODE_PRIVATE);
        // File and key names must match saveFeatures.
        String jsonArray = preferences.getString("MelsadexActiveFeatureConfigKey", null);
        if (TextUtils.isEmpty(jsonArray)) {
            return null;
        }

        List<FeatureEntry> list = new ArrayList<>();
        Gson gson = new Gson();

        try {
            // Try to parse the json array
            JsonReader jsonReader = new JsonReader(new StringReader(jsonArray));
            JsonParser jsonParser = new JsonParser();
            JsonElement rootElement = jsonParser.parse(jsonReader);
            for (JsonElement jsonElement : rootElement.getAsJsonArray()) {
                // Deserialize the stored entry
                FeatureEntry entry = gson.fromJson(jsonElement, FeatureEntry.class);
                // Add the feature to the active list if it has a name
                if (entry != null && entry.name != null) {
                    // Entries without a name are dropped. An entry that fails to deserialize
                    // throws and ends the loop, keeping those already added.
                    list.add(entry);
                }
            }
            jsonReader.close();
        } catch (Exception e) {
            // A failure still returns the entries read so far, possibly none, never null.
            Logger.d(TAG, "Could not parse stored config: " + e);
        }

        return list;
    }

    private void saveFeatures(List<FeatureEntry> list) {
        if (list == null || this.context == null) {
            return;
        }
        //Parse the list to JSON before saving
        Gson gson = new Gson();
        String jsonArray = gson.toJson(list);

        //Create Shared Preference instance
        SharedPreferences preferences = context.getSharedPreferences("MelsadexActiveFeatureConfigFile", Context.MODE_PRIVATE);
        //Save the JSON
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("MelsadexActiveFeatureConfigKey", jsonArray);
        editor.apply();
    }

    /**
     * Parse a remote JSON config as a map of features associated to a map of version-boolean
     * Example of a valid config :
     * {
     *  "featureAndroid" : {
     *     "VPAID" : {
     *          "2.1.0" : true,
     *          "2.1.3" : false
     *      }
     *  }
     * }
     *
     * Return a list of FeatureEntry (one feature per entry) that match the actual version name code to the most recente
     * @param jsonString Remote JSON config as a String
     * @return List<FeatureEntry> features
     */
    private List<FeatureEntry> parseRemoteConfig(String jsonString) {
        List<FeatureEntry> list = null;

        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            // Extract the feature object
            JSONObject rootObject = new JSONObject(jsonString);
            // A missing featureAndroid, or a feature value that is not an object, throws and
            // rejects the whole config.
            JSONObject featuresObject = rootObject.getJSONObject("featureAndroid");

            // Extract all the features
            Iterator<String> featuresIterator = featuresObject.keys();
            list = new ArrayList<>();

            while (featuresIterator.hasNext()) {
                String featureName = featuresIterator.next();
                JSONObject versionsObject = featuresObject.getJSONObject(featureName);
                Iterator<String> versionsIterator = versionsObject.keys();

                // Keeps the longest matching filter, ignoring a trailing '*', so the most specific
                // one wins. For 2.4.2, "2.*" counts 2, "2.4.*" counts 4 and "2.4.2" counts 5, so
                // "2.4.2" is chosen in any key order.
                int minLength = -1;
                FeatureEntry entry = null;
                // Parse the versions
                while(versionsIterator.hasNext()) {
                    String versionString = versionsIterator.next();
                    int length = versionString.length();
                    // An empty version key makes substring(-1) throw, which rejects the whole
                    // config.
                    if(versionString.substring(length - 1).equals("*")) {
                        length--;
                    }
                    // The version matched against is fixed to "2.4.2". Strict less-than keeps the
                    // first key iterated when two filters have equal length.
                    if ((minLength < length) && this.matchesVersion("2.4.2", versionString)) {
                        minLength = length;
                        // getBoolean throws when the value cannot be read as a boolean, and the
                        // catch then discards the whole list.
                        entry = new FeatureEntry(featureName, versionsObject.getBoolean(versionString));
                    }
                }

                // A feature with no matching version is left out, so isFeatureEnabled reports
                // false for it.
                if (entry != null && entry.name != null) {
                    list.add(entry);
                }
            }
        } catch (Exception e) {
            Logger.d(TAG, "Could not parse remote config: " + e);
            list = null;
        }

        return list;
    }

    /**
     * Test if a given application version matches the filter to check if is active or not
     * Support the version matching using the character '*' as a marker to ignore the remaining version levels.
     * Example with versionString = "2.1.3" :
     * -"2.*" => true
     * -"2.1.3" => true
     * -"2" => false
     * -"2.3" => false
     * -"2.3.*" => false
     *
     * @param version current version String as "MAJOR.MINOR.BUILD"
     * @param filter String to match the version for the feature
     * @return boolean
     */
    private boolean matchesVersion(String version, String filter) {
        // '*' works only as a whole part: "2.4*" splits into "2" and "4*", and "4*" never equals
        // "4".
        String[] versionParts = version.split("\\.");
        String[] filterParts = filter.split("\\.");

        return matchesVersionParts(versionParts, filterParts);
    }

    /**
     * Recursive method to explore both version and filter arrays to match the version
     * @return boolean
     */
    private boolean matchesVersionParts(String[] versionParts, String[] filterParts) {
        if(filterParts.length == 0 || versionParts.length == 0) {
            return false;
        } else if (filterParts.length == 1 && (filterParts[0].equals("*") || (filterParts[0].equals(versionParts[0]) && versionParts.length == 1))) {
            return true;
        } else if(filterParts[0].equals(versionParts[0])) {
            return matchesVersionParts(Arrays.copyOfRange(versionParts, 1, versionParts.length), Arrays.copyOfRange(filterParts, 1, filterParts.length));
        } else {
            return false;
        }
    }
}
