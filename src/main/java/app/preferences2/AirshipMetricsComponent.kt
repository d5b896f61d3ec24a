/*
 * Tracks the app version and last-open time in preferences, but only while analytics or data
 * collection is enabled. At init it records the version, registers a feature-change listener and
 * attaches a LastOpenRecorder to the lifecycle tracker, which writes the last-open timestamp.
 * recordAppVersion sets versionChanged when the stored version is lower than the current one. It
 * clears both stored keys when neither feature is on.
 */
package app.preferences2

import android.app.Application
import com.urbanairship.UAirship
import app.seldevel.helpers.HelperUtils
import app.lifecycle.ViewProvider
import listeners.FeatureChangeListener

public class AirshipMetricsComponent : AirshipComponent {
    public val activityMonitor: ViewProvider
    public val featureProvider: FeatureManager
    public val lifecycleListener: LastOpenRecorder
    /**
     * Only ever set to true in this class, never reset here.
     */
    public var versionChanged: Boolean = false

    public constructor(application: Application, preferenceStore: PreferenceStore2, featureProvider: FeatureManager) : super(application, preferenceStore) {
        this.activityMonitor = HelperUtils.getLifecycleTracker(application)
        // The recorder keeps a back-reference to this component to reach its preferenceStore.
        this.lifecycleListener = LastOpenRecorder(this, featureProvider)
        this.featureProvider = featureProvider
    }

    public override fun onInit() {
        this.recordAppVersion()
        this.featureProvider.registerListener(FeatureChangeListener(this, 4))
        this.activityMonitor.addTickListener(this.lifecycleListener)
    }

    public fun recordAppVersion() {
        val arrayOfFeatures = arrayOf(Feature.ANALYTICS, Feature.DATA_COLLECTION)
        val enabled = this.featureProvider.enabledFeatures()
        val length = arrayOfFeatures.size

        var i = 0
        while (i < length) {
            if (enabled.contains(arrayOfFeatures[i])) {
                val UABundle = UAirship.a()
                // -1 means no stored version, so a first run leaves versionChanged false. A stored
                // 10 with a current 12 sets it to true.
                val previous = this.preferenceStore.getLong("com.urbanairship.application.metrics.APP_VERSION", -1L)
                if (previous > -1L && UABundle > previous) {
                    this.versionChanged = true
                }

                this.preferenceStore.putLong(UABundle, "com.urbanairship.application.metrics.APP_VERSION")
                // Returns after the first enabled feature, so the version is written once even
                // when both features are on.
                return
            }

            ++i
        }

        // No relevant feature is enabled: drop the stored metrics
        this.preferenceStore.remove("com.urbanairship.application.metrics.APP_VERSION")
        this.preferenceStore.remove("com.urbanairship.application.metrics.LAST_OPEN")
    }
}
