/*
 * Shows per-source push notification switches in a RecyclerView. Each item's source type picks its
 * row: 50 gives a header, 51 gives a section title, and any other value gives a source row with a
 * logo, a name and a switch. A tap on a switch starts a ChangePushStatusTask. The task's
 * onPreExecute writes the new status into every matching list entry on the calling thread and
 * schedules those rows to rebind. doInBackground then sends the request through StatusParser, and
 * onPostExecute only logs the answer. The adapter changes entries inside the list handed in by its
 * caller, so both sides see the same objects.
 */
package app.articles;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.config.AppConfig;
import app.feed.holders.PushNotificationsHeaderViewHolder;
import app.feed.holders.SectionViewHolder;
import app.feed.holders.SettingsItemViewHolder2;
import app.log.AppLogger;
import app.util.FrontingUtils;
import app.xmlparse.StatusParser;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fendevik.nabd.model.SourcePushNotification;
import com.fendevik.quarafen.R;

import java.util.ArrayList;
import java.util.Map;

public class SourcePushNotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<SourcePushNotification> notifications;
    private PushNotificationListener listener;
    private LayoutInflater inflater;

    /**
     * Holds only the most recent task. Each tap replaces it, and tasks started earlier keep
     * running.
     */
    private ChangePushStatusTask pushTask;

    /**
     * These three fields are overwritten on every create and every bind, so each one refers to
     * whichever holder of that kind was touched last, not to a particular row.
     */
    private SettingsItemViewHolder2 cellHolder;
    private SectionViewHolder sectionHolder;
    private PushNotificationsHeaderViewHolder headerHolder;

    private RecyclerView recyclerView;

    private static final String TAG = "f0";

    public SourcePushNotificationAdapter(Activity activity, RecyclerView recyclerView, ArrayList<SourcePushNotification> notifications,
                                         PushNotificationListener listener) {
        this.activity = activity;
        this.notifications = notifications;
        this.recyclerView = recyclerView;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener = listener;
        // Stable ids come from getItemId, which returns each entry's hashCode.
        setHasStableIds(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;

        //create header cell
        if (viewType == 50) {
            view = inflater.inflate(R.layout.source_push_notification_header_view, parent, false);
            headerHolder = new PushNotificationsHeaderViewHolder(view);
            return headerHolder;
        }

        //create section cell
        else if (viewType == 51) {
            view = inflater.inflate(R.layout.source_push_notification_section_view, parent, false);
            sectionHolder = new SectionViewHolder(view);
            return sectionHolder;
        }

        //create source cell
        else {
            view = inflater.inflate(R.layout.source_push_notification_cell_view, parent, false);
            cellHolder = new SettingsItemViewHolder2(view);
            return cellHolder;
        }
    }

    /**
     * Posts to the handler and calls notifyItemChanged only when the RecyclerView is not in a
     * layout pass. During a layout pass that call is rejected, so the runnable re-posts itself and
     * tries again on a later message, with no limit on retries. An exception is printed and ends
     * the retries for that position.
     */
    private void notifyItemWhenIdle(final Handler h, final RecyclerView recView, final int position) {
        h.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!recView.isComputingLayout())
                        notifyItemChanged(position);
                    else
                        notifyItemWhenIdle(h, recView, position);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Every row, headers included, reads its entry at the same position, because
        // getItemViewType derives the row kind from that entry.
        final SourcePushNotification notif = notifications.get(position);

        // header cell
        if (holder instanceof PushNotificationsHeaderViewHolder) {
            headerHolder = (PushNotificationsHeaderViewHolder) holder;
            // The header text always comes from a string resource, and the entry's own fields are
            // not used.
            headerHolder.header.setText(activity.getResources().getString(R.string.sources_push_notifications_header_text));
        }

        // section cell
        else if (holder instanceof SectionViewHolder) {
            sectionHolder = (SectionViewHolder) holder;
            sectionHolder.sectionText.setText(notif.getSourceName());
        }

        // source cell
        else {
            cellHolder = (SettingsItemViewHolder2) holder;

            //load logo
            RequestOptions options = new RequestOptions().
                    diskCacheStrategy(DiskCacheStrategy.DATA).
                    placeholder(ContextCompat.getDrawable(activity, R.drawable.image_placeholder));

            // DiskCacheStrategy.DATA keeps the downloaded source data on disk. The placeholder
            // shows until the logo arrives, including when the row is recycled.
            Glide.with(activity).load(notif.getSourceImageUrl()).apply(options).into(cellHolder.icon);

            //set source name
            cellHolder.text.setText(notif.getSourceName());

            //set check status
            if (notif.getSourcePushStatus().equals("1"))
                cellHolder.switchButton.setChecked(true);
            else
                cellHolder.switchButton.setChecked(false);

            //click listener
            PushStatusClickListener listener = new PushStatusClickListener(notif.getSourceId(), cellHolder.switchButton, notif.getSourceName());
            // A new listener replaces the old one on every bind, and it fixes the status the next
            // tap will request at the opposite of the switch state at bind time. For example, a
            // row bound as checked gets a listener that sends "0". After the tap, onPreExecute
            // stores "0" and the row rebinds, so the next listener sends "1".
            cellHolder.switchButton.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    @Override
    public long getItemId(int position) {
        return notifications.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 50 and 51 pass through unchanged. Every other source type becomes 52, which
        // onCreateViewHolder treats as a source row.
        if (notifications.get(position).getSourceType() == 50)
            return 50;
        else if (notifications.get(position).getSourceType() == 51)
            return 51;
        else
            return 52;
    }

    public interface PushNotificationListener {

    }

    /**
     * Created per bind and holds everything one tap needs: the source id, the name used in
     * analytics, and the target status.
     */
    private class PushStatusClickListener implements View.OnClickListener {

        String sourceId;
        String sourceName;
        /**
         * Either "0" or "1", decided in the constructor from the switch's checked state.
         */
        String status;

        PushStatusClickListener(String sourceId, CompoundButton button, String sourceName) {
            this.sourceId = sourceId;
            this.sourceName = sourceName;
            if (button.isChecked())
                status = "0";
            else
                status = "1";
        }

        @Override
        public void onClick(View v) {
            // The preferences are read only to get the base URL that FrontingUtils.getBaseUrl
            // builds.
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.
                    getApplicationContext());

            //update server
            pushTask = new ChangePushStatusTask();
            // These must be set before execution starts. executeOnExecutor runs onPreExecute right
            // away on this thread, and onPreExecute reads status and sourceId.
            pushTask.status = status;
            pushTask.sourceId = sourceId;

            //build url
            String url = FrontingUtils.getBaseUrl(prefs) +
                    "/app/v1.3/change_push_status_for_source.php?status=" + status + "&source_id=" + sourceId + "&";

            // THREAD_POOL_EXECUTOR lets requests for several taps run in parallel instead of
            // queuing behind one another. The URL reaches doInBackground as params[0].
            pushTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);

            //track events
            String statusLabel;
            // Maps the requested status to an event label, so "1" gives "Enabled" and anything
            // else gives "Disabled".
            if (status.equals("1"))
                statusLabel = "Enabled";
            else
                statusLabel = "Disabled";

            // A fresh user map is fetched on every tap before the two parameters are added.
            Map<String, String> articleParams = AppConfig.getUserMap(activity);
            articleParams.put("PushStatus", statusLabel);
            articleParams.put("SourceName", sourceName);
            AnalyticsManager.getInstance().logFlurryEvent("ChangeSourcePushStatusClick", articleParams);

            // The same two params go to three sinks: Flurry with the user map, Firebase with the
            // user bundle, and logFacebookEvent with the version bundle.
            Bundle articleBundle = AppConfig.getUserBundle(activity);
            articleBundle.putString("PushStatus", statusLabel);
            articleBundle.putString("SourceName", sourceName);

            Bundle versionBundle = AppConfig.getVersionBundle(activity);
            versionBundle.putString("PushStatus", statusLabel);
            versionBundle.putString("SourceName", sourceName);

            AnalyticsManager.getInstance().logFirebaseEvent("ChangeSourcePushStatusClick", articleBundle);
            AnalyticsManager.getInstance().logFacebookEvent("ChangeSourcePushStatusClick", versionBundle);

        }
    }

    //Update Server on Push status change
    @SuppressLint("StaticFieldLeak")
    private class ChangePushStatusTask extends AsyncTask<String, Void, String> {

        /**
         * Both are filled in by PushStatusClickListener before executeOnExecutor is called.
         */
        String status, sourceId;

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the full URL built in onClick. Whatever fetchState returns goes
            // straight to onPostExecute.
            StatusParser sp = new StatusParser(params[0], activity);
            return sp.fetchState();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A null result or "0" is logged as a failure, and any other string as a success.
            // Nothing else reacts to the result.
            if (s == null || s.equals("0"))
                AppLogger.logInfo(TAG, "changing push status failed");
            else
                AppLogger.logInfo(TAG, "changing push status success");
        }

        /**
         * Runs on the main thread before the request is sent, so the list and the switch show the
         * new status before the server answers.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            //loops through all items to find the source and update its push status
            for (int i = 0; i < notifications.size(); i++) {
                // Entries whose source id is "0" or empty are skipped. getSourceId must not return
                // null for any entry.
                if (notifications.get(i).getSourceId().equals("0") || notifications.get(i).getSourceId().isEmpty())
                    continue;

                // The loop does not stop at the first match, so every entry with this source id
                // gets the new status and is refreshed.
                if (notifications.get(i).getSourceId().equals(sourceId)) {
                    notifications.get(i).setSourcePushStatus(status);

                    // A handler on the main looper makes each refresh run on the UI thread after
                    // the current work finishes, through notifyItemWhenIdle.
                    Handler h = new Handler(Looper.getMainLooper());
                    notifyItemWhenIdle(h, recyclerView, i);
                }
            }
        }

    }
}
