package dismissal

/** A layout dismissed by the button with this identifier and description. */
class ButtonDismissInfo(val identifier: String, val description: String?)
