/*
 * Hands over between two tb values: nothing happens when both are the same object; otherwise g()
 * runs on the replacement before release() on the old one, and a null on either side is skipped.
 */
package app.media.util;

import com.belrorix.adkit.internal.jc;
import com.belrorix.adkit.internal.tb;

public final class ResourceSwapper<T extends jc> {
    /** Acquires the replacement before releasing the old resource. */
    public static <T extends jc> void swap(tb<T> old, tb<T> replacement) {
        if (old == replacement) {
            return;
        }
        if (replacement != null) {
            replacement.g();
        }
        if (old != null) {
            old.release();
        }
    }
}
