package app.json

/** A JSON value that is not of the shape the reader needs. */
class JsonParseException(message: String) : Exception(message)
