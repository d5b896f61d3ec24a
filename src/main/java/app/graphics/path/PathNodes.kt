/*
 * Models vector path data as an immutable sealed hierarchy of commands. Each command is one data
 * class compared by value, with absolute and relative forms kept apart, and Close is a single
 * shared object. Every subclass is in this file, so a when over PathNode can be checked for
 * exhaustiveness.
 */
package app.graphics.path

/** One command of a vector path, as parsed from SVG path data; Relative ones are offsets from the current point. */
sealed class PathNode

data class MoveTo(val x: Float, val y: Float) : PathNode()

data class RelativeMoveTo(val dx: Float, val dy: Float) : PathNode()

data class LineTo(val x: Float, val y: Float) : PathNode()

data class RelativeLineTo(val dx: Float, val dy: Float) : PathNode()

data class HorizontalTo(val x: Float) : PathNode()

data class RelativeHorizontalTo(val dx: Float) : PathNode()

data class VerticalTo(val y: Float) : PathNode()

data class RelativeVerticalTo(val dy: Float) : PathNode()

data class CubicTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathNode()

data class RelativeCubicTo(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) : PathNode()

/**
 * The first control point is not stored; in SVG path data it is the previous cubic's second
 * control point reflected about the current point.
 */
data class SmoothCubicTo(val x2: Float, val y2: Float, val x3: Float, val y3: Float) : PathNode()

data class RelativeSmoothCubicTo(val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float) : PathNode()

data class QuadTo(val x1: Float, val y1: Float, val x2: Float, val y2: Float) : PathNode()

data class RelativeQuadTo(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float) : PathNode()

data class SmoothQuadTo(val x2: Float, val y2: Float) : PathNode()

data class RelativeSmoothQuadTo(val dx2: Float, val dy2: Float) : PathNode()

/**
 * The radii, the rotation theta, the two flags and then the point, in the order SVG path data
 * lists an arc's values.
 */
data class ArcTo(
    val horizontalEllipseRadius: Float,
    val verticalEllipseRadius: Float,
    val theta: Float,
    val isMoreThanHalf: Boolean,
    val isPositiveArc: Boolean,
    val arcStartX: Float,
    val arcStartY: Float,
) : PathNode()

data class RelativeArcTo(
    val horizontalEllipseRadius: Float,
    val verticalEllipseRadius: Float,
    val theta: Float,
    val isMoreThanHalf: Boolean,
    val isPositiveArc: Boolean,
    val arcStartDx: Float,
    val arcStartDy: Float,
) : PathNode()

/** Closes the current contour. */
class Close private constructor() : PathNode() {
    // A fixed name, since a plain class without data would print its identity hash.
    override fun toString() = "Close"

    companion object {
        /**
         * The only Close there is; with the private constructor and no equals override, every
         * Close is this same object.
         */
        @JvmField
        val INSTANCE = Close()
    }
}
