package encode

/** Encoding an image failed. */
class EncodeException(message: String) : Exception(message)
