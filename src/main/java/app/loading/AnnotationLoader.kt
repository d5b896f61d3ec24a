/*
 * Holds the known annotation classes and the ids of repeatable containers, and starts argument
 * collection for one annotation at a time; createConstant wraps each argument value as it is read.
 */
package app.loading

import app.constants.ClassLiteral
import app.constants.ClassReferenceConstant
import app.constants.ConstantValue
import app.constants.PlainConstant
import app.descriptors.ClassInfo
import app.names.ClassIdentifier
import app.names.Identifier
import app.reflect.collect.AnnotationArgumentCollector

/**
 * Loads annotations read from class files, with the annotation classes it knows ([classes]);
 * [repeatableContainers] are the containers of repeatable annotations.
 */
class AnnotationLoader(
    private val classes: Map<ClassIdentifier, ClassInfo>,
    private val repeatableContainers: Set<ClassIdentifier>,
) {
    fun isRepeatableContainer(classId: ClassIdentifier): Boolean = classId in repeatableContainers

    /** A collector of the arguments of an annotation of [classId], adding it to [result] at its end. */
    fun loadAnnotation(classId: ClassIdentifier, source: Any?, result: MutableList<*>): AnnotationArgumentCollector =
        AnnotationArgumentCollector(this, classId, classes[classId] ?: ClassInfo(classId, emptyList()), result)

    companion object {
        /** The constant of an argument value; a class literal becomes a class reference. */
        @JvmStatic
        fun createConstant(loader: AnnotationLoader, name: Identifier?, value: Any?): ConstantValue =
            if (value is ClassLiteral) ClassReferenceConstant(value) else PlainConstant(value)
    }
}
