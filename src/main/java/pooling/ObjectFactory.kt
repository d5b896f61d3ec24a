/*
 * The contract for handing out pooled instances and taking them back.
 */
package pooling

/** Hands out instances and takes them back when their user is done with them. */
interface ObjectFactory {
    fun obtain(): Any

    fun release(instance: Any)

    /** Drops every instance kept for reuse. */
    fun close()
}
