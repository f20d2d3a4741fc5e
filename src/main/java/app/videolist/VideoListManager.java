package app.videolist;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.fendevik.support.videolist.model.NabdVideo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;

import app.util.FrontingUtils;
import app.videolist.listener.ResultCallback;
import app.videolist.listener.VideoActions;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The video list's pages and actions: loads the pages of the list whose id it is given from the
 * news server (videos_list.php, a JSON page), reports likes and favorites to it and shares a video.
 * The first page of a list can be loaded ahead, while the list screen opens.
 */
public class VideoListManager implements VideoActions {

    private static final VideoListManager instance = new VideoListManager();
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String listId = "";
    private int page = 0;
    private String preloadedId;
    private ArrayList<NabdVideo> preloaded;

    public static VideoListManager getInstance() {
        return instance;
    }

    public void reset() {
        listId = "";
        page = 0;
        preloadedId = null;
        preloaded = null;
    }

    /**
     * A list opens: its pages start again from the first.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        page = 0;
    }

    public void setListId(String listId) {
        this.listId = listId == null ? "" : listId;
    }

    /**
     * Loads the first page of the list now; loadVideos hands it out when that list opens.
     */
    public void preload(Context context, String listId) {
        init(context);
        request("videos_list.php?page=0&cat_id=" + listId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                ArrayList<NabdVideo> videos = parse(body);
                mainHandler.post(() -> {
                    preloadedId = listId;
                    preloaded = videos;
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void loadVideos(ResultCallback<ArrayList<NabdVideo>> callback) {
        if (page == 0 && preloaded != null && listId.equals(preloadedId)) {
            ArrayList<NabdVideo> videos = preloaded;
            preloaded = null;
            page++;
            mainHandler.post(() -> callback.onSuccess(videos));
            return;
        }
        int requested = page;
        request("videos_list.php?page=" + requested + "&cat_id=" + listId, new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                ArrayList<NabdVideo> videos = parse(body);
                mainHandler.post(() -> {
                    // A page that failed is asked for again on the next load.
                    if (videos != null) page = requested + 1;
                    if (videos == null) callback.onFailure();
                    else callback.onSuccess(videos);
                });
            }

            @Override
            public void onFailure() {
                mainHandler.post(callback::onFailure);
            }
        });
    }

    /**
     * A like tap: the server is told the video's new state before the button flips it.
     */
    @Override
    public boolean checkAccess(NabdVideo video, ResultCallback<NabdVideo> callback) {
        request("video_like.php?video_id=" + video.getMainId() + "&like=" + (video.isLiked() ? 0 : 1), answer(video, callback));
        return true;
    }

    /**
     * A favorite tap, after the button flipped the video's state.
     */
    @Override
    public boolean unlockVideo(NabdVideo video, ResultCallback<NabdVideo> callback) {
        request("video_favorite.php?video_id=" + video.getMainId() + "&favorite=" + (video.isFavorite() ? 1 : 0), answer(video, callback));
        return true;
    }

    /**
     * A share tap: the system's chooser with the video's title and address.
     */
    @Override
    public boolean startPreview(NabdVideo video, View touchPointView, ResultCallback<NabdVideo> callback) {
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, video.getTitle() + "\n" + video.getUrl());
        touchPointView.getContext().startActivity(Intent.createChooser(share, video.getTitle()));
        return true;
    }

    /**
     * Rows play on their own as they come into focus.
     */
    @Override
    public boolean isRefreshing() {
        return true;
    }

    @Override
    public boolean isLocked(NabdVideo video) {
        return video.isPromoted();
    }

    @Override
    public boolean canShare(NabdVideo video) {
        return video.isCanShare();
    }

    @Override
    public void removeVideo(NabdVideo video) {
    }

    @Override
    public boolean requestDownload(NabdVideo video, ResultCallback<NabdVideo> callback) {
        return false;
    }

    @Override
    public boolean isPlayable(NabdVideo video) {
        return video.getUrl() != null;
    }

    @Override
    public boolean isSubscribed(NabdVideo video) {
        return false;
    }

    @Override
    public boolean isDownloaded(NabdVideo video) {
        return false;
    }

    private ResultCallback<String> answer(NabdVideo video, ResultCallback<NabdVideo> callback) {
        return new ResultCallback<String>() {
            @Override
            public void onSuccess(String body) {
                mainHandler.post(() -> callback.onSuccess(video));
            }

            @Override
            public void onFailure() {
                mainHandler.post(callback::onFailure);
            }
        };
    }

    /**
     * GETs the page or action under the news server's app path; the body arrives on OkHttp's
     * thread.
     */
    private void request(String path, ResultCallback<String> callback) {
        String url = FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(context)) + "/app/v1.3/" + path;
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) callback.onSuccess(body);
                else callback.onFailure();
            }
        });
    }

    /**
     * A page: {"videos": [{"id", "type" (0 a file, 2 a YouTube id), "url", "title", "source",
     * "sourceImage", "date", "thumb", "likes", "liked", "favorite", "comments", and for a YouTube
     * video that opens full screen "forceFullscreen" and "youtubeHandler"}, ...]}; null when it
     * can't be read.
     */
    private static ArrayList<NabdVideo> parse(String body) {
        try {
            JSONArray items = new JSONObject(body).getJSONArray("videos");
            ArrayList<NabdVideo> videos = new ArrayList<>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                NabdVideo video = new NabdVideo("nativeVideoList", item.getString("id"), item.getString("url"));
                video.setVideoType(item.getInt("type"));
                video.setTitle(item.optString("title"));
                video.setSourceName(item.optString("source"));
                video.setSourceImage(item.optString("sourceImage"));
                video.setDate(item.optString("date"));
                video.setThumbImgUrl(item.optString("thumb"));
                video.setLikesCount(item.optInt("likes"));
                video.setLiked(item.optBoolean("liked"));
                video.setFavorite(item.optBoolean("favorite"));
                video.setCommentsCount(item.optString("comments"));
                video.setForceFullscreen(item.optBoolean("forceFullscreen"));
                video.setYoutubeHandler(item.optInt("youtubeHandler"));
                video.setCanFavorite(true);
                video.setCanShare(true);
                videos.add(video);
            }
            return videos;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
