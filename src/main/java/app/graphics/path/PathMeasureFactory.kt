/*
 * A no-argument factory that returns a new AndroidPathMeasure over a fresh PathMeasure for kind 0
 * and Unit for any other kind; measureFactory suits lazy initializers.
 */
package app.graphics.path

import android.graphics.PathMeasure
import app.ui.AndroidPathMeasure

class PathMeasureFactory(@JvmField val kind: Int) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            // Each call builds a new measure, and nothing is cached here.
            FACTORY_MEASURE -> AndroidPathMeasure(PathMeasure())
            else -> Unit
        }
    }

    companion object {
        private const val FACTORY_MEASURE = 0
        private const val FACTORY_UNIT = 1

        /**
         * Creates a factory that produces AndroidPathMeasure instances
         */
        @JvmField
        val measureFactory = PathMeasureFactory(FACTORY_MEASURE)

        /**
         * Factory that always returns Unit
         */
        @JvmField
        val unitFactory = PathMeasureFactory(FACTORY_UNIT)
    }
}
