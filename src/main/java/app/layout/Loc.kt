package app.layout

/** Something measured that a layout places: Compose's [androidx.compose.ui.layout.Placeable]. */
typealias Loc = androidx.compose.ui.layout.Placeable
