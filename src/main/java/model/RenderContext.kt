package model

/** Where a saved render state belongs. */
interface RenderContext
