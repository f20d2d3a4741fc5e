/*
 * Builds and immediately shows an AppCompat AlertDialog from values that a nested Builder copies
 * into a helper instance. Builder setters record text and Runnable actions, and build() copies
 * them field by field. create(activity) then passes them to buildDialog, which sets the title,
 * message, buttons, cancelability and dismiss callback, shows the dialog, and then restyles its
 * message and buttons. Fonts come from ConfigHolder.fontProvider, and when it is null setTypeface
 * receives null. Each create call yields a new dialog.
 */
package com.fendevik.support.core_ui

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog
import app.locale.getColorCompat as colorOf

/**
 * Holds one dialog's configuration; its fields are private, so only the nested Builder writes
 * them.
 */
class AlertDialogHelper {
    private var title: String? = null
    private var message: String? = null
    private var positiveButtonText: String? = null
    private var positiveButtonAction: Runnable? = null
    private var negativeButtonText: String? = null
    private var negativeButtonAction: Runnable? = null
    private var neutralButtonText: String? = null
    private var neutralButtonAction: Runnable? = null
    private var dismissAction: Runnable? = null
    /**
     * False unless changed, so the back key and outside touches do not cancel the dialog.
     */
    private var cancelable: Boolean = false


    @SuppressLint("RestrictedApi")
    private fun buildDialog(
        activity: Activity?,
        @StyleRes styleRes: Int, material: Boolean
    ): AlertDialog? {
        // Returns null instead of building when there is no activity or it is already finishing,
        // so callers must handle a null dialog.
        if (activity == null || activity.isFinishing) {
            return null
        }
        val alertDialogBuilder =
            AlertDialog.Builder(activity, styleRes)
        val inflater = activity.getSystemService("layout_inflater") as LayoutInflater

        // The title layout is inflated on every call, but its text view is styled and set as the
        // custom title only when a title exists.
        val titleAttributeView = inflater.inflate(
            LayoutIds.alert_dialog_title_view, null
        )
        if(title != null) {
            val titleTV = titleAttributeView.findViewById<TextView>(ViewIds.alert_dialog_title_text_view)
            titleTV.setTypeface(ConfigHolder.fontProvider?.regularFont)
            titleTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            titleTV.setPaintFlags(titleTV.getPaintFlags() or Paint.SUBPIXEL_TEXT_FLAG)
            titleTV.text = title
            alertDialogBuilder.setCustomTitle(titleTV)
        }

        if(message!=null) {
            alertDialogBuilder.setMessage(message)
        }

        alertDialogBuilder
            .setCancelable(cancelable)

        // The positive handler only runs its action; AlertDialog dismisses itself after a default
        // button click, which then reaches the dismiss listener below.
        positiveButtonText?.let {
            alertDialogBuilder.setPositiveButton(it) { _, _ ->
                if (positiveButtonAction != null) {
                    positiveButtonAction?.run()
                }
            }
        }
        // Negative and neutral clicks run their action first and then dismiss, so dismissAction
        // runs after the button action.
        negativeButtonText?.let {
            alertDialogBuilder.setNegativeButton(it) { dialogInterface, _ ->
                if (negativeButtonAction != null) {
                    negativeButtonAction?.run()
                }
                dialogInterface?.dismiss()
            }
        }
        neutralButtonText?.let {
            alertDialogBuilder.setNeutralButton(it) { dialogInterface, _ ->
                if (neutralButtonAction != null) {
                    neutralButtonAction?.run()
                }
                dialogInterface?.dismiss()
            }
        }
        val alertDialog = alertDialogBuilder.create()
        // Fires on any dismissal, whether from a button, a cancel or a direct dismiss() call.
        alertDialog.setOnDismissListener {
            if (dismissAction != null) {
                dismissAction?.run()
            }
        }
        // Checked again because the activity may start finishing after the first check; in that
        // case the dialog is returned without being shown.
        if (!activity.isFinishing) {
            alertDialog.show()
        }
        // Looked up after show because AlertDialog installs its message view and buttons only when
        // first shown; an unshown dialog or an absent button yields null, and that styling is
        // skipped.
        val textView = alertDialog.findViewById<TextView>(android.R.id.message)
        val button1 = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val button2 = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val button3 = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL)
        textView?.let { text ->
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            text.setTypeface(ConfigHolder.fontProvider?.boldFont)
            text.paintFlags = text.paintFlags or Paint.SUBPIXEL_TEXT_FLAG

        }
        // All three buttons get the same 14dip bold font and primary1 colour, while the title uses
        // the regular font at 18dip and the message the bold font at 16dip.
        button1?.let { b ->
            b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            b.setTypeface(ConfigHolder.fontProvider?.boldFont, Typeface.BOLD)
            b.paintFlags = b.paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            b.setTextColor(activity.colorOf( ColorRes.primary1))
        }
        button2?.let { b ->
            b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            b.setTypeface(ConfigHolder.fontProvider?.boldFont, Typeface.BOLD)
            b.paintFlags = b.paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            b.setTextColor(activity.colorOf( ColorRes.primary1))
        }
        button3?.let { b ->
            b.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
            b.setTypeface(ConfigHolder.fontProvider?.boldFont, Typeface.BOLD)
            b.paintFlags = b.paintFlags or Paint.SUBPIXEL_TEXT_FLAG
            b.setTextColor(activity.colorOf( ColorRes.primary1))
        }

        return alertDialog
    }

    /**
     * Uses the fixed StyleIds.MaterialAlertDialogStyle theme; the returned dialog is already
     * showing unless the activity was finishing.
     */
    fun create(activity: Activity): AlertDialog? {
        return buildDialog(activity, StyleIds.MaterialAlertDialogStyle, false)
    }


    /**
     * Fluent builder whose setters return itself; only setMessage and setNeutralButton are
     * exposed, so the other fields keep their null or false defaults in built helpers.
     */
    class Builder {
        private var title: String? = null
        private var message: String? = null
        private var positiveButtonText: String? = null
        private var positiveButtonAction: Runnable? = null
        private var negativeButtonText: String? = null
        private var negativeButtonAction: Runnable? = null
        private var neutralButtonText: String? = null
        private var neutralButtonAction: Runnable? = null
        private var dismissAction: Runnable? = null
        private var cancelable: Boolean = false

        /**
         * Copies every stored value into a new helper, so later setter calls on this Builder do
         * not affect helpers already built.
         */
        fun build(): AlertDialogHelper {
            val alertDialogHelper = AlertDialogHelper()
            alertDialogHelper.title = title
            alertDialogHelper.message = message
            alertDialogHelper.positiveButtonText = positiveButtonText
            alertDialogHelper.positiveButtonAction = positiveButtonAction
            alertDialogHelper.negativeButtonText = negativeButtonText
            alertDialogHelper.negativeButtonAction = negativeButtonAction
            alertDialogHelper.neutralButtonText = neutralButtonText
            alertDialogHelper.neutralButtonAction = neutralButtonAction
            alertDialogHelper.dismissAction = dismissAction
            alertDialogHelper.cancelable = cancelable
            return alertDialogHelper
        }

        /**
         * A null clickAction still adds the button, which then only dismisses the dialog.
         */
        fun setNeutralButton(text: String, clickAction: Runnable?): Builder {
            neutralButtonText = text
            neutralButtonAction = clickAction
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }
    }
}
