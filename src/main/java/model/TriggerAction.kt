/*
 * Each action carries its settings key, and fromString accepts either that key or the constant's
 * name.
 */
package model

/** The visitor actions a trigger can be set on, each with the name the widget's settings give it. */
enum class TriggerAction(val key: String) {
    Clicked("clicked"),
    AccessedAnyPageOnApp("accessed_any_page_on_app"),
    LandedOnApp("landed_on_app"),
    PerformedCustomAction("performed_custom_action");

    /**
     * Matching ignores case, so "CLICKED" and "landedonapp" both resolve, while null matches
     * nothing.
     */
    companion object {
        /** The action of this name (in any case); null for a name no action has. */
        @JvmStatic
        fun fromString(unparsedTriggerAction: String?): TriggerAction? =
            values().firstOrNull { it.key.equals(unparsedTriggerAction, ignoreCase = true) || it.name.equals(unparsedTriggerAction, ignoreCase = true) }
    }
}
