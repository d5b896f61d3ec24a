package camera

/** A configured stream: its number and the outputs it feeds. */
data class StreamInfo(val id: Int, val outputs: List<Output>) {
    /** One output of the stream. */
    data class Output(val id: Int)
}
