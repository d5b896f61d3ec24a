package model

/**
 * The stops of a gradient: each position (0 to 1, ascending) with its ARGB colour.
 */
class ColorStops(@JvmField val positions: FloatArray, @JvmField val colors: IntArray)
