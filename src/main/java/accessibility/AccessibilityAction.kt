package accessibility

/** An accessibility action: the id of the standard action and an optional label. */
class AccessibilityAction(val id: Int, val label: String?)
