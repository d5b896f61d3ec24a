/*
 * Has one visit method per declaration kind, with getters and setters apart from properties. Each
 * method gets the descriptor and the caller's data and must return a non-null Any, so an
 * implementation that only writes into data can return Unit.
 */
package descriptors

import descriptors.impl.ConstructorDescriptorImpl
import descriptors.impl.PropertyDescriptorImpl
import descriptors.impl.PropertyGetterDescriptorImpl
import descriptors.impl.PropertySetterDescriptorImpl

/** Visits declarations of each kind, with [data] handed on from the caller (a printer's builder, say). */
interface DescriptorVisitor {
    fun visitPropertyDescriptor(descriptor: PropertyDescriptorImpl, data: Any?): Any

    fun visitConstructorDescriptor(constructorDescriptor: ConstructorDescriptorImpl, data: Any?): Any

    fun visitPropertySetterDescriptor(descriptor: PropertySetterDescriptorImpl, data: Any?): Any

    fun visitPropertyGetterDescriptor(descriptor: PropertyGetterDescriptorImpl, data: Any?): Any

    fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any
}
