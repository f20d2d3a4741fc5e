/*
 * Implements K by reading from two sources. getEncryptedUserData passes the bytes from
 * preferencesAdUserDataStore.b() through j2_2.b. Every other getter forwards unchanged to
 * AdKitConfigurationProvider.
 */
package com.belrorix.adkit.config

import com.belrorix.adkit.internal.K
import com.belrorix.adkit.internal.Ll
import com.belrorix.adkit.internal.j2_2

class AdKitClientServiceSettings(
    private val preferencesAdUserDataStore: Ll, private val adKitConfigurationProvider: AdKitConfigurationProvider
) : K {
    override fun getEncryptedUserData(): ByteArray =
        j2_2.b(preferencesAdUserDataStore.b())

    override fun getLastInitTimestamp(): Long = adKitConfigurationProvider.getLastInitResponseTimestamp()

    override fun shouldSendGeoLocation(): Boolean = adKitConfigurationProvider.shouldSendGeoLocation()

    override fun shouldDisableServeRequest(): Boolean = adKitConfigurationProvider.shouldDisableServeRequest()

    override fun getPixelToken(): String? = adKitConfigurationProvider.getPixelToken()
}
