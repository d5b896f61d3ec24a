package json

/** The values of one JSON array, in order. */
class JsonList(val list: List<JsonValue>) : Iterable<JsonValue> by list
