package settings

/** Which preference flags are on, by the key of their item. */
class FlagState(private val flags: Map<String, Boolean>) {
    /** Whether the flag of [key] is on; a key with no flag is off. */
    fun isOn(key: String): Boolean = flags[key] == true
}
