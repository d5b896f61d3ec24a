/*
 * Holds a 3x3 projective matrix and builds one that maps the unit square onto any quadrilateral.
 */
package imaging

/**
 * A projective map of the plane as a 3x3 matrix by rows: (x, y) goes to
 * ((m0 x + m3 y + m6) / d, (m1 x + m4 y + m7) / d) with d = m2 x + m5 y + m8.
 */
class PerspectiveTransform(
    @JvmField val m0: Float, @JvmField val m1: Float, @JvmField val m2: Float,
    @JvmField val m3: Float, @JvmField val m4: Float, @JvmField val m5: Float,
    @JvmField val m6: Float, @JvmField val m7: Float, @JvmField val m8: Float,
) {
    companion object {
        /**
         * The map that takes the unit square's corners (0,0), (1,0), (1,1), (0,1) to the given four
         * points in that order.
         */
        @JvmStatic
        fun forQuadrilateral(
            x0: Float, y0: Float, x1: Float, y1: Float,
            x2: Float, y2: Float, x3: Float, y3: Float,
        ): PerspectiveTransform {
            // Both are zero exactly for a parallelogram. For example, (0,0),(2,0),(2,2),(0,2)
            // gives dx3 = dy3 = 0 and the affine scale by 2.
            val dx3 = x0 - x1 + x2 - x3
            val dy3 = y0 - y1 + y2 - y3
            if (dx3 == 0.0f && dy3 == 0.0f) {
                // A parallelogram: the map is affine.
                return PerspectiveTransform(x1 - x0, y1 - y0, 0.0f, x2 - x1, y2 - y1, 0.0f, x0, y0, 1.0f)
            }
            val dx1 = x1 - x2
            val dx2 = x3 - x2
            val dy1 = y1 - y2
            val dy2 = y3 - y2
            val denominator = dx1 * dy2 - dx2 * dy1
            // g and h add the perspective. For (0,0),(1,0),(2,2),(0,1), both are -1/3, so d is 1/3
            // at (1,1) and the corner maps to (2,2). When points 1, 2 and 3 are collinear, the
            // denominator is zero and g and h come out infinite or NaN.
            val g = (dx3 * dy2 - dx2 * dy3) / denominator
            val h = (dx1 * dy3 - dx3 * dy1) / denominator
            return PerspectiveTransform(
                x1 - x0 + g * x1, y1 - y0 + g * y1, g,
                x3 - x0 + h * x3, y3 - y0 + h * y3, h,
                x0, y0, 1.0f,
            )
        }
    }
}
