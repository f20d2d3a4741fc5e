/*
 * Open Gson wrapper that holds an ad payload under "data".
 */
package ad.model

import com.google.gson.annotations.SerializedName

open class AdWrapper(
    @SerializedName("data")
    val data: AdData = AdData(),
) {

    /**
     * Starts false; nothing in this class changes it.
     */
    var consumed: Boolean = false
}
