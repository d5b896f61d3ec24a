/*
 * Has the same fetch signature as Client, but is not a functional interface.
 */
package app.pex

/** Where responses to requests come from. */
interface ResponseSource {
    fun fetch(request: Request): Response
}
