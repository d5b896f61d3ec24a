package drawing

/**
 * Draws a path's outline: cap and join as android.graphics.Paint's Cap and Join ordinals, the
 * stroke's width and miter limit. The last argument marks the arguments left to their defaults.
 */
class StrokeStyle(val cap: Int, val join: Int, val width: Float, val miter: Float, defaults: Int)
