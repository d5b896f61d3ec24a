/*
 * Packs a transform origin's two fractions into one long.
 */
package app.ui

/** A layer's transform origin as fractions of its size, packed as two floats (x high, y low). */
class LayerOrigin(@JvmField val packedValue: Long) {
    /**
     * The mask keeps a negative y's sign bits out of x's half. For example, (0.5f, 0.5f) packs to
     * 0x3F000000_3F000000.
     */
    constructor(x: Float, y: Float) : this((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
}
