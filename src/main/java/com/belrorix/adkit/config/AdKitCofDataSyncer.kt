/*
 * Runs repeated syncs of configuration data. startSync takes the result of circumstanceEngine.a(0)
 * and chains startPeriodicSync after it through k8. startPeriodicSync reads
 * COF_SYNC_INTERVAL_MINUTES and builds a flowable from 0, that interval in minutes and a
 * computation scheduler named after this class. On each item it calls circumstanceEngineSyncer.a
 * with the device ID wrapped by dp.a. Its subscription is handed to disposableManager, and errors
 * are sent to the logger.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.F6
import com.belrorix.adkit.internal.G2
import com.belrorix.adkit.internal.J2
import com.belrorix.adkit.internal.Ja
import com.belrorix.adkit.internal.P
import com.belrorix.adkit.internal.T7
import com.belrorix.adkit.internal.a
import com.belrorix.adkit.internal.dp
import com.belrorix.adkit.internal.id
import com.belrorix.adkit.internal.k8
import com.belrorix.adkit.internal.x6
import java.util.concurrent.TimeUnit

class AdKitCofDataSyncer(
    private val circumstanceEngine: x6,
    private val circumstanceEngineSyncer: F6,
    private val deviceIdProvider: Ja,
    private val disposableManager: P,
    private val scheduler: J2,
    private val logger: G2
) {
    private fun getFlowable(syncInterval: Long): id<Long> =
        id.a(
            0,
            syncInterval,
            TimeUnit.MINUTES,
            scheduler.computation("AdKitCofDataSyncer")
        ).d()

    fun startSync(): T7 =
        circumstanceEngine.a(0).a(k8 {
            startPeriodicSync()
        })

    fun startPeriodicSync() {
        // The interval is read once for each call, when the flowable is built.
        getFlowable(circumstanceEngine.c(AdKitCofConfiguration.COF_SYNC_INTERVAL_MINUTES))
            .a {
                circumstanceEngineSyncer.a(
                    dp.a(
                        deviceIdProvider.a()
                    )
                )
            }.apply {
                // Only the error handler is given; the completion handler keeps its default
                disposableManager.addDisposable(a({
                    // Sync errors are logged under the class tag, not rethrown.
                    logger.ads("AdKitCofDataSyncer", "cof sync error", it)
                }))
            }
    }
}
