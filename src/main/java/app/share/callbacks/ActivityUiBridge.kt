/*
 * Lets an activity get theme colours, fonts, a sharing handler, and message and image-preview
 * hooks from a subclass; openUrl does nothing unless overridden.
 */
package app.share.callbacks

import android.app.Activity
import android.graphics.Typeface
import app.locale.ViewDescriptor

abstract class ActivityUiBridge {

    /**
     * Nullable, so callers must cope with no handler.
     */
    abstract val sharingHandler: SharingHandler?

    abstract val primaryColor: Int?

    // Null unless a subclass overrides it, as is the body typeface.
    open val titleTypeface: Typeface? get() = null

    open val bodyTypeface: Typeface? get() = null

    abstract val regularFont: Typeface

    abstract val boldFont: Typeface

    abstract val textColor: Int?

    abstract val accentColor: Int?

    abstract val iconColor: Int?

    abstract fun showMessage(activity: Activity, message: String)

    abstract fun showImagePreview(activity: Activity,imagesList : List<String>,position : Int)

    open fun openUrl(activity: Activity, uiView: ViewDescriptor, url: String) {

    }

}
