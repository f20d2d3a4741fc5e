/*
 * Switches an app context between an English left-to-right locale and an Arabic right-to-left one.
 * createLocalizedContext hands off to applyLocale, which picks the language, makes it the process
 * default locale, and writes it with its layout direction into the resources configuration.
 * Callers must use the returned context, since on newer platforms the change lives only there.
 */
package app.locale

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.fendevik.support.core_ui.IdRes
import java.util.Locale

object LocaleManager {

    private var ltr = false

    private const val defaultLanguage = "en"

    private const val rtlLanguage = "ar"

    private const val languageKey = "language_key"

    private const val languageSetKey = "language_set_key"

    private fun applyLocale(context: Context, forcedLtr: Boolean): Context {
        // With is_ltr false and forcedLtr false this gives Locale("ar"); if either is true it
        // gives "en".
        val newLocale =
            Locale(if (isLtr(context) || forcedLtr) defaultLanguage else rtlLanguage)
        var adjustedContext = context

        val resources: Resources = context.resources
        val configuration = resources.configuration

        Locale.setDefault(newLocale)

        // From API 24 the locale goes in as a one-item list and a derived context is returned;
        // below that the resources are updated in place and the same context comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val localeList = LocaleList(newLocale)
            LocaleList.setDefault(localeList)

            configuration.setLocales(localeList)

            configuration.setLocale(newLocale)
            configuration.setLayoutDirection(newLocale)
            adjustedContext = context.createConfigurationContext(configuration)
        } else {
            configuration.setLayoutDirection(newLocale)
            configuration.locale = newLocale
            resources.updateConfiguration(
                configuration,
                resources.displayMetrics
            )
        }
        return adjustedContext
    }

    fun refreshDirection(context: Context) {
        ltr = isLtr(context)
    }

    /**
     * A function that checks if the current app is in LTR
     *
     * @return boolean the value of the is_ltr resource
     */
    fun isLtr(context: Context): Boolean {
        return context.resources.getBoolean(IdRes.is_ltr)
    }

    fun createLocalizedContext(c: Context, forceLtr: Boolean): Context {
        return applyLocale(c, forceLtr)
    }

}
