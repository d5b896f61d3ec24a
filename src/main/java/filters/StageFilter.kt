/*
 * A single-method predicate, so a lambda can decide each stage by its name.
 */
package filters

/** Picks the stages of a camera pipe that run. */
fun interface StageFilter {
    fun accepts(stage: String): Boolean
}
