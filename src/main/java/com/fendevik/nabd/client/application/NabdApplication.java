/*
 * Application subclass that installs MultiDex and keeps itself in a static field for global
 * access. It holds a static ppid, plus a per-instance user id, last request time and a
 * DirectionHelper created together with the object.
 */
package com.fendevik.nabd.client.application;

import android.content.Context;
import androidx.multidex.MultiDex;

import com.fendevik.support.core_ui.BaseApplication;

public class NabdApplication extends BaseApplication {
    private static NabdApplication instance;
    /**
     * Static, so getPpid can be read even while getInstance still returns null.
     */
    private static String ppid;
    private final DirectionHelper directionHelper = new DirectionHelper();
    private String currentUserId;
    private String lastRequestTime;

    public static NabdApplication getInstance() {
        // Null until onCreate has run, so callers that run earlier get no instance.
        return instance;
    }

    /** The publisher-provided id that the feed sends. */
    public static void setPpid(String id) {
        ppid = id;
    }

    public static String getPpid() {
        return ppid;
    }

    public void setCurrentUserId(String userId) {
        currentUserId = userId;
    }

    public void setLastRequestTime(String time) {
        lastRequestTime = time;
    }

    public DirectionHelper getDirectionHelper() {
        return directionHelper;
    }
// -------------------------------------------------> Lifecycle <----------------------------------------------------------------------

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed after super.attachBaseContext so the base context is attached before
        // MultiDex.install receives this.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
