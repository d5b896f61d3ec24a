/*
 * The three phases of content that enters and exits, in order.
 */
package animation

/** Where content that enters and exits is: before entering, shown, or after exiting. */
enum class VisibilityPhase {
    PreEnter,
    Visible,
    PostExit,
}
