/*
 * A sink for one batch of attribute changes per commit, which a lambda can implement.
 */
package app.channels

/** Takes the attribute changes of one commit, in the order they were made. */
fun interface ChannelWriter {
    fun write(updates: List<VideoPlayer>)
}
