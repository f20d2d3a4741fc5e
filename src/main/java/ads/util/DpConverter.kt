/*
 * Converts dp to pixels using the context's display density, or the system resources when context
 * is null.
 */
package ads.util

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics

object DpConverter {
    fun dpToPx(dp: Float, context: Context?): Float {
        val displayMetrics = (context?.resources ?: Resources.getSystem()).displayMetrics
        // For example 480 dpi / 160 gives 3, so 10dp becomes 30px.
        val density = displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT
        return dp * density
    }
}
