package settings

/** The preference center's contact management item: where channels (email, SMS) are added and removed. */
open class ResourceHolder : PreferenceItem()
