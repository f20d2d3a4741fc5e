/*
 * A button that replaces its typeface with an app-wide font from ConfigHolder.activityUiBridge.
 * Constructors with attributes read textFormat first, because applyTypeface chooses the font from
 * it.
 */
package com.fendevik.support.core_ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.fendevik.support.core_ui.ConfigHolder
import com.fendevik.support.core_ui.Styleables

class AppButton : AppCompatButton {

    var textFormat: Int = 0

    constructor(context: Context) : super(context) {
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

    private fun readAttributes(attrs: AttributeSet) {
        context.obtainStyledAttributes(attrs, Styleables.Text).apply {
            textFormat = getInt(Styleables.Text_textFormat, 0)
            recycle()
        }
    }

    /**
     * Public, so setting textFormat later and calling this again reapplies the font, while layout
     * previews skip it. Format 0 picks boldFont when the current typeface is bold and regularFont
     * otherwise, 1 always uses bodyTypeface, and any other value keeps the typeface.
     */
    fun applyTypeface() {
        if (isInEditMode) return
        when (textFormat) {
            0 -> typeface = if (typeface?.isBold == true) ConfigHolder.activityUiBridge?.boldFont else ConfigHolder.activityUiBridge?.regularFont
            1 -> typeface = ConfigHolder.activityUiBridge?.bodyTypeface
        }
        paintFlags = paintFlags or Paint.SUBPIXEL_TEXT_FLAG
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // super always receives a non-null wrapper, so passing null leaves a listener installed
        // whose clicks do nothing.
        super.setOnClickListener {l?.onClick(it)}
    }
}
