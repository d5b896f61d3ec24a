package settings

/** A preference item that the user switches on or off. */
open class TogglePreferenceItem : PreferenceItem()
