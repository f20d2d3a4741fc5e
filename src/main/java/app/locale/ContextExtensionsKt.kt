package app.locale

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.Window
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A null receiver is ignored.
 */
fun View?.forceLTR() {
    this?.layoutDirection = View.LAYOUT_DIRECTION_LTR
}

/**
 * Forcing the decor view affects child views that inherit their layout direction.
 */
fun Window?.forceLTR() {
    if (this != null) {
        decorView.forceLTR()
    }
}

fun Context.getColorCompat(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

/**
 * A Utility method to start an activity
 *
 * @param intent the intent of the activity to start
 */
fun Context.safeStartActivity(intent: Intent) {
    try {
        this.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}
