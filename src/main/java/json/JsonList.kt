package json

/** The values of one JSON array. */
class JsonList(val list: List<JsonValue>)
