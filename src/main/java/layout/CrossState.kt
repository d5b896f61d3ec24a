/*
 * Two states: start and end in order, or crossed over each other.
 */
package layout

/** Whether a layout's start and end have crossed over each other. */
enum class CrossState {
    NONE,
    CROSSED
}
