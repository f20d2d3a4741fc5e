/*
 * Empty marker interface tying a listener type to a VideoItem subtype.
 */
package app.ads.listeners;

import com.fendevik.support.video.model.VideoItem;

public interface TypedEventListener<T extends VideoItem> {
}
