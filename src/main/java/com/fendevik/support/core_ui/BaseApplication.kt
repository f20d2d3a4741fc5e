package com.fendevik.support.core_ui

import android.content.Context
import androidx.multidex.MultiDexApplication
import app.locale.LocaleManager

/**
 * Base application that attaches a base context localized by [LocaleManager].
 */
 open class BaseApplication : MultiDexApplication() {
     /**
      * Localizes the base context before resources are read. A null base falls back to
      * applicationContext.
      */
     override fun attachBaseContext(base: Context?) {
         super.attachBaseContext(if (base != null) {
             LocaleManager.createLocalizedContext(base, true)
         } else applicationContext)

     }
}
