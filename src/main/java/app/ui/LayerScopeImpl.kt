/*
 * Records the values a layer block sets, starting from no scaling, full opacity and a centred
 * origin.
 */
package app.ui

/** The scope a graphics layer's block sets its properties in; [value] is the layer's alpha. */
class LayerScopeImpl : LayerScope {
    var value: Float = 1f
    @JvmField var scaleX: Float = 1f
    @JvmField var scaleY: Float = 1f
    /**
     * The default origin is the centre: half the width and half the height, packed by LayerOrigin.
     */
    @JvmField var transformOrigin: Long = LayerOrigin(0.5f, 0.5f).packedValue

    override fun setScaleX(scaleX: Float) {
        this.scaleX = scaleX
    }

    override fun setScaleY(scaleY: Float) {
        this.scaleY = scaleY
    }

    override fun setAlpha(alpha: Float) {
        value = alpha
    }

    override fun setTransformOrigin(packedOrigin: Long) {
        transformOrigin = packedOrigin
    }
}
