/*
 * Context extensions read the classified country and language from the provider in AdConfigHolder,
 * with fixed fallbacks, and a String extension reformats numbers with grouping.
 */
package ads.locale

import ads.config.AdConfigHolder
import android.content.Context
import java.text.NumberFormat
import java.util.Locale

fun Context.getClassifiedCountry(): String {
    // Gives "kw" when the provider is null, returns null, or returns something other than a
    // String.
    return AdConfigHolder.provider?.getValue(this, "classifiedCountry",
            "kw", String::class.java) as? String ?: "kw"
}

fun Context.getClassifiedLanguage(): String {
    return AdConfigHolder.provider?.getValue(this, "classifiedLanguage",
            "ar", String::class.java) as? String ?: "ar"
}

fun String.formatNumber(): String {
    val number = this
    try {
        // A "." selects Double, otherwise Long; for example "1234567" becomes "1,234,567", and
        // input that does not parse is returned unchanged.
        return NumberFormat.getInstance(Locale.ENGLISH).format(if (number.contains("."))
            number.toDouble() else number.toLong())
    } catch (e: Exception) {
        return number
    }
}
