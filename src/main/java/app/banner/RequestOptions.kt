package app.banner

/** The options a request is sent with: its parameters, as built by the caller. */
class RequestOptions(val parameters: Any?)
