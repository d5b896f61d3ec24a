package app.graphics

/** What a render draws to. */
interface RenderTarget
