/*
 * Starts EventService, without an event id, on any broadcast this receiver gets, but only while
 * MelsadexEventUtils reports event tracking as enabled.
 */
package tv.melsadex.teadsevent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tv.melsadex.teadsevent.utils.MelsadexEventUtils;
import tv.melsadex.teadsevent.service.EventService;

public class StartServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (MelsadexEventUtils.isEnabled(context)) {
            context.startService(new Intent(context, EventService.class));
        }
    }

}
