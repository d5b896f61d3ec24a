package app.channels

import json.JsonValue

/** One change to a channel attribute: "set" with a value or "remove" without, stamped with its time. */
class VideoPlayer(val action: String, val name: String, val value: JsonValue?, val timestamp: String)
