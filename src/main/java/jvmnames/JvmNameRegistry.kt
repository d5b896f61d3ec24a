/*
 * A global map that any caller can change, in insertion order, of JVM names to what each stands
 * for.
 */
package jvmnames

/** The JVM names of functions that are known to the runtime, with what each stands for. */
object JvmNameRegistry {
    @JvmField
    val names: MutableMap<String, String> = LinkedHashMap()
}
