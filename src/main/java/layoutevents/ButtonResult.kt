package layoutevents

/** Dismissed by a button; [flag] tells whether the button cancels. */
class ButtonResult(val identifier: String, val description: String?, val flag: Boolean)
