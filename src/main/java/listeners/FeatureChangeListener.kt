/*
 * run casts target to AirshipMetricsComponent whatever kind holds, so a target of another type
 * throws ClassCastException.
 */
package listeners

import app.preferences2.AirshipMetricsComponent

/** Runs on a change of enabled features: kind 4 records the app version again for the metrics. */
class FeatureChangeListener(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        (target as AirshipMetricsComponent).recordAppVersion()
    }
}
