/*
 * An edit text that takes its typeface from ConfigHolder.activityUiBridge, chosen once in the
 * constructor from the textFormat attribute.
 */
package com.fendevik.support.core_ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.core_ui.Styleables

class AppEditText : AppCompatEditText {

    /**
     * Changing this after construction has no effect, since applyTypeface is private and only the
     * constructors call it.
     */
    var textFormat: Int = 0

    constructor(context: Context) : super(context, null) {
        applyTypeface()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(attrs)
        applyTypeface()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(attrs)
        applyTypeface()
    }

    private fun applyTypeface() {
        if (isInEditMode) return
        // Format 0 maps bold text to boldFont and anything else to regularFont, 1 always uses
        // bodyTypeface, and other values keep the inherited typeface.
        when (textFormat) {
            0 -> typeface = if (typeface?.isBold == true) ConfigHolder.activityUiBridge?.boldFont else ConfigHolder.activityUiBridge?.regularFont
            1 -> typeface = ConfigHolder.activityUiBridge?.bodyTypeface
        }
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
    }

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, Styleables.Text).apply {
            textFormat = getInt(Styleables.Text_textFormat, 0)
            recycle()
        }
    }
}
