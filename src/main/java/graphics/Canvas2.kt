package graphics

/** The surface a media node draws its frames on. */
interface Canvas2
