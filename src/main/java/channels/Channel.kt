package channels

/**
 * A contact channel of the preference center: its [type] (email, sms) and [address], whether the
 * contact opted in to it and whether that is still [pending] confirmation.
 */
data class Channel(val type: String, val address: String, val optedIn: Boolean, val pending: Boolean)
