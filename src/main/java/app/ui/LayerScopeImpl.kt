package app.ui

/** The scope a graphics layer's block sets its properties in; [value] is the layer's alpha. */
class LayerScopeImpl {
    var value: Float = 1f
}
