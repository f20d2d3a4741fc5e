/*
 * Reruns the fragment's most-visible-row scan for its playback side effects; the returned index is
 * ignored.
 */
package app.videolist;

class FocusRunnable implements Runnable {
    final PageLoadTask pageLoadTask;


    FocusRunnable(PageLoadTask pageLoadTask) {

        this.pageLoadTask = pageLoadTask;
    }

    @Override
    public void run() {
        pageLoadTask.fragment.findMostVisibleIndex();
    }
}
