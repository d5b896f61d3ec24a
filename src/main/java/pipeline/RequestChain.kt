package pipeline

import request.ImageRequest

/** The interceptor chain serving [request]; [placeholderCached] says the placeholder came from the memory cache. */
class RequestChain(@JvmField val request: ImageRequest, @JvmField val placeholderCached: Boolean)
