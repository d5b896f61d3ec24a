package app.actionmode

/** One contextual action mode while it is shown, with its [title]. */
open class ActionModeSession(var title: CharSequence? = null)
