/*
 * Gates Logcat debug output behind a private flag that starts false; each tag gets the "AdCore: "
 * prefix.
 */
package ads.util

import android.util.Log

class AdLog {
    companion object {
        var logPrefix = "AdCore: "
            private set
        private var enabled = false

        val isEnabled: Boolean get() = enabled

        @JvmStatic
        fun log(tag: String?, string: String?) {
            if (isEnabled)
                // A null message throws through !!, but only while logging is enabled.
                Log.d(logPrefix + tag, string!!)
        }
    }
}
