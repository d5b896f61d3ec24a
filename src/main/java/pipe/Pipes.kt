/*
 * Creates a pipe that simply wraps the given config.
 */
package pipe

/** Builds camera pipes. */
object Pipes {
    @JvmStatic
    fun create(config: PipeConfig): Pipe = Pipe(config)
}
