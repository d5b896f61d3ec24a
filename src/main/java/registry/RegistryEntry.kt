/*
 * Pairs a value with a mutable reference count that starts at 0.
 */
package registry

/** An entry of a [Registry] and how many handles to it are out ([referenceCount]). */
class RegistryEntry(val value: Any?) {
    var referenceCount = 0
}
