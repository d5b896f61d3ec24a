package app.ranges

/** The size a render is requested at. */
interface Dimensions
