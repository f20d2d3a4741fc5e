/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.fendevik.adcore

class AdCoreEmpty {
}
