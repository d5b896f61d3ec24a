package timeline

/** The payload of an address record. */
data class AddressPayload(val value: AddressValue)
