package store

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import com.fendevik.support.core_api.model.AnalyticsEvent
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Settings that the classifieds and ad code read (the app's preferences under the given key) and
 * the analytics events that they log.
 */
class ConfigStore {

    /**
     * The stored value under key when it is of the given type, else defaultValue.
     */
    fun getValue(context: Context, key: String, defaultValue: Any?, type: Class<*>): Any? {
        val value = PreferenceManager.getDefaultSharedPreferences(context).all[key]
        return if (type.isInstance(value)) value else defaultValue
    }

    fun logEvent(context: Context, event: AnalyticsEvent) {
        val params = Bundle()
        event.eventParams?.forEach { (key, value) -> params.putString(key, value) }
        FirebaseAnalytics.getInstance(context).logEvent(event.eventName, params)
    }
}
