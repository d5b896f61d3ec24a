package app.flow

/** The state of one form, ranked against the others by [rank] and told apart by [key]. */
class FormState(@JvmField val key: String, @JvmField val rank: Int) {
    /** The id of the message the form shows, null while it shows none. */
    @JvmField
    var token: String? = null

    /** Whether the form's display has been reported. */
    var isDisplayReported: Boolean = false

    /** The ids of the form's inputs now on screen. */
    val displayedInputs: MutableSet<String> = LinkedHashSet()

    /** The form as reported: its key as id, "form" as type, and no response type. */
    fun toFormInfo(): layoutstate.FormInfo = layoutstate.FormInfo(key, "form", null)
}
