/*
 * getPayloadBytes and getCacheEntry return null for every accessor; callers must handle null.
 */
package app.media.util;

import com.belrorix.adkit.internal.ki;
import com.belrorix.adkit.internal.vd;

public final class DataSourceAccessor {
    public static byte[] getPayloadBytes(ki.b_2 accessor) { return null; }
    public static vd getCacheEntry(ki.b_2 accessor) { return null; }
}
