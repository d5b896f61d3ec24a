package app.state

/** A state that gives a scale factor: Compose's [androidx.compose.runtime.State]. */
typealias ScaleSource = androidx.compose.runtime.State<Any?>
