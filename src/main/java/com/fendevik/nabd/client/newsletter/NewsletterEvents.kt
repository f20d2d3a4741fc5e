/*
 * Sends one event title to Firebase, Flurry and Facebook analytics through AnalyticsManager, each
 * with its own payload.
 */
package com.fendevik.nabd.client.newsletter

import android.app.Activity
import app.analytics.AnalyticsManager
import app.config.AppConfig

fun Activity.trackActivityEvent(eventTitle:String){
    // Firebase and Flurry receive user details as a bundle and a map, while Facebook gets only
    // version data.
    AnalyticsManager.getInstance().logFirebaseEvent(eventTitle, AppConfig.getUserBundle(this))
    AnalyticsManager.getInstance().logFlurryEvent(eventTitle, AppConfig.getUserMap(this))
    AnalyticsManager.getInstance().logFacebookEvent(eventTitle, AppConfig.getVersionBundle(this))
}
