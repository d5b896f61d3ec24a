package app.layout

/** How much room the window has along one axis, as window size classes go. */
enum class ScreenSizeType { COMPACT, MEDIUM, EXPANDED }
