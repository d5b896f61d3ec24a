package timeline

/** An address and its kind. */
data class AddressValue(val address: String, val kind: String?)
