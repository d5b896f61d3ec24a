/*
 * Being a fun interface, it can be given as a lambda; DeferredTask.get calls it.
 */
package app.multi

/** Builds the value of the given kind from a source. */
fun interface Dispatcher {
    fun dispatch(source: SourceBase, kind: Int): Any?
}
