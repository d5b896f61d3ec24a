package app.drawing

/** The scope a render runs in. */
interface RenderScope
