package runtime

/** An event of the runtime for the Dart side: its name and its body. */
class RequestContext(val name: String, val body: Any?)
