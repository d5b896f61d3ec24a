/*
 * Lets a layer's drawing block set scale, alpha and transform origin.
 */
package app.ui

/** The properties a graphics layer's block sets. */
interface LayerScope : HandlerWrapper {
    fun setScaleX(scaleX: Float)
    fun setScaleY(scaleY: Float)
    fun setAlpha(alpha: Float)
    /**
     * The packedOrigin argument uses LayerOrigin's packing.
     */
    fun setTransformOrigin(packedOrigin: Long)
}
