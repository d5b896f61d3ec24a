/*
 * Two composables that delegate to other helpers. One passes a list item to ItemNodes under a
 * fixed group key. The other runs content between a restore and a save of state, both keyed by the
 * composer's compound key hash.
 */
package components

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.ComposeLambda
import composable.ComposableContent
import items.ItemNodes
import items.ListItem
import runtime.RuntimeComposer
import saveable.StateHolder

/** Composables several screens share. */
object SharedComposables {
    /** A list item: one node for the list, then each of its items in order, under it. */
    @JvmStatic
    fun ListItemContent(item: ListItem, modifier: Modifier, composer: Composer, changed: Int) {
        // The lambda captures item, modifier and changed, with 11 as its kind, and is handed on
        // together with the same item and modifier.
        ItemNodes.compose(composer, -1190392741, item, modifier) { ComposeLambda(item, modifier, changed, 11) }
    }

    /**
     * Composes [content] with [holder] keeping its saved state: the state saved under the
     * composer's key hash is handed to it, and saved again after.
     */
    @JvmStatic
    fun SaveableStateProvider(holder: StateHolder, content: ComposableContent, composer: Composer, changed: Int) {
        // The cast throws ClassCastException unless the composer is a RuntimeComposer.
        val context = composer as RuntimeComposer
        val key = context.compoundKeyHash
        // Content always gets a map: when nothing is saved under the key, it gets an empty one.
        val restored = holder.restore(key) ?: emptyMap()
        // Only the bits of changed masked by 0xe are passed on.
        content.invoke(restored, composer, changed and 0xe)
        // The map handed to content is the one saved back under the key.
        holder.save(key, restored)
    }
}
