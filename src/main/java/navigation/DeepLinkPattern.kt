package navigation

import lazyvalues.LazyHolder

/**
 * A deep link's pattern: the argument names of its path, of its query (a map of
 * QueryParamSpec by parameter) and of its fragment, the latter two read on first use.
 */
class DeepLinkPattern(val pathArgs: List<String>, val queryArgs: LazyHolder, val fragmentArgs: LazyHolder)
