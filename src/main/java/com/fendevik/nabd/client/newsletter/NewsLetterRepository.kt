/*
 * Stores newsletter prompt settings in the "Settings" SharedPreferences file and decides whether
 * the prompt may be shown. Setters that take a Context open that file themselves, while getters
 * and the other setters use a SharedPreferences the caller passes in, so the caller must pass the
 * same file for values to meet. Configuration flags are kept as the string "1", while subscribed
 * and cancelled are booleans. canShowNewsLetter combines all of these on the IO dispatcher and
 * emits one result through LiveData.
 */
package com.fendevik.nabd.client.newsletter

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers

/**
 * Holds no state of its own; every value lives in SharedPreferences, which is the only place
 * callers on different threads share data.
 */
object NewsLetterRepository {

    /**
     * Only the exact string "1" counts as on, here and in isCancellable and isDontShowAgain; a
     * missing key, "0" or "true" all read as off.
     */
    private fun isShowNewsLetter(sharedPreferences: SharedPreferences): Boolean =
        "1" == sharedPreferences.getString("showNewsLetter", null)

    fun isCancellable(sharedPreferences: SharedPreferences): Boolean =
        "1" == sharedPreferences.getString("cancellableNewsLetter", null)

    private fun isSubscribed(sharedPreferences: SharedPreferences): Boolean =
        sharedPreferences.getBoolean("subscribedToNewsLetter", false)

    /**
     * The text is stored as given, so a caller must pass "1" for isCancellable to return true.
     */
    fun setCancellable(context: Context, canCancel: String) = context
        .getSharedPreferences("Settings", MODE_PRIVATE)
        .edit()
        .putString("cancellableNewsLetter", canCancel)
        .apply()

    fun setCancelled(sharedPreferences: SharedPreferences, cancelled: Boolean) =
        sharedPreferences.edit()
            .putBoolean("cancelledNewsLetter", cancelled)
            .apply()

    fun isDontShowAgain(sharedPreferences: SharedPreferences): Boolean =
        "1" == sharedPreferences.getString("dontShowAgainNewsLetter", null)

    /**
     * apply writes to disk asynchronously, but a later read through the same SharedPreferences
     * object sees the new value at once.
     */
    fun setSubscribed(sharedPreferences: SharedPreferences, subscribed: Boolean) =
        sharedPreferences.edit()
            .putBoolean("subscribedToNewsLetter", subscribed)
            .apply()


    fun setShowNewsLetter(context: Context, xmlShowNewsLetter: String) = context
        .getSharedPreferences("Settings", MODE_PRIVATE)
        .edit()
        .putString("showNewsLetter", xmlShowNewsLetter)
        .apply()

    /**
     * Returns "" rather than null when no message has been stored.
     */
    fun getNewsLetterSuccessMessage(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString("newsLetterSuccessMessage", "")

    fun setNewsLetterSuccessMessage(context: Context, xmlNewsLetterSuccessMessage: String) =
        context
            .getSharedPreferences("Settings", MODE_PRIVATE)
            .edit()
            .putString("newsLetterSuccessMessage", xmlNewsLetterSuccessMessage)
            .apply()

    fun isCancelled(sharedPreferences: SharedPreferences): Boolean =
        sharedPreferences.getBoolean("cancelledNewsLetter", false)

    /**
     * Sets whether the newsletter dialog should not be shown again.
     * @param context Context
     * @param xmlShowNewsLetter String
     */
    fun setDontShowAgain(context: Context, xmlShowNewsLetter: String) =
        context.getSharedPreferences(
            "Settings",
            MODE_PRIVATE
        )
            .edit()
            .putString("dontShowAgainNewsLetter", xmlShowNewsLetter)
            .apply()

    /**
     * Views start at 0; this object never increments the count, so callers must store the new
     * count through setNewsLetterViewsCount.
     */
    fun getNewsLetterViewsCount(sharedPreferences: SharedPreferences): Int =
        sharedPreferences.getInt("newsLetterViewsCount", 0)

    /**
     * Updates newsletter view count
     * @param context Context
     * @param xmlNewsLetterViewCount Int
     */
    fun setNewsLetterViewsCount(context: Context, xmlNewsLetterViewCount: Int) =
        context.getSharedPreferences(
            "Settings",
            MODE_PRIVATE
        )
            .edit()
            .putInt("newsLetterViewsCount", xmlNewsLetterViewCount)
            .apply()

    /**
     * Defaults to 0 when the prompt has never been shown, which makes the day gap in
     * canShowNewsLetter far larger than any small remind value.
     */
    private fun getLastShownTime(sharedPreferences: SharedPreferences): Long =
        sharedPreferences.getLong("lastShownNewsLetter", 0)

    fun setLastShownNewsLetter(sharedPreferences: SharedPreferences, time: Long) = sharedPreferences
        .edit()
        .putLong("lastShownNewsLetter", time)
        .apply()

    /**
     * A missing cap, or a stored value that is not an integer, reads as 0.
     */
    private fun getNewsLetterCap(sharedPreferences: SharedPreferences): Int =
        sharedPreferences.getString("newsLetterCap", null)?.toIntOrNull() ?: 0

    fun setNewsLetterCap(context: Context, xmlNewsLetterCap: String) = context
        .getSharedPreferences("Settings", MODE_PRIVATE)
        .edit()
        .putString("newsLetterCap", xmlNewsLetterCap)
        .apply()

    /**
     * Same rules as the cap: missing or non-numeric text gives 0.
     */
    private fun getNewsLetterRemind(sharedPreferences: SharedPreferences): Int =
        sharedPreferences.getString("newsLetterRemind", null)?.toIntOrNull() ?: 0

    fun setNewsLetterRemind(context: Context, xmlNewsLetterRemind: String) = context
        .getSharedPreferences("Settings", MODE_PRIVATE)
        .edit()
        .putString("newsLetterRemind", xmlNewsLetterRemind)
        .apply()

    /**
     * Emits one value: true only when the show flag is "1", the user is neither subscribed nor
     * cancelled, enough whole days have passed and the view count is below the cap. A missing cap
     * reads as 0, so nothing is shown until a positive cap is stored.
     */
    fun canShowNewsLetter(context: Context): LiveData<Boolean> =
        liveData(Dispatchers.IO) {
            val sharedPreferences = context.getSharedPreferences(
                "Settings",
                MODE_PRIVATE
            )

            sharedPreferences?.run {
                // toDays truncates. For example, 47 hours since the last showing gives 1, so with
                // a remind value of 2 the check fails until 48 hours have passed.
                val cd = TimeUnit.MILLISECONDS.toDays(
                    Date().time - getLastShownTime(sharedPreferences)
                )
                // The remind value is compared with the day count cd, so it is measured in whole
                // days.
                val remindH = getNewsLetterRemind(sharedPreferences)
                val maxCap = getNewsLetterCap(sharedPreferences)
                val currentCap = getNewsLetterViewsCount(sharedPreferences)
                // The cap test is strict. With a cap of 3 and 2 views it passes, but once 3 views
                // are stored, 3 < 3 fails.
                val result =
                    isShowNewsLetter(sharedPreferences)
                            && !isSubscribed(sharedPreferences)
                            && !isCancelled(sharedPreferences)
                            && cd >= remindH
                            && currentCap < maxCap


                Log.d(
                    "NewsLetterRepository",
                    "canShowNewsLetter: $result $cd  $remindH $maxCap $currentCap"
                )
                emit(result)
            }
        }

    /**
     * Sets newsletter categories
     * @param context Context
     * @param xmlNewsLetterCategories List<NewsLetterCategory>
     */
    fun setNewsLetterCategories(context: Context, xmlNewsLetterCategories: List<NewsLetterCategory>) =
        context
            .getSharedPreferences("Settings", MODE_PRIVATE)
            .edit()
            .putString(
                "newsLetterCategories",
                Gson().toJson(xmlNewsLetterCategories)
            )
            .apply()

    /**
     * Gets newsletter categories
     * @param sharedPreferences SharedPreferences
     * @return List<NewsLetterCategory>
     */
    fun getNewsLetterCategories(sharedPreferences: SharedPreferences): List<NewsLetterCategory> {
        // The TypeToken keeps the generic element type, so Gson builds NewsLetterCategory objects
        // rather than maps.
        val listType = object : TypeToken<List<NewsLetterCategory>>() {}.type

        // A missing key is parsed as "[]" and so yields an empty list.
        return Gson().fromJson<List<NewsLetterCategory>>(
            sharedPreferences.getString("newsLetterCategories", null)
                ?: "[]",
            listType
        )
    }

    /**
     * Gets the email of user from shared preferences
     * @param sharedPreferences SharedPreferences
     * @return String
     */
    fun getLoggedInEmail(sharedPreferences: SharedPreferences): String {
        // Picks the email key that matches LoginSource. The result is "" when the user is not
        // logged in, when the source is missing (default "0") or unknown, or when the stored email
        // is null.
        return if (sharedPreferences.getBoolean(
                "LoggedIn",
                false
            )
        ) when (sharedPreferences.getString("LoginSource", "0")) {
            "facebook" -> sharedPreferences.getString(
                "fbEmail",
                ""
            )
            "google" -> sharedPreferences.getString(
                "googleEmail",
                ""
            )
            "twitter" -> sharedPreferences.getString(
                "twitterEmail",
                ""
            )
            "email" -> sharedPreferences.getString(
                "userEmail",
                ""
            )
            else -> ""
        } ?: "" else ""
    }
}
