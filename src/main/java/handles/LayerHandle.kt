/*
 * Records every released resource in order, duplicates included; pending is a separate mutable
 * slot.
 */
package handles

import layout.NodeLayer

/** A node layer holding a [pending] resource until it is released. */
class LayerHandle : NodeLayer() {
    var pending: Any? = null
    val released = ArrayList<Any>()

    fun release(resource: Any) {
        released.add(resource)
    }
}
