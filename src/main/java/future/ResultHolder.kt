/*
 * Declares a mutable result slot paired with the listener that supplies it.
 */
package future

/**
 * Holds a result and the listener (or inputs) that produce it; both are dropped (set to null)
 * once the result is no longer needed.
 */
interface ResultHolder {
    var result: Any?
    var listener: Any?
}
