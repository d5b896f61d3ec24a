/*
 * Wraps an android.graphics.Path behind PathShape, forwarding the drawing commands and adding
 * bounds, translation, appending and boolean operations. The bounds rectangle and the translation
 * matrix live in fields that are created on first use and reused afterwards, so concurrent calls
 * on one instance share them. Offsets arrive packed in one Long holding the float bits of x and y.
 * Operations that take another PathShape need it to be an AndroidPath as well and throw
 * UnsupportedOperationException otherwise.
 */
package app.ui

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import z1.c

class AndroidPath(override val path : Path) : PathShape {

    @JvmField
    var bounds: RectF? = null
    var scratchValues : FloatArray? = null
    var matrix : Matrix? = null

    /**
     * Recomputes the bounds on every call into the reused RectF, then copies them into a new c, so
     * callers never share the cached rectangle.
     */
    fun getBounds(): c {
        if (bounds == null) {
            bounds = RectF()
        }

        val r = bounds!!

        path.computeBounds(r, true)

        return c(
            r.left,
            r.top,
            r.right,
            r.bottom
        )
    }

    fun moveToPoint(x: Float, y: Float) {
        path.moveTo(x, y)
    }

    fun lineToPoint(x: Float, y: Float) {
        path.lineTo(x, y)
    }

    fun rewindPath() {
        path.rewind()
    }

    fun closePath() {
        path.close()
    }

    /**
     * Resetting the reused matrix keeps earlier translations from adding up; for example, an
     * offset built from the bits of 10f and 5f moves every point 10 right and 5 down.
     */
    fun transformPath(offset: Long) : Unit {
        if (matrix == null) {
            matrix = Matrix()
        } else {
            matrix!!.reset()
        }

        val m = matrix!!

        // The offset packs x in the high 32 bits and y in the low 32 bits
        m.setTranslate(
            Float.fromBits((offset shr 32).toInt()),
            Float.fromBits((offset and 0xffffffffL).toInt())
        )

        path.transform(m)
    }

    /**
     * Appends the other path shifted by the packed offset and leaves the other path unchanged.
     */
    fun addPathAt(shape : PathShape, offset : Long) {
        val other = shape
        if (other is AndroidPath) {
            path.addPath(
                other.path,
                Float.fromBits((offset shr 32).toInt()),
                Float.fromBits((offset and 0xffffffffL).toInt())
            )
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
    }

    /**
     * Codes 0, 1, 2 and 4 select DIFFERENCE, INTERSECT, UNION and REVERSE_DIFFERENCE, and every
     * other value, including 3 and negatives, falls to XOR. The result replaces this path's
     * contents, and the method returns Path.op's success flag.
     */
    fun opPaths(one: PathShape, two: PathShape, operation: Int) : Boolean {
        var op : Path.Op

        if (operation == 0) {
            op = Path.Op.DIFFERENCE
        } else if (operation == 1) {
            op = Path.Op.INTERSECT
        } else if (operation == 4) {
            op = Path.Op.REVERSE_DIFFERENCE
        } else if (operation == 2) {
            op = Path.Op.UNION
        } else {
            op = Path.Op.XOR
        }
        val first = one
        val path1: Path
        if (first is AndroidPath) {
            path1 = first.path
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }
        val second = two
        val path2: Path
        if (second is AndroidPath) {
            path2 = second.path
        } else {
            throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
        }

        return path.op(path1, path2, op)
    }

    fun resetPath() {
        path.reset()
    }

}
