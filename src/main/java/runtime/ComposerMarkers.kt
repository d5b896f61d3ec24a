/*
 * Holds one sentinel object, equal only to itself, whose toString prints Empty.
 */
package runtime

/** Markers a composer keeps in its slots. */
object ComposerMarkers {
    /** What [RuntimeComposer.rememberedValue] gives for a slot that holds nothing yet. */
    @JvmField
    val EMPTY: Any = object {
        override fun toString() = "Empty"
    }
}
