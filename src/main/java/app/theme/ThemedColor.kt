package app.theme

/** A colour as ARGB for the light theme and, when it differs, for the dark one. */
data class ThemedColor(val light: Int, val dark: Int? = null)
