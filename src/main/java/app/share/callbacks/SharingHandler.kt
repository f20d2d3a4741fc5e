/*
 * Base for sharing support that an activity drives through its lifecycle. Each hook gets the
 * activity and its ViewDescriptor and does nothing unless a subclass overrides it, so subclasses
 * override only the stages they need.
 */
package app.share.callbacks

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import app.locale.ViewDescriptor
import com.fendevik.support.core_ui.model.SharableObject
import com.fendevik.support.core_ui.view.SharableView

abstract class SharingHandler {

    open fun onConfigurationChanged(
        activity: Activity,
        uiView: ViewDescriptor,
        configuration: Configuration
    ) {
    }

    open fun onNewIntent(activity: Activity, uiView: ViewDescriptor, intent: Intent) {

    }

    open fun onCreate(activity: Activity, uiView: ViewDescriptor) {

    }

    open fun onStart(activity: Activity, uiView: ViewDescriptor) {

    }

    open fun onResume(activity: Activity, uiView: ViewDescriptor) {

    }

    open fun onPause(activity: Activity, uiView: ViewDescriptor) {

    }

    open fun onStop(activity: Activity, uiView: ViewDescriptor) {

    }

    /**
     * Shares to the one target given by network, while shareWithSheet lets the user choose from a
     * titled sheet with a copy-link message. Neither does anything here, and both take an optional
     * ViewProvider for the view to share.
     */
    open fun shareObject(
        activity: Activity, uiView: ViewDescriptor,
        sharableObject: SharableObject, network: Int,
        analyticsEventKeyword: String, appDirectLink: String,
        viewGenerator: ViewProvider<SharableView>?
    ) {

    }

    open fun shareWithSheet(
        activity: Activity, uiView: ViewDescriptor,
        sharableObject: SharableObject, sheetTitle: String,
        analyticsEventKeyword: String, appDirectLink: String,
        copyUrlMessage: String,
        viewGenerator: ViewProvider<SharableView>?
    ) {

    }

}
