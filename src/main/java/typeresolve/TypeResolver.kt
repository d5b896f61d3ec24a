/*
 * Replaces type variables in reflection types with what the type table gives, and rebuilds
 * parameterized, generic-array and wildcard types from their resolved parts. Classes come back
 * unchanged. Each variable goes through typeTable.resolveTypeVariable, which receives this
 * resolver so it can resolve bounds and mapped types recursively. The resolving set holds the
 * variables on the current path, so a variable met again inside its own resolution is returned as
 * it is.
 */
package typeresolve

import app.common.MultiTypeHandler
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType

/**
 * Replaces type variables in types by what [typeTable] maps them to (its target is a frozen map
 * of [TypeVariableKey] to type), inside parameterized, array and wildcard types too. A variable
 * being resolved is left as it is where it meets itself again (T extends Comparable<T>).
 */
class TypeResolver(private val typeTable: MultiTypeHandler) {
    /**
     * Holds the variables on the current call path. Each is added on entry and removed on exit, so
     * the set is empty between top-level calls.
     */
    private val resolving = HashSet<TypeVariableKey>()

    fun resolveTypes(types: Array<Type>): Array<Type> = Array(types.size) { resolveType(types[it]) }

    fun resolveType(type: Type): Type = when (type) {
        is TypeVariable<*> -> {
            val key = TypeVariableKey(type)
            // add returns false when the key is already present. For T extends Comparable<T>,
            // resolving T's bound meets T again and gets T back.
            if (!resolving.add(key)) {
                type
            } else {
                try {
                    // The table decides the result and may call back into resolveType with this
                    // resolver.
                    typeTable.resolveTypeVariable(type, this)
                } finally {
                    // The removal is in finally, so a throwing table leaves no entry behind. In
                    // Map<T, T>, the first T is removed before the second is resolved, so both
                    // resolve fully.
                    resolving.remove(key)
                }
            }
        }
        is ParameterizedType -> ResolvedParameterizedType(
            type.ownerType?.let { resolveType(it) },
            type.rawType,
            resolveTypes(type.actualTypeArguments),
        )
        is GenericArrayType -> {
            val component = resolveType(type.genericComponentType)
            // A component that resolves to a class gives the real array class: T[] with T mapped
            // to String gives String[]::class.java, taken from a zero-length array. Any other
            // component is wrapped in a generic array type.
            if (component is Class<*>) java.lang.reflect.Array.newInstance(component, 0).javaClass
            else ResolvedArrayType(component)
        }
        is WildcardType -> ResolvedWildcardType(resolveTypes(type.lowerBounds), resolveTypes(type.upperBounds))
        else -> type
    }

    private class ResolvedParameterizedType(
        private val owner: Type?,
        private val raw: Type,
        private val arguments: Array<Type>,
    ) : ParameterizedType {
        override fun getActualTypeArguments(): Array<Type> = arguments.copyOf()

        override fun getRawType(): Type = raw

        override fun getOwnerType(): Type? = owner

        /**
         * Equality holds with any ParameterizedType that has the same raw type, owner and
         * arguments, including those reflection returns.
         */
        override fun equals(other: Any?): Boolean =
            other is ParameterizedType && other.rawType == raw && other.ownerType == owner &&
                other.actualTypeArguments.contentEquals(arguments)

        /**
         * Combines the three parts that equals compares, so equal instances hash alike.
         */
        override fun hashCode(): Int = arguments.contentHashCode() xor raw.hashCode() xor (owner?.hashCode() ?: 0)

        /**
         * For example, java.util.Map<java.lang.String, java.lang.Integer>.
         */
        override fun toString(): String =
            raw.typeName + arguments.joinToString(", ", "<", ">") { it.typeName }
    }

    private class ResolvedArrayType(private val component: Type) : GenericArrayType {
        override fun getGenericComponentType(): Type = component

        override fun equals(other: Any?): Boolean = other is GenericArrayType && other.genericComponentType == component

        override fun hashCode(): Int = component.hashCode()

        override fun toString(): String = component.typeName + "[]"
    }

    private class ResolvedWildcardType(private val lower: Array<Type>, private val upper: Array<Type>) : WildcardType {
        override fun getUpperBounds(): Array<Type> = upper.copyOf()

        override fun getLowerBounds(): Array<Type> = lower.copyOf()

        override fun equals(other: Any?): Boolean =
            other is WildcardType && other.upperBounds.contentEquals(upper) && other.lowerBounds.contentEquals(lower)

        override fun hashCode(): Int = upper.contentHashCode() xor lower.contentHashCode()

        override fun toString(): String = when {
            lower.isNotEmpty() -> "? super " + lower[0].typeName
            // Only the first bound is printed. An Object upper bound (Any::class.java) or no bound
            // prints as a bare ?.
            upper.isEmpty() || upper[0] == Any::class.java -> "?"
            else -> "? extends " + upper[0].typeName
        }
    }
}
