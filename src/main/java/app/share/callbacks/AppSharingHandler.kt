package app.share.callbacks

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import ads.config.AdConfigHolder
import app.locale.ViewDescriptor
import com.fendevik.support.core_api.model.AnalyticsEvent
import com.fendevik.support.core_ui.model.SharableObject
import com.fendevik.support.core_ui.view.SharableView
import res.R
import java.io.File

/**
 * Shares an object's title and link to the chosen network, or, for Instagram and Snapchat, the
 * share image that its SharableView draws.
 */
class AppSharingHandler : SharingHandler() {

    override fun shareObject(
        activity: Activity, uiView: ViewDescriptor,
        sharableObject: SharableObject, network: Int,
        analyticsEventKeyword: String, appDirectLink: String,
        viewGenerator: ViewProvider<SharableView>?
    ) {
        AdConfigHolder.provider?.logEvent(activity, AnalyticsEvent.Builder()
            .setEventName("${analyticsEventKeyword}Share")
            .addEventParam("network", network.toString())
            .build())
        val text = listOf(sharableObject.sharingTitle, sharableObject.sharingUrl, appDirectLink)
            .filter { it.isNotEmpty() }.joinToString("\n")
        val view = viewGenerator?.getView()
        when {
            (network == SharableObject.SHARE_INSTAGRAM || network == SharableObject.SHARE_SNAPCHAT) && view != null -> {
                // Laid out unseen in the window, so that its images load at its size
                val window = activity.window.decorView as ViewGroup
                view.visibility = View.INVISIBLE
                window.addView(view, ViewGroup.LayoutParams(IMAGE_WIDTH, ViewGroup.LayoutParams.WRAP_CONTENT))
                view.bind(activity, sharableObject,
                    if (network == SharableObject.SHARE_INSTAGRAM) SharableView.TYPE_STANDARD else SharableView.TYPE_COMPACT,
                    Runnable {
                        shareImage(activity, view.sharableLayout, packages[network])
                        window.removeView(view)
                    })
            }
            network == SharableObject.SHARE_EMAIL -> start(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, sharableObject.sharingTitle)
                .putExtra(Intent.EXTRA_TEXT, text), null)
            else -> start(activity, Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, text), packages[network])
        }
    }

    /**
     * A sheet of the networks and "copy the link"; a network shares as shareObject does.
     */
    override fun shareWithSheet(
        activity: Activity, uiView: ViewDescriptor,
        sharableObject: SharableObject, sheetTitle: String,
        analyticsEventKeyword: String, appDirectLink: String,
        copyUrlMessage: String,
        viewGenerator: ViewProvider<SharableView>?
    ) {
        val networks = sheetNetworks.keys.toList()
        val names = sheetNetworks.values.map { activity.getString(it) } + activity.getString(R.string.copy_link)
        AlertDialog.Builder(activity)
            .setTitle(sheetTitle)
            .setItems(names.toTypedArray()) { _, which ->
                if (which < networks.size) {
                    shareObject(activity, uiView, sharableObject, networks[which],
                        analyticsEventKeyword, appDirectLink, viewGenerator)
                } else {
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(sharableObject.sharingTitle, sharableObject.sharingUrl))
                    Toast.makeText(activity, copyUrlMessage, Toast.LENGTH_SHORT).show()
                }
            }
            .show()
    }

    private fun shareImage(activity: Activity, layout: View, packageName: String?) {
        layout.measure(
            View.MeasureSpec.makeMeasureSpec(IMAGE_WIDTH, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout.layout(0, 0, layout.measuredWidth, layout.measuredHeight)
        val bitmap = Bitmap.createBitmap(layout.measuredWidth, maxOf(1, layout.measuredHeight), Bitmap.Config.ARGB_8888)
        layout.draw(Canvas(bitmap))
        val file = File(activity.cacheDir, "shared/post.png")
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val image = FileProvider.getUriForFile(activity, activity.packageName + ".classified.files", file)
        start(activity, Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, image)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), packageName)
    }

    /**
     * Opens the network's app when it is installed, else lets the user choose.
     */
    private fun start(activity: Activity, intent: Intent, packageName: String?) {
        intent.setPackage(packageName)
        if (packageName == null || intent.resolveActivity(activity.packageManager) == null)
            activity.startActivity(Intent.createChooser(intent.setPackage(null), null))
        else
            activity.startActivity(intent)
    }

    private companion object {
        const val IMAGE_WIDTH = 1080
        val packages = mapOf(
            SharableObject.SHARE_WHATSAPP to "com.whatsapp",
            SharableObject.SHARE_FACEBOOK to "com.facebook.katana",
            SharableObject.SHARE_INSTAGRAM to "com.instagram.android",
            SharableObject.SHARE_SNAPCHAT to "com.snapchat.android",
            SharableObject.SHARE_TWITTER to "com.twitter.android"
        )
        val sheetNetworks = linkedMapOf(
            SharableObject.SHARE_WHATSAPP to R.string.share_whatsapp,
            SharableObject.SHARE_TWITTER to R.string.share_twitter,
            SharableObject.SHARE_FACEBOOK to R.string.share_facebook,
            SharableObject.SHARE_INSTAGRAM to R.string.share_instagram,
            SharableObject.SHARE_SNAPCHAT to R.string.share_snapchat,
            SharableObject.SHARE_EMAIL to R.string.share_mail
        )
    }
}
