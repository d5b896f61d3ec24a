/*
 * Wraps a type variable so that hash maps and sets, such as the resolver's resolving set, match
 * variables by name and declaring element.
 */
package typeresolve

import java.lang.reflect.TypeVariable

/**
 * A type variable as a map key: two variables are the same key when they have the same name and
 * are declared by the same class, method or constructor (whatever their bounds or implementation).
 */
class TypeVariableKey(@JvmField val variable: TypeVariable<*>) {
    override fun equals(other: Any?): Boolean =
        other is TypeVariableKey && other.variable.name == variable.name &&
            other.variable.genericDeclaration == variable.genericDeclaration

    /**
     * Combines the two parts that equals compares, so equal keys hash alike.
     */
    override fun hashCode(): Int = 31 * variable.genericDeclaration.hashCode() + variable.name.hashCode()

    override fun toString(): String = variable.toString()
}
