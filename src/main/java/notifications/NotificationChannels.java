package notifications;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification channels (API 26 and above).
 */
public class NotificationChannels {

    @TargetApi(26)
    public static void createChannel(Context context, NotificationManager notificationManager, String id, String name, String description) {
        NotificationChannel channel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription(description);
        notificationManager.createNotificationChannel(channel);
    }
}
