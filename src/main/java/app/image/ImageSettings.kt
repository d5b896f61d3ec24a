package app.image

/** How a thumbnail image is shown: its largest width and height in pixels (0 leaves a side free). */
class ImageSettings(val maxWidth: Int, val maxHeight: Int)
