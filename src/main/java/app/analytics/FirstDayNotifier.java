/*
 * Schedules a local notification after the first launch through WorkScheduler, using status
 * parameters to decide whether to schedule it and to set its text and its delay in minutes.
 */
package app.analytics;

import android.content.Context;

import androidx.work.Data;

import com.fendevik.nabd.model.StatusWithParam;
import com.fendevik.nabd.support.notificationsWorkManager.worker.FirstDayWork;

import app.ads.scheduler.WorkScheduler;
import app.log.AppLogger;
import work.PeriodicWorkRequest;

import java.util.concurrent.TimeUnit;

public class FirstDayNotifier {
    private static final String TAG = "h";

    /**
     * Packs the message into WorkManager Data under the key FIRST_DAY_LOCAL_NOTIFICATION_MSG_KEY.
     */
    public static Data buildInputData(String message) {
        Data.Builder builder = new Data.Builder();
        builder.putString("FIRST_DAY_LOCAL_NOTIFICATION_MSG_KEY", message);
        return builder.build();
    }

    public static void scheduleFirstDayNotification(Context context, StatusWithParam statusWithParam) {
        AppLogger.logInfo(TAG, "setFirstDayLocalNotif: ");
        // Cancelling the unique name first means each call replaces any earlier schedule; when the
        // status is null or its flag is not "1", nothing is left scheduled.
        WorkScheduler.getInstance(context).cancel("FIRST_DAY_LOCAL_NOTIFICATION_KEY");

        if( statusWithParam != null && statusWithParam.getFirstDayLocalNotif() != null &&
                statusWithParam.getFirstDayLocalNotif().equals("1") ) {
            // A null or empty message keeps the built-in default text.
            String msg = "Favori kaynaklarınızı seçin ve en son haberleri takip edin";
            if (statusWithParam.getFirstDayLocalNotifMsg() != null && !statusWithParam.getFirstDayLocalNotifMsg().isEmpty()) {
                msg = statusWithParam.getFirstDayLocalNotifMsg();
            }
            // The delay defaults to 90 minutes when it is absent or empty. A non-numeric value
            // makes Long.parseLong throw NumberFormatException out of this method, after the
            // earlier schedule has already been cancelled.
            String time = "90";
            if( statusWithParam.getFirstDayLocalNotifDelay() != null && !statusWithParam.getFirstDayLocalNotifDelay().isEmpty() ) {
                time = statusWithParam.getFirstDayLocalNotifDelay();
            }
            WorkScheduler.getInstance(context).enqueue(
                    new PeriodicWorkRequest.Builder()
                            .setUniqueName("FIRST_DAY_LOCAL_NOTIFICATION_KEY")
                            .setTimeUnit(TimeUnit.MINUTES)
                            .setInterval(
                                Long.parseLong(time)
                            )
                            .setInputData( FirstDayNotifier.buildInputData( msg ) )
                            .setWorker(FirstDayWork.class)
                    .build()
            );
        }
    }
}
