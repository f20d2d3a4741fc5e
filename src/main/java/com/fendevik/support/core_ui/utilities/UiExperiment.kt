/*
 * Empty open Serializable base type, marked Keep so shrinking tools retain it.
 */
package com.fendevik.support.core_ui.utilities

import androidx.annotation.Keep
import java.io.Serializable

@Keep
open class UiExperiment : Serializable
