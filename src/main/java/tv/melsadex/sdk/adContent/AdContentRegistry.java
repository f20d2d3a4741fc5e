package tv.melsadex.sdk.adContent;

import android.util.SparseArray;

/**
 * Keeps the contents that are shown, by id, so that the fullscreen and browser screens find the
 * content their intent names.
 */
public class AdContentRegistry {
    private static final SparseArray<AdContent> contents = new SparseArray<>();
    private static int lastId;

    public static synchronized int register(AdContent adContent) {
        lastId++;
        contents.put(lastId, adContent);
        return lastId;
    }

    public static synchronized void unregister(int id) {
        contents.remove(id);
    }

    /**
     * Null when no content has this id.
     */
    public static synchronized AdContent getAdContent(int id) {
        return contents.get(id);
    }
}
