/*
 * Implementers supply typeConstructor only; getConstructor forwards to it.
 */
package types

/** A type of the language, made from its [typeConstructor]. */
interface KotlinType {
    fun typeConstructor(): TypeConstructor

    fun getConstructor(): TypeConstructor = typeConstructor()
}
