package runtime

/** The runtime's observable state under its shrunk name: Compose's MutableState. */
typealias MutableState = androidx.compose.runtime.MutableState<Any?>
