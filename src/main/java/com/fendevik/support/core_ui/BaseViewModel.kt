/*
 * Base ViewModel whose tag is the clock time, in milliseconds, of its first read.
 */
package com.fendevik.support.core_ui

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    val viewTag by lazy {
        System.currentTimeMillis().toString()
    }
}
