package app.camera.stream

/** A message sent to a registry's listeners: its [what] code and its [payload]. */
data class Message2(val what: Int, val payload: Any?)
