package app.compose

/** The axis a drag or scroll runs along. */
enum class Orientation { Vertical, Horizontal }
