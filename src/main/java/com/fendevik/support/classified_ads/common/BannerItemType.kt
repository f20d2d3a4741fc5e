/*
 * Captures the generic type ListItem<List<Ad>> so Gson can deserialize banner entries with it.
 */
package com.fendevik.support.classified_ads.common

import com.google.gson.reflect.TypeToken
import com.fendevik.support.core_api.model.ListItem
import com.fendevik.support.native_ads.model.Ad

internal class BannerItemType: TypeToken<ListItem<List<Ad>>>() {
}
