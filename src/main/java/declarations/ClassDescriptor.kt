/*
 * defaultType is not stored; each read calls defaultTypeProvider again, so whether reads share one
 * KotlinType depends on that provider.
 */
package declarations

import types.KotlinType
import types.TypeConstructor

/**
 * A class declaration; [defaultTypeProvider] gives its type with its own type parameters, and
 * typeConstructor what its type is made from.
 */
interface ClassDescriptor {
    val defaultTypeProvider: () -> KotlinType

    fun typeConstructor(): TypeConstructor

    /** Its type with its own type parameters, made by [defaultTypeProvider]. */
    val defaultType: KotlinType get() = defaultTypeProvider()
}
