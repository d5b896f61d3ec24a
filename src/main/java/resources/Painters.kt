/*
 * Keeps one painter in the composer's remembered slot and reuses it across recompositions while
 * the id stays the same.
 */
package resources

import runtime.RuntimeComposer

/** Painters of drawable resources, by id. */
object Painters {
    /** Draws the drawable [id]; the same painter is kept while the id stays the same. */
    data class ResourcePainter(val id: Int)

    @JvmStatic
    fun load(id: Int, composer: RuntimeComposer, changed: Int): ResourcePainter {
        val kept = composer.rememberedValue()
        /**
         * Any other remembered value, or a painter for a different id, is replaced by a new
         * painter.
         */
        if (kept is ResourcePainter && kept.id == id) return kept
        val painter = ResourcePainter(id)
        composer.updateRememberedValue(painter)
        return painter
    }
}
