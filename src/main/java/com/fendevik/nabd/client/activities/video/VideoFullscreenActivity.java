package com.fendevik.nabd.client.activities.video;

import android.app.AlertDialog;
import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendevik.support.video.utils.EventBus;
import com.fendevik.support.videolist.model.NabdVideo;
import com.fendevik.support.videolist.ui.activity.FullscreenActivity;

import java.util.ArrayList;

import app.articles.VideoQualityAdapter;

/**
 * The full-screen player the app opens (the video is found by "videoParentKey" and "videoIdKey"):
 * the video list's FullscreenActivity, whose settings button lists the video's qualities to pick
 * from.
 */
public class VideoFullscreenActivity extends FullscreenActivity {

    @Override
    public boolean onEndActionsRequested(NabdVideo video, ArrayList<String> qualities, int selectedIndex, EventBus.EventListener<Integer> whenPicked) {
        return showQualities(this, qualities, selectedIndex, whenPicked);
    }

    /**
     * A dialog with one row per quality, the current one checked; a tap plays that quality.
     */
    static boolean showQualities(Context context, ArrayList<String> qualities, int selectedIndex, EventBus.EventListener<Integer> whenPicked) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        AlertDialog dialog = new AlertDialog.Builder(context).setView(list).create();
        list.setAdapter(new VideoQualityAdapter(qualities, position -> {
            whenPicked.onEvent(null, position);
            dialog.dismiss();
        }, selectedIndex));
        dialog.show();
        return true;
    }
}
