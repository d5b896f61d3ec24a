package app.widget

/** What a state image button shows: its image's style key and whether it is enabled and visible. */
data class ImageModel(val styleKey: String?, val enabled: Boolean, val visible: Boolean)
