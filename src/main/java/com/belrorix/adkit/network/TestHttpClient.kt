/*
 * Wraps BaseHttpClient so that network tests can inspect traffic. issueRequest records each
 * outgoing request with AdKitNetworkTestValidator before delegating, and records the response once
 * the base Single succeeds. Requests are sent unmodified, and the retry hook returns its upstream
 * as is, so this class adds no retry attempts.
 */
package com.belrorix.adkit.network

import com.belrorix.adkit.internal.AdRequestHttpInterfaceFactory
import com.belrorix.adkit.internal.AdsConfigurationProvider
import com.belrorix.adkit.internal.AdKitLogger
import com.belrorix.adkit.internal.BaseHttpClient
import com.belrorix.adkit.internal.Clock
import com.belrorix.adkit.internal.Graphene
import com.belrorix.adkit.internal.HeaderInjector
import com.belrorix.adkit.internal.IssuesReporter
import com.belrorix.adkit.internal.Provider
import com.belrorix.adkit.internal.RequestMethod
import com.belrorix.adkit.internal.RequestType
import com.belrorix.adkit.internal.SchedulersProvider
import com.belrorix.adkit.internal.SnapAdsRequest
import com.belrorix.adkit.internal.SnapAdsResponse
import com.belrorix.adkit.internal.SnapResponse
import com.belrorix.adkit.internal.SnapResponseBody
import com.belrorix.adkit.internal.Single

class TestHttpClient(
    adRequestHttpInterfaceFactoryProvider: Provider<AdRequestHttpInterfaceFactory>,
    issuesReporter: IssuesReporter,
    graphene: Provider<Graphene>,
    adsConfigurationProvider: AdsConfigurationProvider,
    headerInjector: HeaderInjector,
    clock: Clock,
    schedulersProvider: SchedulersProvider,
    logger: AdKitLogger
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
    override fun issueRequest(
        snapAdsRequest: SnapAdsRequest,
        numberOfRetries: Int
    ): Single<SnapAdsResponse> {
        // Recorded before the call is issued, so the request appears in the validator even if it
        // later fails.
        AdKitNetworkTestValidator.addRequest(snapAdsRequest)
        // Only successes are recorded; an error leaves the request with no matching response in
        // the validator.
        return super.issueRequest(snapAdsRequest, numberOfRetries).doOnSuccess { response ->
            AdKitNetworkTestValidator.addResponse(response)
        }
    }

    override fun retry(
        requestType: RequestType,
        requestMethod: RequestMethod,
        numberOfRetries: Int,
        upstream: Single<SnapResponse<SnapResponseBody>>
    ): Single<SnapResponse<SnapResponseBody>> {
        return upstream
    }
}
