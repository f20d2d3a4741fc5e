/*
 * Holds the phone number that Gson reads from the JSON key "phone".
 */
package com.fendevik.support.classified_ads.post

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PhoneNumberResult(
    @SerializedName("phone")
    val phoneNumber: String
)
