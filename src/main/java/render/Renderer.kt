package render

/** Renders the output of a media node. */
interface Renderer
