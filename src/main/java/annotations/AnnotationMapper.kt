/*
 * Copies a Java annotation's class name and arguments into a MappedAnnotation and passes context
 * and options through unchanged.
 */
package annotations

import javamodel.JavaAnnotation

/** Maps Java annotations to their descriptors. */
object AnnotationMapper {
    /** The descriptor of [annotation]: its class name and arguments, resolved in [context] with [options]. */
    @JvmStatic
    fun mapAnnotation(annotation: JavaAnnotation, context: Any?, options: Any?): MappedAnnotation =
        MappedAnnotation(annotation.className, annotation.arguments, context, options)

    /**
     * A plain holder; its arguments keep the string keys the Java annotation gives.
     */
    class MappedAnnotation(val className: String, val arguments: Map<String, Any?>, val context: Any?, val options: Any?)
}
