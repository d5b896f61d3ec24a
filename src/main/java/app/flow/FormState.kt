package app.flow

/** The state of one form, ranked against the others by [rank] and told apart by [key]. */
class FormState(@JvmField val key: String, @JvmField val rank: Int) {
    /** The id of the message the form shows, null while it shows none. */
    @JvmField
    var token: String? = null
}
