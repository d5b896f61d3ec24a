package app.graphics

/** A layer that a render can draw into. */
interface RenderLayer
