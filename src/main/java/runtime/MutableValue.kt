/*
 * Holds one value whose @Volatile field makes each write visible to reads on any thread.
 */
package runtime

/** A value readers observe; [value] may be set. */
class MutableValue(initial: Any?) {
    @Volatile
    var value: Any? = initial
}
