package com.fendevik.nabd.model;

import android.content.Context;
import com.fendevik.nabd.utils.TroubleshootUtils;

/**
 * A step of the notification troubleshooting list and its state.
 */
public class TroubleshootingItem {

    private TroubleshootUtils.TROUBLESHOOTING_STATE currentState;
    private TroubleshootUtils.NOTIFICATION_TROUBLESHOOTING troubleshooting;

    public TroubleshootUtils.TROUBLESHOOTING_STATE getCurrentState() {
        return currentState;
    }

    public TroubleshootUtils.NOTIFICATION_TROUBLESHOOTING getTroubleshooting() {
        return troubleshooting;
    }

    public TroubleshootingItem(TroubleshootUtils.NOTIFICATION_TROUBLESHOOTING troubleshooting,
            TroubleshootUtils.TROUBLESHOOTING_STATE currentState) {
        this.troubleshooting = troubleshooting;
        this.currentState = currentState;
    }

    public String getHint(Context context) {
        return troubleshooting.hint == -1 ? "" : context.getString(troubleshooting.hint);
    }

    public String getAction(Context context) {
        return troubleshooting.action == -1 ? "" : context.getString(troubleshooting.action);
    }
}
