/*
 * A classifier is reached through a provider's type() and then classifier(), which may be null.
 */
package types

/** A type as named in a signature, whose classifier (a class or type parameter descriptor) can be read. */
interface ClassifierType {
    fun classifier(): Any?
}

/** Gives the type something stands for. */
interface TypeProvider {
    fun type(): ClassifierType
}
