package app.ui

/** An action of one kind on its target; a Painter makes one of kind 14 for its drawing. */
class ActivityAction(val target: Any, val kind: Int)
