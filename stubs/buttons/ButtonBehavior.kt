// Stand-in for Airship layout button behaviours (an AAR, under a short package name): what a
// button tap does beyond its actions, the default list, and the SDK's logger for buttons.
package buttons

enum class ButtonBehavior { DISMISS, CANCEL, PAGER_NEXT, PAGER_PREVIOUS, FORM_SUBMIT }

object ButtonBehaviors {
    @JvmField
    val defaults: List<ButtonBehavior> = listOf(ButtonBehavior.DISMISS)
}

object ButtonLogging {
    @JvmField
    val logger: String = "ButtonModel"
}
