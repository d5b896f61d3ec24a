/*
 * Keeps two decoder counters: initializations and rendered output buffers.
 */
package player

/** A decoder's counters; reading them under their monitor sees the decoder's latest writes. */
class Counters {
    var decoderInits = 0
    var renderedOutputBuffers = 0
}
