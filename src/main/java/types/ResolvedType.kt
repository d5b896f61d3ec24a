/*
 * A resolved type gives one constructor under two names.
 */
package types

/** A type as resolved; [constructorInfo] is what it is made from, its [typeConstructor]. */
interface ResolvedType : KotlinType {
    fun constructorInfo(): TypeConstructor = typeConstructor()
}
