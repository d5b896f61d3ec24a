/*
 * Replays an untyped list of path command objects into an Android path. It tracks the current
 * point and the start of the current figure, which relative moves, horizontal and vertical lines
 * and closes depend on. Absolute commands set the point outright, and relative ones add to it. Any
 * element that is not a handled command, LengthCommand and PathNode subclasses included, throws
 * IllegalArgumentException and leaves the path holding the figures read up to then.
 */
package app.graphics.path

import app.ui.AndroidPath

object ActionHandler {
    /**
     * Replaces the contents of path with the figures the commands describe, in order. Relative
     * commands start from the end of the command before them.
     */
    @JvmStatic
    fun fillPath(commands: List<Any?>, path: AndroidPath) {
        val target = path.path
        // Rewinding empties the path first, so figures from an earlier fill never remain.
        target.rewind()
        var x = 0f
        var y = 0f
        var startX = 0f
        var startY = 0f
        for (command in commands) {
            when (command) {
                is MoveCommand -> { x = command.x; y = command.y; startX = x; startY = y; target.moveTo(x, y) }
                is RelativeMoveCommand -> { x += command.dx; y += command.dy; startX = x; startY = y; target.moveTo(x, y) }
                is LineCommand -> { x = command.x; y = command.y; target.lineTo(x, y) }
                is HorizontalLineCommand -> { x = command.x; target.lineTo(x, y) }
                is VerticalLineCommand -> { y = command.y; target.lineTo(x, y) }
                is QuadCommand -> { target.quadTo(command.x1, command.y1, command.x2, command.y2); x = command.x2; y = command.y2 }
                is CubicCommand -> {
                    target.cubicTo(command.x1, command.y1, command.x2, command.y2, command.x3, command.y3)
                    x = command.x3; y = command.y3
                }
                is RelativeCubicCommand -> {
                    target.rCubicTo(command.dx1, command.dy1, command.dx2, command.dy2, command.dx3, command.dy3)
                    // Only the last offset moves the current point: from (10, 10), dx3 3 and dy3 4
                    // end at (13, 14).
                    x += command.dx3; y += command.dy3
                }
                CloseCommand -> { target.close(); x = startX; y = startY }
                else -> throw IllegalArgumentException("Not a path command: $command")
            }
        }
    }
}
