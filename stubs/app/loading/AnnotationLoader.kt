// Stand-in for Kotlin reflection's binary annotation loader (kotlin-reflect internals, under a
// project-side name): knows the annotation classes by id, starts a collector for one annotation,
// and makes the constant of a plain argument value (the value itself).
package app.loading

import app.descriptors.ClassInfo
import app.names.ClassIdentifier
import app.names.Identifier
import app.reflect.collect.AnnotationArgumentCollector
import app.reflect.visitor.ArgumentVisitor

class AnnotationLoader(private val classes: Map<ClassIdentifier, ClassInfo>) {
    fun isRepeatableContainer(classId: ClassIdentifier): Boolean = classes[classId]?.isRepeatableContainer == true

    fun loadAnnotation(classId: ClassIdentifier, source: Any?, result: MutableList<*>): ArgumentVisitor =
        AnnotationArgumentCollector(
            classes[classId] ?: ClassInfo(classId, emptyList(), false), HashMap<Any?, Any?>(), this, classId, result
        )

    companion object {
        @JvmStatic
        fun createConstant(loader: AnnotationLoader, name: Identifier?, value: Any?): Any? = value
    }
}
