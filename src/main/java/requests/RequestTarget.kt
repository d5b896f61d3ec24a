package requests

/** A field of a contact request: [input] is the kind of value it takes (settings.AddressField, settings.SenderField, ...). */
class RequestTarget(val input: Any?)
