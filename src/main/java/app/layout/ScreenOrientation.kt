package app.layout

/** Whether the window is taller than wide. */
enum class ScreenOrientation { PORTRAIT, LANDSCAPE }
