package app.call

import http.Attributes

/** A client call in flight and the [attributes] its request carries, by key. */
class CallContext(@JvmField val attributes: Attributes)
