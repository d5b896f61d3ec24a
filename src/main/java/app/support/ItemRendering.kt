/*
 * Composes one list item inside a restart group; when the group ends with an update scope, that
 * scope recomposes the same item by calling render again with updated changed flags.
 */
package app.support

import androidx.compose.runtime.Composer
import dispatch.MainExecutor
import items.ItemModel
import runtime.ChangedFlags
import runtime.RuntimeComposer

/** Composes list items. */
object AppHelpers {
    /** Composes [item] as a node carrying its label. */
    @JvmStatic
    fun render(item: ItemModel, composer: Composer, changed: Int) {
        val c = (composer as RuntimeComposer).startRestartGroup(-838195210)
        MainExecutor.renderState(item.label, null, null, c, 0, 3)
        c.endRestartGroup()?.updateScope = { next, _ -> render(item, next as Composer, ChangedFlags.update(changed or 1)) }
    }
}
