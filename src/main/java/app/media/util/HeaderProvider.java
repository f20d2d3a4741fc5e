/*
 * getEmptyHeaders ignores its argument and returns Collections.emptyMap(), so callers cannot add
 * entries.
 */
package app.media.util;

import com.belrorix.adkit.internal.M9;

import java.util.Collections;
import java.util.Map;

public final class HeaderProvider {
    public static Map<String, String> getEmptyHeaders(M9 dataSpec) {
        return Collections.emptyMap();
    }
}
