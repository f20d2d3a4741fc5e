/*
 * Fires additional-format ad tracks for whatever ad AdKitRepository reports as currently playing.
 * fireActionTrackForBanner picks the format type and calls fireAdditionalFormatAdTrack. On a true
 * result it increments a track metric, advances the session's banner track sequence number and
 * emits a BannerAdImpressionRecorded event for the current slot. fireAdditionalFormatAdTrack
 * builds the track through AdKitTrackFactory, fires it through AdTrackProvider on the network
 * scheduler and records view-time timers when it succeeds. A missing ad or payload comes back as
 * an error Single rather than a thrown exception.
 */
package com.belrorix.adkit.repository

import com.belrorix.adkit.adsession.AdKitSession
import com.belrorix.adkit.adtrack.AdKitTrackFactory
import com.belrorix.adkit.external.AdKitAdEntity
import com.belrorix.adkit.external.BannerAdImpressionRecorded
import com.belrorix.adkit.external.InternalEventWithSlotId
import com.belrorix.adkit.internal.AdKitLogger
import com.belrorix.adkit.internal.AdResponsePayload
import com.belrorix.adkit.internal.AdTrackParams
import com.belrorix.adkit.internal.AdTrackResponse
import com.belrorix.adkit.internal.AdTrackType
import com.belrorix.adkit.internal.AdditionalFormatType
import com.belrorix.adkit.internal.Consumer
import com.belrorix.adkit.internal.GrapheneLite
import com.belrorix.adkit.internal.Provider
import com.belrorix.adkit.internal.SchedulersProvider
import com.belrorix.adkit.internal.Single
import com.belrorix.adkit.internal.Subject
import com.belrorix.adkit.internal.AdTrackPayload
import com.belrorix.adkit.internal.AdTrackProvider
import com.belrorix.adkit.metric.AdKitMetrics

class AdKitTrackRepositoryImpl(
    private val scheduler: SchedulersProvider,
    private val adKitTrackFactory: AdKitTrackFactory,
    private val adTracker: Provider<AdTrackProvider>,
    private val grapheneLite: GrapheneLite,
    private val adKitRepository: AdKitRepository,
    private val logger: AdKitLogger,
    private val adKitSession: AdKitSession,
    private val adKitBannerInternalEventSubject: Subject<InternalEventWithSlotId>
) : AdKitTrackRepository {

    override fun fireActionTrackForBanner(actionTrack: Boolean): Single<Boolean> {
        logger.ads("AdKitTrackRepositoryImpl", "Fire Action Track")
        // Fixed to APP_INSTALL and used only as the ad_type metric dimension below; the track that
        // is fired is built from the ad's own data.
        val adTrackType: AdTrackType = AdTrackType.APP_INSTALL
        // Falls back to BANNER when no ad is playing or the ad gives no format; in the no-ad case
        // the track call below still returns an error Single.
        val nativeFormatType: AdditionalFormatType =
            adKitRepository.getCurrentlyPlayingAd()?.getAdditionalFormatType() ?: AdditionalFormatType.BANNER

        // The inner chain is subscribed on the network scheduler; observeOn moves the success and
        // error callbacks below onto the computation scheduler.
        return fireAdditionalFormatAdTrack(nativeFormatType, actionTrack = actionTrack)
            .observeOn(scheduler.computation("AdKitTrackRepositoryImpl"))
            .doOnSuccess { success ->
                if (success) {
                    grapheneLite.increment(
                        AdKitMetrics.ADKIT_AD_TRACK_INFO
                            .withDimensions("ad_type", adTrackType.toString())
                            .addDimension("additional_format_type", nativeFormatType)
                    )
                    // update this count when a track is successfully fired
                    adKitSession.incrementTrackSequenceNumberForBannerInteraction()
                    // Emit a banner impression event for the currently playing slot
                    adKitBannerInternalEventSubject
                        .onNext(
                            InternalEventWithSlotId(
                                BannerAdImpressionRecorded,
                                adKitRepository.getCurrentlyPlayingSlotID()
                            )
                        )
                    logger.ads(
                            "AdKitTrackRepositoryImpl",
                            "successfully fired additional format ad track (action track: $actionTrack)"
                    )
                } else {
                    // A false result from fireTrack arrives as a success value, so it is handled
                    // here rather than in doOnError, with the same log text.
                    logger.ads("AdKitTrackRepositoryImpl", "Failed to fire ad track")
                }
            }
            .doOnError(Consumer {
                logger.ads("AdKitTrackRepositoryImpl", "Failed to fire ad track")
            })
    }

    fun fireAdditionalFormatAdTrack(
        additionalFormatType: AdditionalFormatType,
        actionTrack: Boolean
    ): Single<Boolean> {

        // These locals are written inside the flatMap and read in the later doOnSuccess of the
        // same chain, so each call keeps its own totals.
        var trackSum: Long = 0
        var trackStart: Long = 0
        var localAdEntity: AdKitAdEntity? = null

        // With no playing ad this whole chain is null, and the final elvis turns it into an error
        // Single. A playing ad with a null payload instead gets an error Single from the inner
        // elvis.
        return adKitRepository.getCurrentlyPlayingAd()?.let { adEntity ->
            localAdEntity = adEntity
            val adResponsePayload: AdResponsePayload? = adEntity.getEntity().adResponsePayload
            adResponsePayload?.let { ad ->
                adKitTrackFactory.buildAdditionalFormatAdTrackInfo(
                    ad,
                    adEntity.getEntity().adContext,
                    additionalFormatType,
                    adEntity.getEntity().adContext.impressionInfo.impressionId?.let {
                        // Built only when the ad context has an impression ID; otherwise null
                        // track params are passed to the factory.
                        AdTrackParams(
                            adTrackPayload = AdTrackPayload(
                                impressionId = it
                            )
                        )
                    },
                    actionTrack
                )
            } ?: Single.error(NullPointerException("AdResponsePayload should not be null, cannot fire track"))
        }?.flatMap { adTrackInfo: AdTrackResponse ->
            trackSum = adTrackInfo.trackData.snapTracks.map { it.snapInfo.topSnap.viewTime }.sum()
            // trackSum adds the top-snap view time of every snap track, so view times of 1200 and
            // 800 give 2000. Bottom-snap time is taken only for REMOTE_WEBPAGE tracks.
            if (adTrackInfo.adInfo.adData.adTrackType == AdTrackType.REMOTE_WEBPAGE) {
                // Uses the first bottom snap of the first snap track only; an empty track list, or
                // a first track with no bottom snaps, leaves 0.
                trackStart = adTrackInfo.trackData.snapTracks.map { segmentedTrack ->
                    if (segmentedTrack.snapInfo.bottomSnaps.isNotEmpty()) {
                        segmentedTrack.snapInfo.bottomSnaps.first().viewTime
                    } else {
                        0L
                    }
                }.firstOrNull() ?: 0L
            }
            // The provider is resolved each time a track is fired rather than held by the
            // repository.
            adTracker.get()
                .fireTrack(adTrackInfo)
        }
            ?.doOnSuccess { success ->
                if (success) {
                    localAdEntity?.let {
                        grapheneLite.addTimer(
                            AdKitMetrics.TOP_SNAP_VIEW_TIME
                                .withDimensions("ad_type", it.getAdType()),
                            trackSum
                        )

                        // A value of 0 means no bottom-snap time was found, so the timer is
                        // skipped instead of recording 0.
                        if (trackStart > 0) {
                            grapheneLite.addTimer(
                                AdKitMetrics.BOTTOM_SNAP_VIEW_TIME
                                    .withDimensions("ad_type", it.getAdType()),
                                trackStart
                            )
                        }
                    }
                }
            }?.subscribeOn(scheduler.network("AdKitTrackRepositoryImpl"))
            ?: Single.error(NullPointerException("No ad is currently playing"))
    }

    companion object
}
