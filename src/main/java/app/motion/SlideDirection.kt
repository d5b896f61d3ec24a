/*
 * A closed set, so a when expression over it can be exhaustive.
 */
package app.motion

/** Where content slides in from: one of the four edges, or NONE for no slide. */
enum class SlideDirection {
    LEFT,
    RIGHT,
    TOP,
    BOTTOM,
    NONE,
}
