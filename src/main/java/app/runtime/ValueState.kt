package app.runtime

/** A value its readers observe: Compose's [androidx.compose.runtime.State]. */
typealias ValueState = androidx.compose.runtime.State<Any?>
