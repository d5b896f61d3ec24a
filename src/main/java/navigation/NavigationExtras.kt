package navigation

/** Extras a navigation is made with (such as shared elements); none are read when resolving. */
class NavigationExtras(val values: Map<String, Any?>)
