/*
 * A constant whose value is an annotation descriptor.
 */
package constants

import annotations.AnnotationDescriptorImpl
import constant.values.ConstantValue
import descriptors.ModuleDescriptor
import types.KotlinType

/** An annotation used as a constant; its type is the annotation's own type. */
class AnnotationValue(value: Any) : ConstantValue(value) {
    /**
     * The cast throws unless the value is an AnnotationDescriptorImpl; when the descriptor's type
     * is not a KotlinType, the built-in Annotation type is used.
     */
    override fun getType(module: ModuleDescriptor): KotlinType =
        (value as AnnotationDescriptorImpl).type as? KotlinType ?: module.getBuiltIns().getBuiltInType("Annotation")
}
