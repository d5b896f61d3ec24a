// Stand-in for Kotlin reflection's annotation argument collector (kotlin-reflect internals, under a
// project-side name): gathers one annotation's arguments by name and, at the end, adds the
// annotation to the results.
package app.reflect.collect

import app.annotations.AnnotationInfo
import app.loading.AnnotationLoader
import app.names.ClassIdentifier
import app.names.Identifier
import app.reflect.visitor.ArgumentVisitor

class AnnotationArgumentCollector(
    val annotationClass: Any,
    val arguments: Any,
    val loader: Any,
    val annotationClassId: Any,
    val annotations: Any
) : ArgumentVisitor {
    @Suppress("UNCHECKED_CAST")
    override fun visit(name: Identifier?, value: Any?) {
        if (name != null) {
            (arguments as HashMap<Any?, Any?>)[name] = AnnotationLoader.createConstant(loader as AnnotationLoader, name, value)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun visitEnd() {
        (annotations as MutableCollection<AnnotationInfo>).add(AnnotationInfo(annotationClassId as ClassIdentifier, arguments as HashMap<Any?, Any?>))
    }
}
