/*
 * A progress bar whose indeterminate drawable is tinted once at construction with the
 * progressColor attribute, defaulting to black.
 */
package com.fendevik.support.core_ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.ProgressBar
import com.fendevik.support.core_ui.Styleables

class AppProgressBar : ProgressBar {
    constructor(context: Context?) : super(context) {
        applyTint(null)

    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        applyTint(attrs)

    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyTint(attrs)
    }

    private fun applyTint(attrs: AttributeSet?) {
        val styledAttributes = attrs?.let {
            context?.obtainStyledAttributes(attrs, Styleables.AppProgressBar)
        }

        // MULTIPLY scales each drawable channel by the color, so a white pixel becomes exactly
        // progressColor and a black one stays black. With no attributes the filter uses
        // Color.BLACK. If there is no drawable, no filter is set, but the attributes are still
        // recycled below.
        indeterminateDrawable?.let {
            it.colorFilter = PorterDuffColorFilter(
                styledAttributes?.getColor(
                    Styleables.AppProgressBar_progressColor,
                    Color.BLACK
                ) ?: Color.BLACK, PorterDuff.Mode.MULTIPLY
            )
        }
        styledAttributes?.recycle()
    }
}
