/*
 * Invoked with a composer and a second argument, it dispatches on kind to the matching composable
 * and casts its stored arguments back to their types.
 */
package model

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ui.support.CacheFactory
import richtext.RichTextModel

/**
 * Composes a composable again when its restart scope is invalidated: one class for several
 * composables, picked by [kind] (17: a rich text label), with the changed flags it was first
 * composed with (forcing bit 0, as a recomposition does).
 */
class RestartCallback(private val model: Any?, private val modifier: Any?, private val changed: Int, private val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(composer: Any?, force: Any?): Any? {
        when (kind) {
            // changed or 1 sets bit 0 whatever it held, so 6 becomes 7; the force argument is
            // ignored.
            17 -> CacheFactory.RichTextLabel(model as RichTextModel, modifier as Modifier, composer as Composer, changed or 1)
            else -> throw IllegalStateException("No composable of kind " + kind)
        }
        return Unit
    }
}
