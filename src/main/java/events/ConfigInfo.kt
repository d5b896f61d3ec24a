package events

/** The configuration the debugger shows for the app: its key and the settings it runs with. */
data class ConfigInfo(val appKey: String, val settings: Map<String, Any?>) {
    /** The settings as one line, as the debugger prints them. */
    override fun toString(): String = "appKey=$appKey " + settings.entries.joinToString(", ") { "${it.key}=${it.value}" }
}
