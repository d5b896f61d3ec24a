/*
 * Wraps one audience condition as a leaf of a selector tree.
 */
package app.audience2

import flags.AudienceSelector

internal data class AtomicSelector(internal val audience: AudienceSelector) : Selector() {
    override fun toString(): String = "Atomic(audience=$audience)"
}
