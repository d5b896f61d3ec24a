/*
 * A fun interface, so a lambda from binary name to class can implement it.
 */
package classfinder

/** Finds compiled Kotlin classes by their binary name. */
fun interface KotlinClassFinder {
    fun findKotlinClass(binaryName: String): Class<*>?
}
