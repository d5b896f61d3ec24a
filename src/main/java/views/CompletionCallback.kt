/*
 * Base for callbacks that carry a kind, flags and a target.
 */
package views

/**
 * A callback that completes its target when the awaited result comes in. kind tells the callback
 * kinds apart, flags holds their options; target is set by whoever hands the callback on.
 */
abstract class CompletionCallback(val kind: Int, val flags: Byte) {
    /**
     * Volatile, so a write on one thread is seen by others.
     */
    @Volatile
    var target: Any? = null
}
