/*
 * Shows a grid of live channels passed in through the fragment arguments, with an optional notice
 * cell at the top and an optional "most recent" section built from channel ids kept in the
 * "Settings" preferences. onCreateView must run first because it stores the activity that
 * onActivityCreated and every later method use. onActivityCreated loads the preferences, builds
 * the list, layout manager and span rules, and installs a click listener. A click is debounced,
 * updates the persisted recent queue, notifies the callback, reports the click to the server,
 * opens a player chosen by the channel's player type and logs analytics. onConfigurationChanged
 * swaps in a new grid layout when the orientation changes.
 */
package app.prinetia;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsManager;
import app.articles.ChannelAdapter;
import app.config.AppConfig;
import app.log.AppLogger;
import app.net.UrlFetchTask;
import app.share.SpacingItemDecoration;
import app.util.FormatUtils;
import app.util.FrontingUtils;

import com.safedk.android.utils.Logger;
import com.fendevik.nabd.client.activities.BrowserActivity;
import com.fendevik.nabd.client.activities.LiveChannelsActivity;
import com.fendevik.nabd.client.activities.YoutubePlayerActivity;
import com.fendevik.nabd.client.activities.video.VideoActivity;
import com.fendevik.nabd.client.activities.video.VideoFullscreenActivity;
import com.fendevik.nabd.model.Channel;
import com.fendevik.nabd.server.ApiUrlBuilder;
import com.fendevik.nabd.support.LimitedSizeQueue;
import com.fendevik.nabd.support.manager.CustomGridLayoutManager;
import com.fendevik.quarafen.R;
import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.videolist.model.NabdVideo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Fragment holding the live channel grid; the host activity must be a LiveChannelsActivity, since
 * onCreateView casts to it.
 */
public class LiveChannelsFragment2 extends Fragment {
    private static final String logTag = "u";
    ArrayList<Channel> channels;
    ChannelAdapter.OnChannelClickListener clickListener;
    private Bundle fragmentArguments;
    private String youtubeKey;
    /**
     * Portrait span count of the grid, overwritten from the "columns" argument; headers and
     * notices span the whole row.
     */
    private int columns = 2;
    /**
     * Landscape span count, overwritten from "columnsLand"; on tablets it is used when isLandscape
     * is true at creation, and on any device after a landscape configuration change.
     */
    private int columnsLand = 3;
    public boolean isLandscape;
    public boolean isTablet;
    public boolean includeMostRecent;
    public String notice;
    /**
     * Static, so the value from the last fragment that read its arguments is shared by every
     * instance; it is the capacity passed to each LimitedSizeQueue, and at 0 the recent section is
     * not built.
     */
    public static int mostRecentSize = 2;

    /**
     * Second copy of the persisted queue; after a repeat click it holds the reordered ids, and the
     * next new channel is appended to it and saved in place of recentChannelIds.
     */
    public LimitedSizeQueue<String> recentChannelsBackup;
    /**
     * Mirror of the persisted recent ids, oldest first, as loaded by loadMostRecentQueue.
     */
    public LimitedSizeQueue<String> recentChannelIds;
    // set after a click on a channel that is already in the recent list; the next new channel goes to the backup queue
    private boolean backupQueueActive = false;
    /**
     * Replaced on each buildMostRecentChannels call that finds at least one recent channel.
     */
    Channel mostRecentHeader;

    public ChannelAdapter adapter;
    public RecyclerView recyclerView;
    public CustomGridLayoutManager layoutManager;
    private LiveChannelsActivity activity;

    private ChannelSelectionListener callback;
    private SharedPreferences preferences;

    /**
     * Elapsed-realtime millis of the last accepted click, used by the 500 ms debounce.
     */
    private long lastClickTime = 0;


    public void setCallback(ChannelSelectionListener callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.logInfo(logTag, "onActivityCreated");

        // This must come before the loadMostRecentQueue calls below, which read this field;
        // activity is set in onCreateView.
        preferences = activity.getSharedPreferences("Settings", Context.MODE_PRIVATE);

        channels = new ArrayList<>();

        fragmentArguments = getArguments();
        if (fragmentArguments != null) {
            // Replaces the empty list made above, so when arguments exist, the list passed in
            // under "channels" is the one that gets changed below.
            channels = (ArrayList<Channel>) fragmentArguments.getSerializable("channels");
            youtubeKey = fragmentArguments.getString("key");
            // The column counts arrive as strings and must parse as ints, or parseInt throws
            // NumberFormatException.
            columns = Integer.parseInt(fragmentArguments.getString("columns"));
            columnsLand = Integer.parseInt(fragmentArguments.getString("columnsLand"));
            includeMostRecent = fragmentArguments.getBoolean("includeMostRecent");
            notice = fragmentArguments.getString("notice");
            // Bundle.getInt returns 0 for a missing key, which turns off the recent section
            // through the mostRecentSize > 0 check below.
            mostRecentSize = fragmentArguments.getInt("mostRecentSize");
        }

        isTablet = activity.getResources().getBoolean(R.bool.isTablet);
        isLandscape = activity.getResources().getBoolean(R.bool.isLandscape);

        // A null, empty or single-space notice adds no cell; otherwise the notice goes in at index
        // 0 so it sits above every channel.
        if (notice != null && !notice.isEmpty() && !notice.equals(" ")) {
            Channel noticeChannel = new Channel();
            noticeChannel.setNotice(true);
            noticeChannel.setNoticeText(notice);
            channels.add(0, noticeChannel);
        }

        recyclerView = (RecyclerView) getView().findViewById(R.id.live_channels_recycler_view);

        // Only tablets may rotate freely and pick the landscape count; phones always start with
        // the portrait column count.
        if (isTablet) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
            if (isLandscape) {
                layoutManager = new CustomGridLayoutManager(activity, columnsLand);
            } else {
                layoutManager = new CustomGridLayoutManager(activity, columns);
            }
        } else {
            layoutManager = new CustomGridLayoutManager(activity, columns);
        }


        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the refresh in onResume redraws cells without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);

        SpacingItemDecoration decoration = new SpacingItemDecoration(activity, R.dimen.live_channel_cell_padding);
        recyclerView.addItemDecoration(decoration);

        recentChannelIds = loadMostRecentQueue();
        // Each call returns a new queue, so both queues start from the same saved ids but change
        // on their own.
        recentChannelsBackup = loadMostRecentQueue();

        // Inserts the recent block just before the first channel that is neither sticky nor a
        // notice. Example: [notice, sticky S, B, C] becomes [notice, S, header, recent..., B, C];
        // if every entry is sticky or a notice, nothing is inserted.
        if (includeMostRecent && mostRecentSize > 0 && recentChannelIds.size() > 0) {
            ArrayList<Channel> recentChannelsList = buildMostRecentChannels(recentChannelIds, channels);
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).getChannelSticky().equals("1") || channels.get(i).getNotice()) {
                    continue;
                }
                channels.addAll(i, recentChannelsList);
                break;
            }

        }

        clickListener = new ChannelAdapter.OnChannelClickListener() {
            @Override
            public void onItemClick(View view, int position, Channel channel) {
                // A click within 500 ms of the last accepted one is dropped without updating
                // lastClickTime. Example: clicks at 1000, 1300 and 1600 ms: 1300 is blocked and
                // 1600 is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500) {
                    AppLogger.logInfo(logTag, "multiple item click was blocked");
                    return;
                }
                lastClickTime = SystemClock.elapsedRealtime();

                String channelId = channel.getChannelId();

                // Reloaded on every click so it matches the last save, including a save of the
                // backup queue. apply() updates the in-memory preferences at once, so this read
                // sees it. The backup is reloaded only at the first repeat click after a save and
                // lives only as long as this fragment instance.
                recentChannelIds = loadMostRecentQueue();

                // The recent header (id "0"), sticky channels and notices are never recorded;
                // copies in the recent section keep their channel's real id, so clicking one
                // counts as a repeat.
                if (!channel.getChannelId().equals("0") && !channel.getChannelSticky().equals("1") && !channel.getNotice()) {
                    // Repeat click: the saved order stays as it was, and only the backup moves the
                    // id to its newest end. Example with [A, B] saved: clicking A saves [A, B]
                    // again and leaves the backup at [B, A].
                    if (recentChannelIds.contains(channelId)) {
                        //channel already in the recent list, re-add it to the backup queue as its newest entry
                        if (!LiveChannelsFragment2.this.backupQueueActive) {
                            recentChannelsBackup = loadMostRecentQueue();
                        }
                        recentChannelsBackup.remove(channelId);
                        recentChannelsBackup.add(channelId);
                        LiveChannelsFragment2.this.backupQueueActive = true;
                        //save
                        saveMostRecentQueue(recentChannelIds);
                    } else {
                        // New channel after a repeat: continuing the example, clicking C appends
                        // it to [B, A] and saves that queue, subject to LimitedSizeQueue's size
                        // limit, so the reordering from the repeat click is stored now.
                        if (LiveChannelsFragment2.this.backupQueueActive) {
                            //switch queues
                            recentChannelsBackup.add(channelId);
                            //save
                            saveMostRecentQueue(recentChannelsBackup);
                            LiveChannelsFragment2.this.backupQueueActive = false;
                        } else {
                            //add the channel id to the queue
                            recentChannelIds.add(channelId);
                            //save
                            saveMostRecentQueue(recentChannelIds);
                        }

                    }

                }

                // The host is told about the selection before any player activity is started.
                if (callback != null) {
                    callback.onChannelSelected(channel);
                }

                // Every click that passes the debounce is reported and tracked, headers and
                // notices included.
                reportChannelClick(channel.getChannelId());

                String playerType = channel.getChannelPlayerType();

                // A player type outside these six cases opens nothing, though the click is still
                // reported and tracked; a null type would make the String switch throw.
                switch (playerType) {
                    case "youtube":
                        playChannelInYoutubePlugin(channel, youtubeKey);
                        break;
                    case "browser":
                        playChannelInBrowser(channel);
                        break;
                    case "youtube-app":
                        playChannelOnYoutube(channel);
                        break;
                    case "player":
                        playChannelInPlayer(channel);
                        break;
                    case "nabd-player":
                        playChannelInNabdPlayer(channel);
                        break;
                    case "outside-browser":
                        playChannelInExternalBrowser(channel);
                        break;
                }

                trackChannelClick(channel.getChannelName());
            }
        };

        adapter = new ChannelAdapter(activity, channels, clickListener);

        recyclerView.setAdapter(adapter);

        // Headers and notices take a full row; other cells map "single", "double" and "triple"
        // (any case) to 1, 2 or 3 spans, and any other value to 1.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Channel temp = adapter.getChannel(position);

                // Tablets use the landscape size field when isLandscape, read once at creation, is
                // true; phones always use the portrait size and portrait column count.
                if (isTablet) {
                    if (temp.getChannelHeader().equals("1") || temp.getNotice()) {
                        if (isLandscape) {
                            return columnsLand;
                        } else {
                            return columns;
                        }
                    }

                    if (isLandscape) {
                        if (temp.getChannelSizeLand().equalsIgnoreCase("single")) {
                            return 1;
                        } else if (temp.getChannelSizeLand().equalsIgnoreCase("double")) {
                            return 2;
                        } else if (temp.getChannelSizeLand().equalsIgnoreCase("triple")) {
                            return 3;
                        }
                        return 1;
                    } else {
                        if (temp.getChannelSize().equalsIgnoreCase("single")) {
                            return 1;
                        } else if (temp.getChannelSize().equalsIgnoreCase("double")) {
                            return 2;
                        } else if (temp.getChannelSize().equalsIgnoreCase("triple")) {
                            return 3;
                        }
                        return 1;
                    }
                }

                if (temp.getChannelHeader().equals("1") || temp.getNotice()) {
                    return columns;
                }
                if (temp.getChannelSize().equalsIgnoreCase("single")) {
                    return 1;
                } else if (temp.getChannelSize().equalsIgnoreCase("double")) {
                    return 2;
                } else if (temp.getChannelSize().equalsIgnoreCase("triple")) {
                    return 3;
                }
                return 1;
            }
        });
    }


    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppLogger.logInfo(logTag, "onConfigurationChanged: ");

        // For any orientation other than portrait or landscape the previous layout manager is kept
        // and only its span lookup is replaced.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager = new CustomGridLayoutManager(activity, columns);
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager = new CustomGridLayoutManager(activity, columnsLand);
        }

        // Same span rules as in onActivityCreated, but tablets choose by the new configuration's
        // orientation instead of isLandscape, which is not updated here.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                Channel temp = adapter.getChannel(position);
                if (isTablet) {
                    if (temp.getChannelHeader().equals("1") || temp.getNotice()) {
                        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            return columnsLand;
                        } else {
                            return columns;
                        }
                    }

                    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (temp.getChannelSizeLand().equalsIgnoreCase("single")) {
                            return 1;
                        } else if (temp.getChannelSizeLand().equalsIgnoreCase("double")) {
                            return 2;
                        } else if (temp.getChannelSizeLand().equalsIgnoreCase("triple")) {
                            return 3;
                        }
                        return 1;
                    } else {
                        if (temp.getChannelSize().equalsIgnoreCase("single")) {
                            return 1;
                        } else if (temp.getChannelSize().equalsIgnoreCase("double")) {
                            return 2;
                        } else if (temp.getChannelSize().equalsIgnoreCase("triple")) {
                            return 3;
                        }
                        return 1;
                    }
                }

                // On phones headers span columns and sizes come from getChannelSize, even when the
                // grid was just built with columnsLand spans.
                if (temp.getChannelHeader().equals("1") || temp.getNotice()) {
                    return columns;
                }
                if (temp.getChannelSize().equalsIgnoreCase("single")) {
                    return 1;
                } else if (temp.getChannelSize().equalsIgnoreCase("double")) {
                    return 2;
                } else if (temp.getChannelSize().equalsIgnoreCase("triple")) {
                    return 3;
                }
                return 1;
            }
        });

        // Setting the new manager makes the RecyclerView lay out its items again with the new span
        // count.
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored here because onActivityCreated, which runs later, reads the activity at once.
        activity = (LiveChannelsActivity) getActivity();
        return inflater.inflate(R.layout.live_channels_fragment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.logInfo(logTag, "onResume: ");
        // The Handler is made on the thread that calls onResume, and the refresh runs 200 ms
        // later; the null check covers a run before onActivityCreated has built the adapter.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, 200);
    }

    /**
     * Returns fresh copies of listed channels whose ids are in channelIds, skipping entries
     * already marked most recent, sticky channels and notices; each match is copied, so a channel
     * listed twice gives two copies.
     */
    public ArrayList<Channel> buildMostRecentChannels(LimitedSizeQueue<String> channelIds, ArrayList<Channel> channels) {
        ArrayList<Channel> mostRecentChannels = new ArrayList<>();
        for (int i = 0; i < channelIds.size(); i++) {
            for (int j = 0; j < channels.size(); j++) {
                // The getMostRecent check keeps copies made on an earlier build from being copied
                // again.
                if (!channelIds.get(i).equals(channels.get(j).getChannelId()) || channels.get(j).getMostRecent() || channels.get(j).getChannelSticky().equals("1") || channels.get(j).getNotice()) {
                    continue;
                }

                // A new object is filled field by field so the original cell in the list is left
                // as it is while the copy is marked most recent.
                Channel temp = new Channel();
                temp.setChannelId(channels.get(j).getChannelId());
                temp.setChannelName(channels.get(j).getChannelName());
                temp.setChannelHeader(channels.get(j).getChannelHeader());
                temp.setChannelImage(channels.get(j).getChannelImage());
                temp.setChannelDirectLink(channels.get(j).getChannelDirectLink());
                temp.setChannelYoutube(channels.get(j).getChannelYoutube());
                temp.setChannelPlayerType(channels.get(j).getChannelPlayerType());
                temp.setRedirectExtension(channels.get(j).getRedirectExtension());
                temp.setChannelShowSmallBrowser(channels.get(j).getChannelShowSmallBrowser());
                temp.setChannelSmallBrowserHeight(channels.get(j).getChannelSmallBrowserHeight());
                temp.setChannelBrowserEnableScrolling(channels.get(j).getChannelBrowserEnableScrolling());
                temp.setChannelBrowserDismissAtVideoEnd(channels.get(j).getChannelBrowserDismissAtVideoEnd());
                temp.setChannelSize(channels.get(j).getChannelSize());
                temp.setChannelSizeLand(channels.get(j).getChannelSizeLand());
                temp.setChannelSticky(channels.get(j).getChannelSticky());
                temp.setNotice(channels.get(j).getNotice());
                temp.setNoticeText(channels.get(j).getNoticeText());
                temp.setMostRecent(Boolean.TRUE);
                // Adding at the front reverses the queue order, so the newest id comes first.
                // Example: ids [A, B, C] give [C, B, A].
                mostRecentChannels.add(0, temp);
            }
        }

        // With no matches the list stays empty and no header is made, so nothing is inserted.
        if (mostRecentChannels.size() > 0) {
            mostRecentHeader = new Channel();
            // Id "0" keeps clicks on the header out of the recent queue, and header "1" makes it
            // span a full row.
            mostRecentHeader.setChannelId("0");
            mostRecentHeader.setChannelName(activity.getResources().getString(R.string.most_recent_channels_header_text));
            mostRecentHeader.setChannelHeader("1");
            mostRecentHeader.setChannelSize("double");
            mostRecentHeader.setChannelSizeLand("double");
            mostRecentHeader.setChannelSticky("0");
            mostRecentHeader.setMostRecent(Boolean.TRUE);
            mostRecentChannels.add(0, mostRecentHeader);
        }

        return mostRecentChannels;
    }

    /**
     * Sends a fire-and-forget GET built from the base URL, the channel id and a signature; any
     * exception is printed and the click flow goes on.
     */
    private void reportChannelClick(String channelId) {
        try {
            AppLogger.logInfo(logTag, "Sending Live Channel Clicked Request");

            String key = "HASH_SALT_PLACEHOLDER";

            String androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);

            // This local reads the default preferences, not the "Settings" file held in the field;
            // a missing USER_ID gives "0".
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            String userID = preferences.getString("USER_ID", "0");

            // request signature over device, user and channel
            String input = androidId + userID + channelId + key;
            // The signature is the MD5 hex of the device id, user id, channel id and key joined in
            // that order.
            String hash = FormatUtils.md5Hex(input);

            AppLogger.logInfo(logTag, "Hash: " + hash);

            String urlString = FrontingUtils.getBaseUrl(preferences) + "/app/v1.3/live_channel_clicked.php?";

            urlString += "channel_id=" + channelId;
            urlString += "&hash=" + hash;

            urlString = ApiUrlBuilder.addCommonParams(urlString, activity);
            UrlFetchTask urlFetchTask = new UrlFetchTask(activity);
            // Runs on the shared thread pool, so several click reports may be in flight at the
            // same time.
            urlFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, urlString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs one event name to three analytics backends, each with its own user or version
     * parameters plus the channel name.
     */
    private void trackChannelClick(String channelName) {
        Map<String, String> flurryParams = AppConfig.getUserMap(activity);
        flurryParams.put("Channel", channelName);
        AnalyticsManager.getInstance().logFlurryEvent("LiveStreamingTabChannelClick", flurryParams);

        Bundle fireBaseParams = AppConfig.getUserBundle(activity);
        fireBaseParams.putString("Channel", channelName);

        Bundle analyticsParams = AppConfig.getVersionBundle(activity);
        analyticsParams.putString("Channel", channelName);

        AnalyticsManager.getInstance().logFirebaseEvent("LiveStreamingTabChannelClick", fireBaseParams);
        AnalyticsManager.getInstance().logFacebookEvent("LiveStreamingTabChannelClick", analyticsParams);
    }

    /**
     * Opens the in-app browser with the direct link and display options; if building or starting
     * it throws, the direct link is handed to any app that can view it.
     */
    private void playChannelInBrowser(Channel channel) {
        try {
            AppLogger.logInfo(logTag, "playChannelViaBrowser: ");
            Bundle browserBundle = new Bundle();
            browserBundle.putString("url", channel.getChannelDirectLink());
            browserBundle.putBoolean("is_live_channel", true);
            browserBundle.putString("channel_title", channel.getChannelName());
            browserBundle.putString("small_browser", channel.getChannelShowSmallBrowser());
            browserBundle.putString("small_browser_height", channel.getChannelSmallBrowserHeight());
            browserBundle.putString("browser_enable_scrolling", channel.getChannelBrowserEnableScrolling());
            browserBundle.putBoolean("internal", true);

            Intent intent = new Intent(activity, BrowserActivity.class);
            intent.putExtras(browserBundle);
            startActivitySafely(activity, intent);
        } catch (Exception e) {
            try {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelDirectLink()));
                startActivitySafely(activity, newIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Hands the direct link straight to another app through ACTION_VIEW, with the same intent
     * tried again if the first attempt throws.
     */
    private void playChannelInExternalBrowser(Channel channel) {
        try {
            AppLogger.logInfo(logTag, "playChannelViaExternalBrowser: ");

            String messageUrl = channel.getChannelDirectLink();
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(messageUrl));
            startActivitySafely(activity, i);
        } catch (Exception e) {
            try {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelDirectLink()));
                startActivitySafely(activity, newIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Sets up the video item with the direct link, thumbnail and extension, then passes only its
     * id and parent key to the fullscreen activity.
     */
    private void playChannelInNabdPlayer(Channel channel) {
        try {
            AppLogger.logInfo(logTag, "playChannelViaNabdPlayer: ");

            VideoItem videoItem = new NabdVideo("NativeFullScreenParent", channel.getChannelId(), channel.getChannelDirectLink());

            videoItem.setAdTagUrl(null);
            videoItem.setThumbImgUrl(channel.getChannelImage());
            videoItem.setExtension(channel.getRedirectExtension());
            // Seek position 0 makes the live stream start from its current position rather than a
            // saved offset.
            videoItem.setSeekPosition(0L).sync();

            Intent i = new Intent(activity, VideoFullscreenActivity.class);
            i.putExtra("videoIdKey", videoItem.getId());
            i.putExtra("videoParentKey", videoItem.getParentKey());
            i.putExtra("isLiveStreaming", true);

            startActivitySafely(activity, i);
        } catch (Exception e) {
            try {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelDirectLink()));
                startActivitySafely(activity, newIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Passes the direct link under "VIDEO_URL" to the in-app video player; on failure it is opened
     * with ACTION_VIEW.
     */
    private void playChannelInPlayer(Channel channel) {
        try {
            AppLogger.logInfo(logTag, "playChannelViaPlayer: ");
            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_URL", channel.getChannelDirectLink());
            bundle.putBoolean("is_live_channel", true);

            Intent i = new Intent(activity, VideoActivity.class);
            i.putExtras(bundle);
            startActivitySafely(activity, i);
        } catch (Exception e) {
            try {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelDirectLink()));
                startActivitySafely(activity, newIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Uses the vnd.youtube scheme with the channel's YouTube id when the YouTube app is installed,
     * and otherwise opens the direct link.
     */
    private void playChannelOnYoutube(Channel channel) {
        try {
            if (FrontingUtils.isPackageInstalled(AppConfig.youtubePackageName, activity)) {
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + channel.getChannelYoutube()));
                startActivitySafely(activity, webIntent);
            } else {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelDirectLink()));
                startActivitySafely(activity, newIntent);
            }
        } catch (Exception e) {
            try {
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(channel.getChannelDirectLink()));
                startActivitySafely(activity, newIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Passes the YouTube id, not a full URL, under "VIDEO_URL" along with the key from the
     * arguments; on failure a watch URL is built from the same id.
     */
    private void playChannelInYoutubePlugin(Channel channel, String key) {
        try {
            AppLogger.logInfo(logTag, "playChannelViaYoutubePlugin: ");
            Bundle bundle = new Bundle();
            bundle.putString("VIDEO_URL", channel.getChannelYoutube());
            bundle.putString("key", key);

            Intent i = new Intent(activity, YoutubePlayerActivity.class);
            i.putExtras(bundle);
            startActivitySafely(activity, i);
        } catch (Exception e) {
            try {
                String url = "https://www.youtube.com/watch?v=" + channel.getChannelYoutube() + "&autoplay=1&rel=0&showinfo=0&controls=1&fs=1";
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivitySafely(activity, newIntent);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }


    /**
     * Reads the saved count and then one id per index, with "0" for a missing id; it must not be
     * called before preferences is set in onActivityCreated.
     */
    public LimitedSizeQueue<String> loadMostRecentQueue() {
        LimitedSizeQueue<String> mostRecentChannels = new LimitedSizeQueue<String>(mostRecentSize);
        int queueSize = preferences.getInt("channels_most_recent_list_size", 0);

        for (int i = 0; i < queueSize; i++) {
            mostRecentChannels.add(preferences.getString("most_recent_channel_id" + i, "0"));
        }

        return mostRecentChannels;
    }

    /**
     * Writes ids under indexed keys and then the count; keys past a shorter new count stay stored
     * but are not read, since loading stops at the count.
     */
    public void saveMostRecentQueue(LimitedSizeQueue<String> queue) {
        SharedPreferences.Editor editor = preferences.edit();

        for (int i = 0; i < queue.size(); i++) {
            editor.putString("most_recent_channel_id" + i, queue.get(i));
            AppLogger.logInfo(logTag, "item saved to shared pref " + queue.get(i));
        }

        editor.putInt("channels_most_recent_list_size", queue.size());
        AppLogger.logInfo(logTag, "size of list in shared pref " + queue.size());

        editor.apply();
    }

    /**
     * Static so it works with any Context; a null intent is ignored, and a failure to start is
     * left to the caller's try block.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
