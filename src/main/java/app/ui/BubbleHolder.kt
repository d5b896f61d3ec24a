package app.ui

/** The paint of the layer a painter draws its alpha and colour filter with. */
interface BubbleHolder
