package tv.melsadex.utils;

import android.content.Context;

/**
 * Looks the SDK's resources up by type and name in the host application's package.
 */
public class ResourceUtils {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getIdentifier(Context context, String type, String name) {
        return getResourceId(context, type, name);
    }
}
