/*
 * Maps an item to a name chosen by kind; an unknown kind throws only on invoke, and a null item
 * yields null.
 */
package functions

/** Gives a name for an object; [kind] 11 names it by its class's simple name. */
class NameFunction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        11 -> item?.javaClass?.simpleName
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
