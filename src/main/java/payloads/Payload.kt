/*
 * Composes payload items through ItemNodes, each function under its own fixed group key.
 */
package payloads

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.model.ComposeLambda
import items.ItemNodes
import items.ListItem
import items.PayloadItem

/** The composables of payload items. */
object Payload {
    /** A list of payload items, each composed in order under one node. */
    @JvmStatic
    fun PayloadList(modifier: Modifier, items: List<*>, composer: Composer, changed: Int) {
        // Null entries are dropped from the node's item, so [a, null, b] becomes ListItem([a, b]);
        // the lambda still gets the unfiltered list.
        ItemNodes.compose(composer, 205741512, ListItem(items.filterNotNull()), modifier) {
            ComposeLambda(modifier, items, changed, 8)
        }
    }

    /** One payload item. */
    @JvmStatic
    fun PayloadItemContent(item: PayloadItem, modifier: Modifier, composer: Composer, changed: Int) {
        ItemNodes.compose(composer, -460315380, item, modifier) { ComposeLambda(item, modifier, changed, 16) }
    }
}
