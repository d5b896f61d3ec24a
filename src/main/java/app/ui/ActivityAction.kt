/*
 * Runs an action by its kind number: kind 14 makes the target painter draw, and any other kind
 * throws IllegalArgumentException.
 */
package app.ui

/** An action of one kind on its target; a Painter makes one of kind 14 for its drawing. */
class ActivityAction(val target: Any, val kind: Int) {
    /** Runs the action on [arg]: for kind 14, the painter draws into [arg], a DrawScope. */
    operator fun invoke(arg: Any?): Any? = when (kind) {
        // The two casts throw ClassCastException if the target is not a Painter or the argument is
        // not a DrawScope.
        14 -> (target as graphics.painter.Painter).onDraw(arg as drawing.DrawScope)
        else -> throw IllegalArgumentException("Unknown action $kind")
    }
}
