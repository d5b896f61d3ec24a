package app.playerui

/** Whether the player's text colours follow the app's settings; when disabled, the view keeps its own. */
class ColorState(@JvmField var enabled: Boolean)
