package app.graphics.path

/** Ends the current figure with a line back to its start. */
object CloseCommand

/** Starts a figure at (x, y). */
data class MoveCommand(val x: Float, val y: Float)

/** Starts a figure (dx, dy) from the current point. */
data class RelativeMoveCommand(val dx: Float, val dy: Float)

/** A line to (x, y). */
data class LineCommand(val x: Float, val y: Float)

/** A line across to x, at the current y. */
data class HorizontalLineCommand(val x: Float)

/** A line down or up to y, at the current x. */
data class VerticalLineCommand(val y: Float)

/** A quadratic curve through the control point (x1, y1) to (x2, y2). */
data class QuadCommand(val x1: Float, val y1: Float, val x2: Float, val y2: Float)

/** A cubic curve through the control points (x1, y1) and (x2, y2) to (x3, y3). */
data class CubicCommand(val x1: Float, val y1: Float, val x2: Float, val y2: Float, val x3: Float, val y3: Float)

/** A cubic curve like CubicCommand, each point given from the current point. */
data class RelativeCubicCommand(val dx1: Float, val dy1: Float, val dx2: Float, val dy2: Float, val dx3: Float, val dy3: Float)

/** The length of the path drawn so far, in pixels. */
data class LengthCommand(val length: Float)
