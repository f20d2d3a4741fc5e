package com.fendevik.adcore

import android.content.pm.PackageManager

class AdCoreSDK {

    /**
     * Every read throws NullPointerException; the initializer never completes, so nothing is
     * cached and each access throws again.
     */
    private val packageManager: PackageManager by lazy {
        throw NullPointerException()
    }
}
