package store

import android.content.Context
import android.preference.PreferenceManager
import app.util.FrontingUtils
import com.fendevik.support.core_api.model.Request
import com.fendevik.support.core_api.model.RequestResult
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The classifieds client: sends a web method's form to the news server (the same base-URL
 * setting) and hands back the body as a stream, as Success for a 2xx answer and as Failure with
 * the error body otherwise. A request that gets no answer gives null.
 */
class ClassifiedStore {

    fun resolveUrl(context: Context, url: String): String =
        if (url.isEmpty() || url.startsWith("http")) url else baseUrl(context) + url

    fun fetch(context: Context, request: Request): RequestResult<InputStream>? {
        return try {
            val connection = URL(resolveUrl(context, request.url)).openConnection() as HttpURLConnection
            try {
                val form = request.postData.orEmpty().entries.joinToString("&") { (key, value) ->
                    URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value.toString(), "UTF-8")
                }
                if (request.method.methodType() == 1) {
                    connection.requestMethod = "POST"
                    connection.doOutput = true
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.outputStream.use { it.write(form.toByteArray(Charsets.UTF_8)) }
                }
                if (connection.responseCode in 200..299)
                    RequestResult.Success<InputStream>(ByteArrayInputStream(connection.inputStream.use { it.readBytes() }))
                else
                    RequestResult.Failure<InputStream>(ByteArrayInputStream(connection.errorStream?.use { it.readBytes() } ?: ByteArray(0)))
            } finally {
                connection.disconnect()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    private fun baseUrl(context: Context): String =
        FrontingUtils.getBaseUrl(PreferenceManager.getDefaultSharedPreferences(context))
}
