/*
 * Ad load callbacks whose success and failure hooks do nothing unless overridden.
 */
package com.fendevik.adcore

abstract class AdListener2 {

    open fun onAdLoaded() {
    }

    open fun onAdFailed(adError: AdError2) {}

}
