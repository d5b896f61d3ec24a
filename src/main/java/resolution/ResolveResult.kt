/*
 * There are three outcomes: a supported group, the single Unsupported value, or a missing use case
 * together with the feature that needs it.
 */
package resolution

import feature.Feature
import groups.FeatureGroup

/** Whether a group of features can be had, and which. */
sealed class ResolveResult

/** The group can be had. */
data class Supported(val featureGroup: FeatureGroup) : ResolveResult()

/** No group asked for can be had. */
class Unsupported private constructor() : ResolveResult() {
    companion object {
        /**
         * Exposed to Java as a static field; the private constructor makes this the only
         * Unsupported instance.
         */
        @JvmField
        val INSTANCE = Unsupported()
    }
}

/** A feature needs a use case the session lacks; [missing] names it. */
data class UseCaseRequirement(val missing: String, val feature: Feature) : ResolveResult()
