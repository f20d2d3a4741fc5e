package com.fendevik.support.classified_ads

import android.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import stubs.server.StandInServer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The stand-in server for the classified tests, with the app's base-URL setting pointed at it.
 */
object ClassifiedServer {
    private val server: StandInServer by lazy { StandInServer.start(0) }

    fun pointAppAtIt() = pointAppAt(server.baseUrl())

    fun pointAppAt(url: String) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            .edit().putString("base_url", url).commit()
    }

    /** Runs the main looper until the condition holds, while the app's requests go on in the background. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60)
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
