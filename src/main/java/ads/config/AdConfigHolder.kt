/*
 * Holds process-wide, mutable store references; both stay null until some caller assigns them.
 */
package ads.config

import store.ClassifiedStore
import store.ConfigStore

object AdConfigHolder {
    var classifier: ClassifiedStore? = null
    var provider: ConfigStore? = null
}
