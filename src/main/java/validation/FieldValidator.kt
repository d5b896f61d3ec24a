package validation

import settings.FlagState

/** Checks the preference center's fields against the flags the user set. */
object FieldValidator {
    /** A preference's field is valid while its flag is on. */
    @JvmStatic
    fun validate(key: String, state: FlagState): Boolean = state.isOn(key)
}
