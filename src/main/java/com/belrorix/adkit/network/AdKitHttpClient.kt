/*
 * Extends BaseHttpClient to send ad requests with optional per-type URL overrides from
 * AdKitConfigsSetting, and counts failures in GrapheneLite. issueRequest first rewrites the
 * request through modifyUrl and hands the rewritten copy to the base class. It then routes a
 * response to logSnapAdsResponse and a thrown error to logRequestError. Both loggers build a
 * metric with request_type and status_code dimensions, and add app_id and country only when the
 * matching config flags are on. The retry override passes the upstream through unchanged.
 */
package com.belrorix.adkit.network

import androidx.annotation.VisibleForTesting

import com.belrorix.adkit.config.AdKitConfigsSetting
import com.belrorix.adkit.internal.AdRequestHttpInterfaceFactory
import com.belrorix.adkit.internal.AdsConfigurationProvider
import com.belrorix.adkit.internal.AdKitLogger
import com.belrorix.adkit.internal.BaseHttpClient
import com.belrorix.adkit.internal.Clock
import com.belrorix.adkit.internal.DeviceInfoSupplier
import com.belrorix.adkit.internal.GrapheneLite
import com.belrorix.adkit.internal.Graphene
import com.belrorix.adkit.internal.HeaderInjector
import com.belrorix.adkit.internal.HttpStatusException
import com.belrorix.adkit.internal.IssuesReporter
import com.belrorix.adkit.internal.Consumer
import com.belrorix.adkit.internal.Provider
import com.belrorix.adkit.internal.RequestMethod
import com.belrorix.adkit.internal.RequestType
import com.belrorix.adkit.internal.SchedulersProvider
import com.belrorix.adkit.internal.SnapAdsRequest
import com.belrorix.adkit.internal.SnapAdsResponse
import com.belrorix.adkit.internal.SnapResponse
import com.belrorix.adkit.internal.SnapResponseBody
import com.belrorix.adkit.internal.Single
import com.belrorix.adkit.metric.AdKitMetrics

class AdKitHttpClient(
    adRequestHttpInterfaceFactoryProvider: Provider<AdRequestHttpInterfaceFactory>,
    issuesReporter: IssuesReporter,
    graphene: Provider<Graphene>,
    adsConfigurationProvider: AdsConfigurationProvider,
    headerInjector: HeaderInjector,
    clock: Clock,
    schedulersProvider: SchedulersProvider,
    private val logger: AdKitLogger,
    private val configsSetting: AdKitConfigsSetting,
    private val deviceInfoSupplierApi: DeviceInfoSupplier,
    private val grapheneLite: GrapheneLite
) :
    BaseHttpClient(
        adRequestHttpInterfaceFactoryProvider,
        issuesReporter,
        graphene,
        adsConfigurationProvider,
        headerInjector,
        clock,
        schedulersProvider,
        logger
    ) {

    /**
     * Logs a request that ended with an error, with the HTTP status code when available.
     */
    private fun logRequestError(snapAdsRequest: SnapAdsRequest, throwable: Throwable) {
        // Only an HttpStatusException carries a status code; any other throwable leaves this null.
        val httpStatusException: HttpStatusException? =
            if (throwable is HttpStatusException) {
                throwable
            } else {
                null
            }
        val statusCode: Int
        // A failure that is not an HttpStatusException is reported with status_code "0", so 0 in
        // this metric means no HTTP status was available rather than a real code.
        statusCode = httpStatusException?.statusCode ?: 0
        val errorMsg: String = getErrorMsg(throwable)
        try {
            // The exception dimension uses the runtime class's simple name, so errors with the
            // same status but different exception types land in separate metric series.
            var metric = AdKitMetrics.ADKIT_REQUEST_ERROR.withDimensions(
                "request_type",
                snapAdsRequest.requestType
            )
                .addDimension("status_code", statusCode.toString())
                .addDimension("message", errorMsg).addDimension("exception", throwable::class.java.simpleName)

            // Add app ID dimension if enabled
            if (configsSetting.getCofEnabledLogAppId()) {
                val cofAppId = configsSetting.getAppId()
                // An empty app ID is reported as "unknown": getAppId() returning "" yields
                // app_id=unknown, so the dimension is never blank.
                val appIdToUse = cofAppId.ifEmpty { "unknown" }
                metric = metric.addDimension("app_id", appIdToUse)
            }

            if (configsSetting.shouldLogCountry()) {
                metric = metric.addDimension("country", deviceInfoSupplierApi.getLocaleCountryCode())
            }

            grapheneLite.increment(metric)
        } catch (e: Exception) {
            // Errors while logging the metric are ignored
        }
    }

    /**
     * Runs for every response delivered on success; only responses flagged unsuccessful are
     * counted, under ADKIT_REQUEST_FAIL, kept apart from thrown errors, which logRequestError
     * counts under ADKIT_REQUEST_ERROR.
     */
    private fun logSnapAdsResponse(snapAdsRequest: SnapAdsRequest, snapAdsResponse: SnapAdsResponse) {
        // Only unsuccessful responses are logged here
        if (!snapAdsResponse.isSuccessful) {
            var metric = AdKitMetrics.ADKIT_REQUEST_FAIL.withDimensions(
                "request_type",
                snapAdsRequest.requestType
            ).addDimension("status_code", snapAdsResponse.statusCode.toString())
            // The message dimension is added only when present, so fail metrics with and without a
            // message form different dimension sets.
            if (snapAdsResponse.message != null) {
                metric = metric.addDimension("message", snapAdsResponse.message.toString())
            }

            // Add app ID dimension if enabled
            if (configsSetting.getCofEnabledLogAppId()) {
                val cofAppId = configsSetting.getAppId()
                val appIdToUse = cofAppId.ifEmpty { "unknown" }
                metric = metric.addDimension("app_id", appIdToUse)
            }

            if (configsSetting.shouldLogCountry()) {
                metric = metric.addDimension("country", deviceInfoSupplierApi.getLocaleCountryCode())
            }

            grapheneLite.increment(metric)
        }
    }

    override fun issueRequest(
        snapAdsRequest: SnapAdsRequest,
        numberOfRetries: Int
    ): Single<SnapAdsResponse> {
        // The rewrite must happen before the base call so that the override URL is the one sent;
        // the rewritten request, not the caller's original, is also what the debug line and both
        // metric loggers see.
        val request: SnapAdsRequest = modifyUrl(snapAdsRequest)
        logger.ads("SnapAdKit", "SnapAdKit making request to url ${request.url}")
        return super.issueRequest(request, numberOfRetries).doOnSuccess { response ->
            logSnapAdsResponse(snapAdsRequest = request, snapAdsResponse = response)
        }.doOnError(Consumer {
            logRequestError(request, it)
        })
    }

    // Replaces the request URL with the configured override for its request type, if any
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun modifyUrl(snapAdsRequest: SnapAdsRequest): SnapAdsRequest {
        // Starts from the request's own URL, so any type without an enabled override keeps it.
        var updatedUrl: String = snapAdsRequest.url
        // Example: an AD request with shouldOverrideServeUrl() true gets getCofServeUrl(). The
        // same request with that flag false, or a request of any type other than INIT, REGISTER,
        // AD and TRACK, keeps its original URL.
        when (snapAdsRequest.requestType) {
            RequestType.INIT -> {
                if (configsSetting.shouldOverrideInitUrl()) {
                    updatedUrl = configsSetting.getCofInitUrl()
                }
            }
            RequestType.REGISTER -> {
                if (configsSetting.shouldOverrideRegisterUrl()) {
                    updatedUrl = configsSetting.getCofRegisterUrl()
                }
            }
            RequestType.AD -> {
                if (configsSetting.shouldOverrideServeUrl()) {
                    updatedUrl = configsSetting.getCofServeUrl()
                }
            }
            RequestType.TRACK -> {
                if (configsSetting.shouldOverrideTrackUrl()) {
                    updatedUrl = configsSetting.getCofTrackUrl()
                }
            }
            else -> {
            }
        }

        // copy returns a new request with only url changed, even when nothing was overridden; the
        // caller's request object is not modified.
        return snapAdsRequest.copy(url = updatedUrl)
    }

    override fun retry(
        requestType: RequestType,
        requestMethod: RequestMethod,
        numberOfRetries: Int,
        upstream: Single<SnapResponse<SnapResponseBody>>
    ): Single<SnapResponse<SnapResponseBody>> {
        // Returns the upstream untouched, so numberOfRetries has no effect here and this override
        // adds no further attempts.
        return upstream
    }
}
