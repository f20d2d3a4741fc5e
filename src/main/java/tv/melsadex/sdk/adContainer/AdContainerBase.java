/*
 * Holds the ad content placed in a container, its registry id, and the flags that subclasses use
 * to track visibility and lifecycle. setAdContent registers the content and starts it paused
 * unless resume has already run. resume and pause flip the resumed flag and re-send the stored
 * visibility to the content with force. updateVisibility passes a visibility value to the content
 * only when it differs from the last one sent, or when forced. removeAdContent unregisters the id
 * and drops the content reference.
 */
package tv.melsadex.sdk.adContainer;

import android.content.Context;
import android.view.Display;
import android.view.WindowManager;

import tv.melsadex.utils.Logger;
import tv.melsadex.sdk.adContainer.touch.TouchListener;
import tv.melsadex.sdk.adContent.AdContent;
import tv.melsadex.sdk.adContent.AdContentRegistry;
import tv.melsadex.sdk.publisher.MelsadexConfiguration;

public abstract class AdContainerBase implements TouchListener, AdContainer {

    protected Context context;
    protected AdContainerListener listener;
    protected MelsadexConfiguration configuration;

    protected Integer adContentId;
    protected WindowManager windowManager;
    protected Display display;

    /**
     * Last visibility value forwarded to the content through updateVisibility; reset to false
     * whenever new content is set.
     */
    protected boolean visible;

    protected boolean scrollContainer;
    protected boolean visibleNotified;

    protected int optimalHeight;

    private AdContent adContent;
    /**
     * False until resume() runs; while false, setAdContent pauses each newly set content.
     */
    private boolean resumed = false;

    protected AdContainerBase(Context context, AdContainerListener listener,
                              MelsadexConfiguration configuration) {
        this.context = context;
        this.listener = listener;
        this.configuration = configuration;
    }

    public void setAdContent(AdContent adContent) {
        adContentId = AdContentRegistry.register(adContent);
        adContent.setId(adContentId);
        this.adContent = adContent;
        // Resetting to false means the next updateVisibility(true) counts as a change and reaches
        // the new content.
        visible = false;

        if(!resumed){
            this.adContent.pause();
        }
    }

    public AdContent getAdContent() {
        return adContent;
    }

    public void removeAdContent() {
        if (adContentId != null) {
            Logger.debug("AdContainer", "registry removeAdContent #" + Integer.toString(adContentId));
            AdContentRegistry.unregister(adContentId.intValue());
        } else {
            Logger.debug("AdContainer", "registry removeAdContent null mAdContentId. mAdContent:" + adContent);
        }
        adContent = null;
    }

    public Integer getAdContentId() {
        return adContentId;
    }

    private boolean isStateChanged(boolean newState) {
        return visible != newState;
    }

    protected void updateVisibility(boolean isVisible, boolean force) {
        // Example: visible is false and the call passes (true, false), so the content gets true
        // and visible becomes true; repeating the same call does nothing until the value changes
        // or force is set.
        if ((isStateChanged(isVisible) || force) && getAdContent() != null) {
            getAdContent().onVisibilityChanged(isVisible);
            visible = isVisible;
        }
    }

    public void clean(){
    }

    public void resume(){
        resumed = true;
        if (getAdContent() != null) {
            // Forcing re-sends the current value so the content re-applies it even though nothing
            // changed.
            updateVisibility(visible, true);
        }
    }

    public void pause(){
        resumed = false;
        if (getAdContent() != null) {
            updateVisibility(visible, true);
        }
    }

    /**
     * Lets the content show (true) or keeps it from showing (false), e.g. while the window has
     * lost its focus.
     */
    public void setVisible(boolean visible) {
        if (getAdContent() != null) {
            getAdContent().setViewReady(visible);
        }
    }

    public abstract void setViewListener();

}
