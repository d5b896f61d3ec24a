/*
 * Appends annotations to a resolution context.
 */
package contextutil

import contexts.ResolutionContext

/** Makes resolution contexts. */
object ContextFactory {
    /** [context] with [annotations] added to those already in force. */
    @JvmStatic
    fun withAnnotations(context: ResolutionContext, annotations: List<Any?>): ResolutionContext {
        // Changes and returns the same context rather than a copy; earlier annotations come first,
        // and duplicates are kept.
        context.annotations = context.annotations + annotations
        return context
    }
}
