/*
 * Adds a mode to Feature, typed as any enum.
 */
package features

import feature.Feature

/** A feature that is one of several modes, such as a stabilization mode; [mode] is which. */
interface ModeFeature : Feature {
    val mode: Enum<*>
}
