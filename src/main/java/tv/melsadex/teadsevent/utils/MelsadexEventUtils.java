package tv.melsadex.teadsevent.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import tv.melsadex.teadsevent.service.EventService;
import tv.melsadex.utils.DeviceUtils;

public class MelsadexEventUtils {

    public static String getUserAgent(Context context) {
        return DeviceUtils.getUserAgent(context);
    }

    /**
     * Event tracking is on unless the host app disabled the EventService component.
     */
    public static boolean isEnabled(Context context) {
        return context.getPackageManager().getComponentEnabledSetting(new ComponentName(context, EventService.class))
                != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
    }
}
