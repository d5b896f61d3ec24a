/*
 * Supplies keyframes as a nullable command list and builds the plan that walks them, with a check
 * for a single unchanging keyframe.
 */
package animatable

import animation.PathPlan

/** Keyframes from which the plan that walks them is made. */
interface PlanSource {
    fun createPlan(): PathPlan

    fun getCommands(): List<Any?>?

    /** True when the keyframes are one keyframe whose value does not change. */
    fun isSingleEnabled(): Boolean
}
