package nav

/** An entry of the back stack: the [destination] it shows and the [arguments] it was opened with. */
class RouteHolder(val destination: Any, val arguments: Map<String, Any?> = emptyMap())
