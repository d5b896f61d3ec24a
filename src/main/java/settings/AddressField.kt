package settings

/** A form input that takes an address (an email address). */
open class AddressField(val name: String)
