package app.effects

/** The outline of a tooltip's pointer, made for one device pixel ratio. */
interface PointerShape
