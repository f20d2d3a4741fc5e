package app.share.callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.locale.ViewDescriptor
import app.locale.safeStartActivity
import res.R

/**
 * The app's side of the bridge that the classified screens reach through ConfigHolder: fonts and
 * colours, messages, the image preview, links and sharing.
 */
class AppUiBridge(private val context: Context) : ActivityUiBridge() {

    override val sharingHandler: SharingHandler = AppSharingHandler()

    override val primaryColor: Int get() = ContextCompat.getColor(context, R.color.primary1)

    override val regularFont: Typeface = Typeface.DEFAULT

    override val boldFont: Typeface = Typeface.DEFAULT_BOLD

    override val textColor: Int get() = ContextCompat.getColor(context, R.color.white)

    override val accentColor: Int get() = ContextCompat.getColor(context, R.color.white)

    override val iconColor: Int get() = ContextCompat.getColor(context, R.color.white)

    override fun showMessage(activity: Activity, message: String) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }

    override fun showImagePreview(activity: Activity, imagesList: List<String>, position: Int) {
        activity.safeStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse(imagesList[position])))
    }

    override fun openUrl(activity: Activity, uiView: ViewDescriptor, url: String) {
        if (url.isNotEmpty())
            activity.safeStartActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
