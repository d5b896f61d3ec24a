package drawing

/** Draws shapes on a canvas. */
interface CanvasDrawScope
