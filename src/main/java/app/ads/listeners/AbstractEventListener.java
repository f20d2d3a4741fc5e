/*
 * Base for listeners keyed to a VideoItem subtype: subclasses implement handleEvent and
 * handleAction, and dispatchEvent routes an event to handleEvent with the listener itself passed
 * as the last argument.
 */
package app.ads.listeners;

import android.view.View;

import com.fendevik.support.video.model.VideoItem;
import com.fendevik.support.video.utils.VIDEO_EVENT;

public abstract class AbstractEventListener<T extends VideoItem> implements TypedEventListener<T> {


    public abstract boolean handleEvent(VIDEO_EVENT event, T entity, View video, TypedEventListener listener);

    public abstract boolean handleAction(String action, T entity, TypedEventListener listener);

    public void onCustomEvent(String event, T entity) {

    }

    public final void dispatchEvent(VIDEO_EVENT event, T entity, View video){
        this.handleEvent(event, entity, video, this);
    }

    /**
     * Does nothing unless overridden, as with onCustomEvent.
     */
    public void onError(Throwable throwable) {

    }
}
