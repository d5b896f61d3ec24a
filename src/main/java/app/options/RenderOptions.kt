package app.options

/** The options a render is made with. */
interface RenderOptions
