/*
 * Appends a queued page on the main looper: adds it to the fragment's adapter, syncs VideoList to
 * the adapter's list, reruns focus 200 ms later, and fetches from the server once at most one page
 * remains queued.
 */
package app.videolist;

import com.fendevik.support.videolist.utils.VideoList;

import java.util.ArrayList;

import app.util2.LogUtils;

class PageLoadTask implements Runnable {
    final NativeVideoListFragment fragment;
    final ArrayList list;
    final int threshold;


    PageLoadTask(NativeVideoListFragment fragment, ArrayList list, int threshold) {
        this.fragment = fragment;
        this.list= list;
        this.threshold = threshold;
    }

    @Override
    public void run() {
        fragment.adapter.addVideos(list);
        VideoList.getInstance().setVideos(fragment.adapter.getVideos());
        fragment.recyclerView.postDelayed(new FocusRunnable(this), 200);
        if (fragment.getVideoQueue().size() <= threshold) {
            LogUtils.logInfo("More1L", "run: No Buffer");
            fragment.loadMoreFromServer();
        } else {
            // Otherwise loading clears, letting scrolls page in the rest.
            fragment.loading = false;
        }
    }
}
