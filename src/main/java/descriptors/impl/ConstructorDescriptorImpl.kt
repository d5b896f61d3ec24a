/*
 * Describes a constructor as a function named <init> whose return type is its class's default
 * type, read once at construction.
 */
package descriptors.impl

import descriptors.FunctionDescriptor
import descriptors.ValueParameter
import names.Name

/** A constructor of [constructedClass]; a class has at most one primary constructor. */
class ConstructorDescriptorImpl(
    val constructedClass: AbstractClassDescriptor,
    val isPrimary: Boolean,
    valueParameters: List<ValueParameter>,
) : FunctionDescriptor(Name("<init>"), valueParameters, constructedClass.defaultType) {
    /**
     * Always the constructed class, never null here.
     */
    val containingDeclaration: AbstractClassDescriptor? get() = constructedClass
}
