package app.holders

/** A chain of modifiers held for a node: Compose's [androidx.compose.ui.Modifier]. */
typealias Holder = androidx.compose.ui.Modifier
