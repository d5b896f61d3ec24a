/*
 * Adds a packed size to the layer scope, so one Long carries both sides' float bits.
 */
package app.graphics

import app.ui.LayerScope

/** A graphics layer's properties with its [size] (width's float bits high, height's low). */
interface LayerProperties : LayerScope {
    val size: Long
}
