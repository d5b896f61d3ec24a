// Stand-in for Material Components' shape appearance builder under a shrunk package (an AAR): the
// size of each of a shape's four corners, set one by one or all at once.
package shapes

import corner.CornerSize

class ShapeModel {
    var topLeftCorner: CornerSize = CornerSize(0f)
    var topRightCorner: CornerSize = CornerSize(0f)
    var bottomLeftCorner: CornerSize = CornerSize(0f)
    var bottomRightCorner: CornerSize = CornerSize(0f)

    /** Gives all four corners the same size in pixels. */
    fun setAllCorners(size: Int) {
        val corner = CornerSize(size.toFloat())
        topLeftCorner = corner
        topRightCorner = corner
        bottomLeftCorner = corner
        bottomRightCorner = corner
    }
}
