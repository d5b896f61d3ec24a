/*
 * reset is a public flag; no code here reads or sets it.
 */
package encoder

/** Where input frames for [encoder] arrive; after a [reset] of the codec, frames are dropped. */
class EncoderInput(@JvmField val encoder: MediaEncoder) {
    @JvmField
    var reset = false
}
