/*
 * A single-method interface, so a lambda can serve as a client.
 */
package app.pex

/** Sends requests and gives their responses. */
fun interface Client {
    fun fetch(request: Request): Response
}
