/*
 * Tracks which notification ids are currently posted, in two lists (regular and interaction)
 * stored as JSON strings in the "Settings" shared preferences, and prepares builders so that the
 * combined count stays within a caller-given cap. Each synchronized operation first reloads the
 * lists from preferences, changes them and then writes them back, so preferences hold the state
 * between calls and the list fields are only working copies. prepareNotification evicts the oldest
 * regular id when the cap is reached, records the new id, sets the group and a delete broadcast,
 * and returns the id to post with. removeNotification undoes that bookkeeping. It also gates the
 * runtime notification-permission request on a stored location string.
 */
package app.notifications;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Pair;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.fendevik.nabd.fcm.NotificationDeleteReceiver;

import app.log.AppLogger;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationStore {

    private static final String TAG = NotificationStore.class.getSimpleName();
    private static final String NOTIFICATION_KEY = "NOTIFICATION_KEY";
    private static final String INTERACTION_NOTIFICATION_KEY = "INTERACTION_NOTIFICATION_KEY";

    /**
     * Working copies, replaced by a fresh read from preferences at the start of each add, remove
     * or prepare call.
     */
    private CopyOnWriteArrayList<String> notificationIds;
    private CopyOnWriteArrayList<String> interactionNotificationIds;

    /**
     * Filled lazily from the context's system service on the first prepareNotification call if no
     * caller has set it.
     */
    private NotificationManager notificationManager;

    private static final NotificationStore instance = new NotificationStore();

    private NotificationStore() {
    }

    private CopyOnWriteArrayList<String> deserializeIds(String raw) {
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type, so Gson rebuilds a CopyOnWriteArrayList of
        // strings instead of a raw list.
        Type type = new TypeToken<CopyOnWriteArrayList<String>>() {}.getType();
        return gson.fromJson(raw, type);
    }

    private String serializeIds(CopyOnWriteArrayList<String> ids) {
        Gson gson = new Gson();
        Type type = new TypeToken<CopyOnWriteArrayList<String>>() {}.getType();
        return gson.toJson(ids, type);
    }

    public static NotificationStore getInstance() {
        return instance;
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory preferences at once, so a
     * retrieve right after this call in the same process sees the new list.
     */
    private void saveInteractionNotifications(Context context, CopyOnWriteArrayList<String> referenceList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        AppLogger.logInfo(TAG, "saveInteractionsNotificationsToSharedPref: " + referenceList.size());
        preferencesEditor.putString(INTERACTION_NOTIFICATION_KEY, serializeIds(referenceList));
        preferencesEditor.apply();
    }

    private CopyOnWriteArrayList<String> retrieveInteractionNotifications(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // An empty list is returned when nothing has been saved under the key yet.
        CopyOnWriteArrayList<String> referencesList = new CopyOnWriteArrayList<>();
        String saved = prefs.getString(INTERACTION_NOTIFICATION_KEY, null);
        if (saved != null)
            referencesList = deserializeIds(saved);
        AppLogger.logInfo(TAG, "retrieveInteractionsNotificationsFromSharedPref: " + referencesList.size());

        return referencesList;
    }

    private void saveNotifications(Context context, CopyOnWriteArrayList<String> referenceList) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor preferencesEditor = sharedPreferences.edit();
        AppLogger.logInfo(TAG, "saveNotificationsToSharedPref: " + referenceList.size());
        preferencesEditor.putString(NOTIFICATION_KEY, serializeIds(referenceList));
        preferencesEditor.apply();
    }

    private CopyOnWriteArrayList<String> retrieveNotifications(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        CopyOnWriteArrayList<String> referencesList = new CopyOnWriteArrayList<>();
        String saved = prefs.getString(NOTIFICATION_KEY, null);
        if (saved != null)
            referencesList = deserializeIds(saved);
        AppLogger.logInfo(TAG, "retrieveNotificationsFromSharedPref: " + referencesList.size());

        return referencesList;
    }

    public String getNotificationPermissionLocation(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Returns "1" until a location has been stored.
        return sharedPreferences.getString("NotificationPermissionLocation", "1");
    }

    public void setNotificationPermissionLocation(Context context, String notificationPermissionLocation) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("NotificationPermissionLocation", notificationPermissionLocation).apply();
    }

    /**
     * Returns true only when a system permission dialog was actually requested. That needs all of
     * the following: the location matches the stored one, the API level is 33 or higher, the
     * permission is not granted, and no rationale is pending. In every other case it returns
     * false, including below API 33, where this permission is not requested at runtime.
     */
    public boolean requestNotificationPermission(Activity activity, String location) {
        if (location.equals(getNotificationPermissionLocation(activity))) { // only ask from the stored location
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                    // notification permission already granted
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.POST_NOTIFICATIONS)) {
                    AppLogger.logInfo(TAG, "Requested permission before and user denied...do nothing");
                } else {
                    // The request code comes back to the activity's permission result callback.
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS}, 555);
                    return true;
                }
            }
        }
        return false;
    }

    public void setNotificationManager(NotificationManager notificationManager) {
        this.notificationManager = notificationManager;
    }

    /**
     * Stores ids as strings and skips duplicates, but always saves, even when the list did not
     * change.
     */
    private synchronized void addInteractionNotification(Context context, int notificationId) {
        AppLogger.logInfo(TAG, "addInteractionNotificationWithID: ");
        interactionNotificationIds = retrieveInteractionNotifications(context);
        if (!interactionNotificationIds.contains(String.valueOf(notificationId))) {
            interactionNotificationIds.add(String.valueOf(notificationId));
            AppLogger.logInfo(TAG, "addInteractionNotificationWithID: SIZE: " + interactionNotificationIds.size() + " ID: " + notificationId);
        }
        saveInteractionNotifications(context, interactionNotificationIds);
    }

    private synchronized void removeInteractionNotification(Context context, int notificationId) {
        AppLogger.logInfo(TAG, "removeInteractionNotificationWithID: ");
        interactionNotificationIds = retrieveInteractionNotifications(context);
        // indexOf gives -1 for an unknown id, which the range check below rejects, so nothing is
        // saved in that case.
        int index = interactionNotificationIds.indexOf(String.valueOf(notificationId));

        if (interactionNotificationIds.size() > index && index >= 0) {
            AppLogger.logInfo(TAG, "removeInteractionNotificationWithID: " + "size:" + interactionNotificationIds.size() + " ID: " + notificationId);
            interactionNotificationIds.remove(index);
            saveInteractionNotifications(context, interactionNotificationIds);
        }

    }

    /**
     * Looks in the regular list first and falls back to the interaction list only when the id is
     * not there, so an id present in both is removed from the regular list only.
     */
    public synchronized void removeNotification(Context context, int notificationId) {
        notificationIds = retrieveNotifications(context);
        int index = notificationIds.indexOf(String.valueOf(notificationId));
        if (notificationIds.size() > index && index >= 0) {
            notificationIds.remove(index);
            saveNotifications(context, notificationIds);
        } else {
            removeInteractionNotification(context, notificationId);
        }

    }

    /**
     * Returns the builder with the id to post it under, which can differ from the requested id for
     * regular notifications. A negative maxNotification turns the cap off. Example: max 3, regular
     * ["10","11"], interaction ["20"], new regular id 12. The total of 3 reaches the cap and 12 is
     * not tracked, so 10 is cancelled and dropped, the id becomes 10 and it is appended, giving
     * ["11","10"].
     */
    public synchronized Pair<NotificationCompat.Builder, Integer> prepareNotification(Context context, NotificationCompat.Builder builder, int notificationId, int notificationGrouping, int maxNotification, boolean isInteraction) {
        if (notificationManager == null)
            setNotificationManager((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        // Clears the group and delete intent so that a reused builder carries nothing over from a
        // previous call.
        builder.setGroup(null)
                .setAutoCancel(true)
                .setDeleteIntent(null);

        notificationIds = retrieveNotifications(context);
        interactionNotificationIds = retrieveInteractionNotifications(context);

        if (isInteraction) {
            try {
                // Interaction notifications keep their own id, but eviction still removes the
                // oldest regular one. If the regular list is empty, get(0) throws, the outer catch
                // absorbs it, and the interaction id is still recorded.
                if (maxNotification >= 0 && (notificationIds.size() + interactionNotificationIds.size()) >= maxNotification && !interactionNotificationIds.contains(String.valueOf(notificationId))) {
                    Integer oldestID = Integer.parseInt(notificationIds.get(0));

                    /*
                     * Cancel the oldest notification; it may already be gone, so errors are ignored
                     * */
                    try {
                        notificationManager.cancel(oldestID);
                    } catch (Exception e) {

                    }

                    notificationIds.remove(0);
                    AppLogger.logInfo(TAG, "validateBuilder: List Size after removing: " + notificationIds.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This call reloads and saves the interaction list itself. The regular-list eviction
            // above is persisted only by the save after this branch.
            addInteractionNotification(context, notificationId);
        } else {

            AppLogger.logInfo(TAG, "validateBuilder: initial List Size: " + notificationIds.size());
            AppLogger.logInfo(TAG, "validateBuilder: Interactions initial List Size: " + interactionNotificationIds.size());

            if (maxNotification >= 0) {
                try {
                    // An id that is already tracked is being re-posted, so it does not evict
                    // anything.
                    if ((notificationIds.size() + interactionNotificationIds.size()) >= maxNotification && !notificationIds.contains(String.valueOf(notificationId))) {
                        Integer oldestID = Integer.parseInt(notificationIds.get(0));
                        // the new notification takes over the oldest one's id
                        notificationId = oldestID;

                        /*
                         * Cancel the oldest notification; it may already be gone, so errors are ignored
                         * */

                        try {
                            notificationManager.cancel(oldestID);
                        } catch (Exception ignored) {

                        }
                        notificationIds.remove(0);
                        AppLogger.logInfo(TAG, "validateBuilder: List Size after removing: " + notificationIds.size());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Guards against a duplicate entry when an already tracked id is re-posted.
            if (!notificationIds.contains(String.valueOf(notificationId)))
                notificationIds.add(String.valueOf(notificationId));
            AppLogger.logInfo(TAG, "validateBuilder: Final List Size: " + notificationIds.size());

        }


        // Runs for both branches, so an eviction made in the interaction branch is persisted here
        // too.
        saveNotifications(context, notificationIds);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (notificationGrouping != 0) {
                // The group key is the final id, so notifications share a group only when they
                // share an id.
                builder.setGroup(String.valueOf(notificationId));


            }
        }

        Intent deleteIntent = new Intent(context, NotificationDeleteReceiver.class);
        deleteIntent.setAction("com.fendevik.nabd.fcm.NOTIFICATION_DELETE");
        // Carries the final, possibly reassigned, id rather than the one passed in.
        deleteIntent.putExtra("notificationId", notificationId);

        // The time-based request code gives each call its own PendingIntent. Only two calls in the
        // same millisecond would share one, and then FLAG_UPDATE_CURRENT replaces the older
        // extras. From API 31 on, a mutability flag is required.
        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(context, (int) new Date().getTime(), deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        builder.setDeleteIntent(deletePendingIntent);

        return new Pair(builder, notificationId);
    }
}
