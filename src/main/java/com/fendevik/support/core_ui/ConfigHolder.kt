/*
 * Process-wide holder for sharing info and for the UI bridge that activities and dialogs read for
 * fonts and sharing; init refreshes the locale direction.
 */
package com.fendevik.support.core_ui

import android.content.Context
import app.locale.LocaleManager
import app.share.callbacks.ActivityUiBridge
import com.fendevik.support.core_ui.model.SharingInfo

object ConfigHolder {
    var sharingInfo: SharingInfo? = null
    var fontProvider : ActivityUiBridge? = null
    val activityUiBridge: ActivityUiBridge? get() = fontProvider

    fun init(context:Context) {
        LocaleManager.refreshDirection(context)
    }

}
