package app.graphics

/** The properties a graphics layer's block sets: the built [app.ui.LayerScope]. */
typealias LayerScope = app.ui.LayerScope
