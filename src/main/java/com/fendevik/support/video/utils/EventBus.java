/*
 * Keeps a process-wide registry of callbacks keyed by action, then tag, then listener code, and
 * calls them synchronously from dispatch. Registration, lookup and dispatch are synchronized on
 * the single instance, and a null tag or code in dispatch widens the call to every tag or every
 * code.
 */
package com.fendevik.support.video.utils;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class EventBus {

    private static EventBus instance = null;
    /**
     * Three levels: action to tag to code to listener; Hashtable rejects null keys and values, so
     * the tag, code and listener given to addListener must be non-null.
     */
    private Hashtable<COMMON_ACTION, Hashtable<String, Hashtable<String, EventListener>>> listeners = new Hashtable<>();

    private EventBus() {
    }

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static EventBus getInstance() {
        if (instance == null)
            instance = new EventBus();
        return instance;
    }

    /**
     * A null id reaches every tag registered for the action, and a null event_id reaches every
     * code under each tag reached; for example dispatch(VIDEO_ENDED, null, "a", d) calls listener
     * "a" under each tag, while id "t" with a null event_id calls all listeners under tag "t".
     */
    public synchronized void dispatch(final COMMON_ACTION event_name, final String id, final String event_id, final Object data_to_set) {

        if (listeners.get(event_name) == null) {
            return;
        }

        if (id == null) {//notify all listeners

            final Hashtable<String, Hashtable<String, EventListener>> _listeners0 = listeners.get(event_name);
            // Iterating over a copy lets callbacks add or remove listeners without breaking the
            // loop; the lock is reentrant, so such calls made from the same thread do not block.
            final Set<Map.Entry<String, Hashtable<String, EventListener>>> set0 = new HashSet<>(_listeners0.entrySet());

            for (final Map.Entry<String, Hashtable<String, EventListener>> entry0 : set0) {//get all the tags

                final Hashtable<String, EventListener> _listeners = listeners.get(event_name).get(entry0.getKey());
                if (_listeners == null)
                    continue;

                if (event_id == null) {//notify all listeners for this tag

                    final Set<Map.Entry<String, EventListener>> set = new HashSet<>(_listeners.entrySet());
                    for (final Map.Entry<String, EventListener> entry : set) {
                        // Looking the listener up again skips one that an earlier callback in this
                        // loop has removed.
                        final EventListener listener = _listeners.get(entry.getKey());
                        if (listener != null)
                            listener.onEvent(event_name, data_to_set);
                    }

                } else {

                    final EventListener listener = _listeners.get(event_id);
                    if (listener != null)
                        listener.onEvent(event_name, data_to_set);
                }

            }

        } else {//just notify to the listeners for this tag

            final Hashtable<String, EventListener> _listeners = listeners.get(event_name).get(id);
            if (_listeners == null)
                return;

            if (event_id == null) {
                final Set<Map.Entry<String, EventListener>> set = new HashSet<>(_listeners.entrySet());
                for (final Map.Entry<String, EventListener> entry : set) {
                    final EventListener listener = _listeners.get(entry.getKey());
                    if (listener != null)
                        listener.onEvent(event_name, data_to_set);
                }

            } else {
                final EventListener listener = _listeners.get(event_id);
                if (listener != null)
                    listener.onEvent(event_name, data_to_set);
            }
        }
    }

    public synchronized boolean hasListener(final COMMON_ACTION eventId, final String tag, final Object code) {

        if (listeners.get(eventId) == null) {
            return false;
        }

        // Only the given tag is checked; a listener with the same code under another tag does not
        // count.
        final Hashtable<String, EventListener> list = listeners.get(eventId).get(tag); //i check only for the actual tag

        if (list == null) {
            return false;
        }

        final EventListener e = list.get(code);
        return e != null;
    }

    public synchronized void addListener(final COMMON_ACTION event, final String tag, final String code, final EventListener listener) {
        addListener(event, tag, code, listener, false);
    }

    /**
     * With restrict true and the tag already present, every other tag for this action is dropped,
     * and this tag keeps its existing listeners plus the new one; a first registration for a tag
     * ignores restrict.
     */
    public synchronized void addListener(final COMMON_ACTION event, final String tag, final String code, final EventListener listener, final boolean restrict) {

        Hashtable<String, Hashtable<String, EventListener>> listeners_hash = listeners.get(event);
        if (listeners_hash == null)
            listeners_hash = new Hashtable<>();

        Hashtable<String, EventListener> listeners_ = listeners_hash.get(tag);
        if (listeners_ == null)
            listeners_ = new Hashtable<>();

        else {
            if (listeners_hash.size() > 0 && restrict)
                listeners_hash.clear();
        }

        // A listener already stored under the same code is replaced.
        listeners_.put(code, listener);

        listeners_hash.put(tag, listeners_);

        // Storing the maps back is needed when either one was newly created above.
        listeners.put(event, listeners_hash);
    }

    /**
     * clear all the listeners
     */
    public void clearAll() {
        listeners = new Hashtable<>();
    }

    /**
     * stop to listen for this tag
     */
    public void removeListener(final COMMON_ACTION event, final String tag, final String code) {

        // A null tag clears every tag for the action and a null code removes the whole tag;
        // otherwise only that one code is removed, and missing entries are ignored.
        if (listeners.get(event) == null)
            return;

        if (tag == null) {
            final Hashtable<String, Hashtable<String, EventListener>> _listeners = listeners.get(event);
            _listeners.clear();
            return;
        }

        if (code == null) {
            listeners.get(event).remove(tag);
            return;
        }

        final Hashtable<String, EventListener> _listeners = listeners.get(event).get(tag);
        if (_listeners == null)
            return;

        _listeners.remove(code);
    }

    public enum COMMON_ACTION {

        SCROLL_STATUS,
        SHOW_FULLSCREEN,
        RELEASE,
        VOLUME_ENABLED,
        FEED_VOLUME_ENABLED,
        OS_VOLUME_ENABLED,
        BACK_FROM_LANDSCAPE,
        VIDEO_CHANGES,
        SCROLL_TO_NEXT_VIDEO,
        VIDEO_ENDED,
        LIST_ITEM_LOADED,
        INVALIDATE_LIST,
        FOLLOW_SOURCE
    }

    public interface EventListener<T> {
        void onEvent(final COMMON_ACTION event_name, final T object);
    }


}
