/*
 * Enumerates how strictly a loaded image must match the requested size.
 */
package request

/** Whether a loaded image must match the requested size exactly, or may be a little off. */
enum class Precision {
    EXACT,
    INEXACT,
    AUTOMATIC,
}
