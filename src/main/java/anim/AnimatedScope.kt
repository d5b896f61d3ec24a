/*
 * Exposes the untyped target state of content animating in or out.
 */
package anim

/** Where content animated in and out of a screen is composed; [targetState] is where it is going. */
interface AnimatedScope {
    val targetState: Any?
}
