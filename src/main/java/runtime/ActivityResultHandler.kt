/*
 * Exposes one read-only value that drawing code reads as state.
 */
package runtime

/** A state read while drawing; [value] is its current value. */
interface ActivityResultHandler {
    val value: Any?
}
