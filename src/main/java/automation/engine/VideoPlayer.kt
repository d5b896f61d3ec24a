/*
 * A fun interface, so a lambda returning a Boolean can implement it.
 */
package automation.engine

/** What the engine waits on before it runs schedules: it reports whether it is ready. */
fun interface VideoPlayer {
    fun isReady(): Boolean
}
