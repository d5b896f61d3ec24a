/*
 * Rejects primitive classes among reflected types with an IllegalArgumentException.
 */
package app.config2

import java.lang.reflect.Type

/** Checks on reflected types. */
object TypeChecks {
    /** Throws when one of [types] is a primitive class; [what] names them in the message. */
    @JvmStatic
    fun disallowPrimitiveTypes(types: Array<Type>, what: String) {
        for (type in types) {
            // Only a Class can be primitive, so parameterized types, wildcards and type variables
            // always pass.
            require(!(type is Class<*> && type.isPrimitive)) { "Primitive types are not allowed in $what: $type" }
        }
    }
}
