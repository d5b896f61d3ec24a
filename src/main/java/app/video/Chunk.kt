package app.video

/** A loaded piece of media, read as [spec] describes. */
class Chunk(val spec: Spec) {
    /** The piece's place in its source: from [position], [size] bytes. */
    data class Spec(val position: Long, val size: Long)
}
