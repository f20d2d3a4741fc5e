package app.share.callbacks

import android.app.Activity
import android.graphics.Typeface
import app.locale.ViewDescriptor

abstract class ActivityUiBridge {

    /**
     * May return null, so callers must handle the case with no handler.
     */
    abstract fun getSharingHandler(): SharingHandler?

    abstract fun getPrimaryColor() : Int?

    open fun getTitleTypeface() : Typeface? {
        // Returns null unless a subclass overrides it, as does the body typeface.
        return null
    }

    open fun getBodyTypeface() : Typeface? {
        return null
    }

    /**
     * Unlike the title and body typefaces, these fonts are never null.
     */
    abstract fun getRegularFont() : Typeface

    abstract fun getBoldFont() : Typeface

    abstract fun getTextColor(): Int?

    abstract fun getAccentColor(): Int?

    abstract fun getIconColor(): Int?

    abstract fun showMessage(activity: Activity, message: String)

    abstract fun showImagePreview(activity: Activity,imagesList : MutableList<String>,position : Int)

    /**
     * Does nothing unless overridden.
     */
    open fun openUrl(activity: Activity, uiView: ViewDescriptor, url: String) {

    }

}
