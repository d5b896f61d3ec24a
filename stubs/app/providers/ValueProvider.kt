// Stand-in for a shrunk provider of the Airship SDK (an AAR, under a project-side name): gives its
// value when asked.
package app.providers

fun interface ValueProvider {
    fun invoke(): Any?
}
