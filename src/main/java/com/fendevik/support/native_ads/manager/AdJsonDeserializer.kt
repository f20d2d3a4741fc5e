package com.fendevik.support.native_ads.manager

import ad.manager.AdsManager2
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.fendevik.support.native_ads.model.Ad
import com.fendevik.support.native_ads.model.admob.BannerAdMob
import com.fendevik.support.native_ads.model.max.BannerAlMaxAd
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * This class is used to deserialize JSON into appropriate ad models based on the ad network.
 */
class AdJsonDeserializer : JsonDeserializer<Ad?> {

    /**
     * Deserializes the JSON string into an appropriate Ad object based on the ad network type.
     *
     * @param json The JSON code to be deserialized.
     * @param typeOfT The type of the object to deserialize into.
     * @param context The context requesting deserialization.
     * @return The deserialized [Ad] object (either [BannerAdMob] or [BannerAlMaxAd]) or null if an error occurs.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Ad? {
        try {
            val jsonObject = json?.asJsonObject
            // A null element becomes an empty object. The "ad_network" lookup then throws
            // JSONException, and null is returned.
            val jsonString = jsonObject?.toString() ?: "{}"
            val jsonObjectActual = JSONObject(jsonString)

            val adNetwork = jsonObjectActual.getString("ad_network") ?: return null
            var ad: Ad? = null
            // Surrounding whitespace in the network name is ignored. An unrecognised network
            // returns null.
            if (adNetwork.trim() == AdsManager2.ADMOB_NETWORK)
                // A fresh Gson without this deserializer parses the concrete class, so parsing
                // does not come back into this method.
                ad = Gson().fromJson(jsonObjectActual.toString(), BannerAdMob::class.java)
            else if (adNetwork.trim() == AdsManager2.ALMAX_NETWORK)
                ad = Gson().fromJson(jsonObjectActual.toString(), BannerAlMaxAd::class.java)
            return ad
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }
}
