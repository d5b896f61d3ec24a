package richstyle

/** A colour for the light and the dark theme (packed ARGB). */
data class ThemedColor(val light: Int, val dark: Int)
