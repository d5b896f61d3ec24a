/*
 * Holds one ShapeModel; build returns that same instance, not a copy.
 */
package selector

import shapes.ShapeModel

/** Builds a shape: [shape] is set corner by corner (BorderStyle.applyCorners) and [build] gives it. */
class ShapeModelBuilder(val kind: Int) {
    val shape = ShapeModel()

    fun build(): ShapeModel = shape
}
