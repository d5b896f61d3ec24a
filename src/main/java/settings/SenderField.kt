package settings

/** A form input that takes a sender (a phone number the messages come from). */
open class SenderField(val name: String)
