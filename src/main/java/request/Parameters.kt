package request

/** Extra values a request carries for its decoders and fetchers, by name. */
class Parameters(@JvmField val parameterMap: Map<String, Any?> = emptyMap())
