/*
 * A full-size error panel that inflates a layout holding a message text and a button, styles both
 * from optional layout attributes, and lets callers change their text, colors and click action
 * afterwards. Every constructor funnels into initialize, which builds the binding, so the setters
 * work only once construction has finished.
 */
package com.fendevik.support.core_ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding2.ErrorLayoutBinding
import app.locale.getColorCompat as colorOf
import com.fendevik.support.core_ui.ColorRes
import com.fendevik.support.core_ui.Styleables

class AppErrorView : FrameLayout {

    lateinit var viewBinding: ErrorLayoutBinding

    constructor(context: Context) : super(context) {
        initialize(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initialize(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initialize(attrs)
    }


    private fun initialize(attrs: AttributeSet?) {
        // Inflated without attaching, so that layout params can be set before the single addView
        // below.
        viewBinding = ErrorLayoutBinding.inflate(LayoutInflater.from(context), this, false)
        // With no attributes there is nothing to read or recycle, and the inflated layout keeps
        // its own text and colors.
        val styledAttributes = attrs?.let {
            context?.obtainStyledAttributes(attrs, Styleables.AppErrorView)
        }
        styledAttributes?.let {
            // Each property changes only when its attribute is present, leaving the inflated
            // layout's value otherwise.
            if (it.hasValue(Styleables.AppErrorView_textColor)) {
                viewBinding.errorTextView.setTextColor(it.getColor(
                    Styleables.AppErrorView_textColor,
                    context.colorOf(ColorRes.article_cell_article_title_text_color)
                ))
            }

            if (it.hasValue(Styleables.AppErrorView_messageText)) {
                viewBinding.errorTextView.text = it.getString(Styleables.AppErrorView_messageText)
            }

            if (it.hasValue(Styleables.AppErrorView_btnTextColor)) {
                viewBinding.errorButton.setTextColor(it.getColor(
                    Styleables.AppErrorView_btnTextColor,
                    context.colorOf(ColorRes.white)
                ))
            }

            if (it.hasValue(Styleables.AppErrorView_btnTintColor)) {
                viewBinding.errorButton.setBackgroundColor(it.getColor(
                    Styleables.AppErrorView_btnTintColor,
                    context.colorOf(ColorRes.article_cell_article_title_text_color)
                ))
            }

            if (it.hasValue(Styleables.AppErrorView_btnText)) {
                viewBinding.errorButton.text = it.getString(Styleables.AppErrorView_btnText)
            }

            // Recycled after all reads, so the TypedArray must not be used past this point.
            it.recycle()
        }

        // Match-parent params make the inflated layout fill this frame regardless of what its root
        // declared.
        viewBinding.root.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        addView(viewBinding.root)
    }


    /**
     * Replaces any earlier action, and a null runnable keeps the button clickable but does nothing
     * on tap.
     */
    fun setOnButtonClick(onBtnClick: Runnable?) {
        viewBinding.errorButton.setOnClickListener { onBtnClick?.run() }
    }

    fun setButtonTextColor(color: Int) {
        viewBinding.errorButton.setTextColor(color)
    }

    fun setButtonText(string: String) {
        viewBinding.errorButton.text = string
    }

    fun setMessageText(string: String) {
        viewBinding.errorTextView.text = string
    }

    fun setMessageTextColor(color: Int) {
        viewBinding.errorTextView.setTextColor(color)
    }

    fun setButtonTintColor(color: Int) {
        viewBinding.errorButton.setBackgroundColor(color)
    }

}
