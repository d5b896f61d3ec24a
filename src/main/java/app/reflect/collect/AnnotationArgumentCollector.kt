/*
 * Builds one annotation from visited arguments: the loader turns each named value into a constant,
 * and visitEnd wraps the map with the class id. The untyped fields are cast where they are used,
 * so a wrong type fails only there.
 */
package app.reflect.collect

import app.annotations.AnnotationInfo
import app.descriptors.ClassInfo
import app.loading.AnnotationLoader
import app.names.ClassIdentifier
import app.names.Identifier
import app.reflect.visitor.ArgumentVisitor

/**
 * Collects the arguments of one annotation of [annotationClassId]; at the end it adds the annotation
 * to [annotations].
 */
class AnnotationArgumentCollector(
    @JvmField val loader: Any,
    @JvmField val annotationClassId: Any,
    @JvmField val annotationClass: Any,
    @JvmField val annotations: Any,
) : ArgumentVisitor {
    @JvmField
    val arguments: Any = HashMap<Any?, Any?>()

    override fun visit(name: Identifier?, value: Any?) {
        // Unnamed arguments are dropped, and a repeated name replaces the earlier value.
        if (name != null) {
            @Suppress("UNCHECKED_CAST")
            (arguments as HashMap<Any?, Any?>)[name] = AnnotationLoader.createConstant(loader as AnnotationLoader, name, value)
        }
    }

    override fun visitEnd() {
        // The map is copied, so the added annotation keeps its arguments even if this collector is
        // visited further.
        @Suppress("UNCHECKED_CAST")
        (annotations as MutableCollection<AnnotationInfo>).add(
            AnnotationInfo(annotationClassId as ClassIdentifier, HashMap(arguments as HashMap<Identifier, Any?>)),
        )
    }

    val classInfo: ClassInfo get() = annotationClass as ClassInfo
}
