/*
 * Writes the timestamp of each duration start as the last-open time in the owning component's
 * preferences, but only when data collection or analytics is enabled.
 */
package app.preferences2

import app.lifecycle.DurationListenerAdapter

class LastOpenRecorder : DurationListenerAdapter {
    val features: FeatureManager
    val owner: AirshipMetricsComponent

    constructor(owner: AirshipMetricsComponent, arrayOfFeatures: FeatureManager) : super() {
        this.owner = owner
        this.features = arrayOfFeatures
    }

    override fun onDurationStart(timestamp: Long) {
        val arrayOfFeatures = arrayOf(Feature.DATA_COLLECTION, Feature.ANALYTICS)
        val enabled = this.features.enabledFeatures()
        val length: Int = arrayOfFeatures.size

        for (i in 0..<length) {
            if (enabled.contains(arrayOfFeatures[i])) {
                this.owner.preferenceStore.putLong(timestamp, "com.urbanairship.application.metrics.LAST_OPEN")
                // Stops at the first match, so the value is written once even when both features
                // are on.
                break
            }
        }
    }
}
