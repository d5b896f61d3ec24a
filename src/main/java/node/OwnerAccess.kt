/*
 * Records the owner of each composition layout node in a weak map guarded by its own lock. Attach
 * and lookup can therefore come from any thread, and nodes no longer referenced elsewhere drop
 * out.
 */
package node

import androidx.compose.ui.node.LayoutNode
import java.util.WeakHashMap

/** The owners composition layout nodes are attached to. */
object OwnerAccess {
    private val owners = WeakHashMap<LayoutNode, ComposeOwner>()

    /** [node] is attached to [owner] (null: detached). */
    @JvmStatic
    fun attach(node: LayoutNode, owner: ComposeOwner?) {
        synchronized(owners) {
            if (owner == null) owners.remove(node) else owners[node] = owner
        }
    }

    /** The owner of [node]; a detached node has none, which is an error here. */
    @JvmStatic
    fun requireOwner(node: LayoutNode): ComposeOwner =
        synchronized(owners) { owners[node] } ?: throw IllegalStateException("LayoutNode should be attached to an owner")
}
