/*
 * Base class for constants: it holds a value, and subclasses give its type for a module.
 */
package constant.values

import descriptors.ModuleDescriptor
import types.KotlinType

/** A compile-time constant (an annotation argument): its value and its type in a module. */
abstract class ConstantValue(open val value: Any?) {
    abstract fun getType(module: ModuleDescriptor): KotlinType

    /**
     * Uses the value's own toString, so a null value prints "null".
     */
    override fun toString() = value.toString()
}
