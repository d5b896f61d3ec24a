package timeline

/** An address was added, of a kind (such as "email"). */
class AddressEvent(val address: String, val addressKind: String?) : TimelineEvent()
