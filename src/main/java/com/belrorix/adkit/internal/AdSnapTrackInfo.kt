/*
 * Holds the track data for one ad snap. On construction it calls a member of the first bottom-snap
 * entry, and which member depends on adType. Types not listed in the when do not touch the list.
 */
package com.belrorix.adkit.internal

data class AdSnapTrackInfo(
    val snapIndex: Int,
    val adType: k2_2,
    val creativeId: String,
    val deltaBetweenReceiveAndRenderMillis: Long,
    val adTopSnapTrackInfo: a2_2,
    val adBottomSnapTrackInfoList: List<w>,
    val skippableType: Ip,
    val unskippableDurationMillis: Long,
    val exitEvent: pu?
) {

    init {
        when (adType) {
            // The getter has no backing field, so it can be used in init before its declaration.
            k2_2.AD_TO_LENS -> firstBottomSnapTrackInfo.a()
            k2_2.SHOWCASE -> firstBottomSnapTrackInfo.k()
            k2_2.AD_TO_PLACE -> firstBottomSnapTrackInfo.b()
            k2_2.LONGFORM_VIDEO -> firstBottomSnapTrackInfo.i()
            // These types do no more than read the property, but that still calls first().
            k2_2.AD_TO_CALL, k2_2.AD_TO_MESSAGE, k2_2.COLLECTION -> firstBottomSnapTrackInfo
            k2_2.REMOTE_WEBPAGE -> firstBottomSnapTrackInfo.j()
            k2_2.DEEP_LINK_ATTACHMENT -> firstBottomSnapTrackInfo.f()
            else -> {}
        }
    }

    /**
     * first() throws NoSuchElementException on an empty list, so construction fails for every
     * listed adType when adBottomSnapTrackInfoList is empty.
     */
    val firstBottomSnapTrackInfo: w
        get() = adBottomSnapTrackInfoList.first()
}
