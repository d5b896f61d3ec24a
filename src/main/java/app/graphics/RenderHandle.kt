package app.graphics

/** A handle on the render in progress. */
interface RenderHandle
