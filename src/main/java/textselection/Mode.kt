/*
 * Three constants compared by identity; declared order fixes each ordinal.
 */
package textselection

/** Which end of a selection a handle is placed at. */
enum class Mode {
    StartOffset,
    EndOffset,
    StartToEnd,
}
