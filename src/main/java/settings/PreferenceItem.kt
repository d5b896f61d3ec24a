package settings

/** An item of the preference center's list; its kinds are the toggles and the contact management entries. */
abstract class PreferenceItem
