/*
 * Adapts an untyped function into a typed draw callback.
 */
package app.lambdas

import app.drawscope.DrawingScope

/** A draw block: runs [body] on the scope it is drawn in. [tag] names the caller's case. */
class DrawBlock(@JvmField val body: Function1<Any?, Any?>, @JvmField val tag: Int) : Function1<DrawingScope, Unit> {
    override fun invoke(scope: DrawingScope) {
        // The body's result is dropped, and [tag] is not read here.
        body(scope)
    }
}
