/*
 * Builds a 101-entry table of distance fractions once, then answers each query by linear
 * interpolation between neighbouring entries.
 */
package motion

/**
 * The spline a fling follows: at a fraction of its time, the fraction of its distance covered
 * and the velocity coefficient. The curve is a cubic Bezier with an inflexion at 0.35.
 */
object FlingSpline {
    private const val INFLEXION = 0.35f
    private const val START_TENSION = 0.5f
    private const val END_TENSION = 1.0f
    /**
     * P1 is 0.175 and P2 is 0.35, the inner control values of the cubic Bezier.
     */
    private const val P1 = START_TENSION * INFLEXION
    private const val P2 = 1.0f - END_TENSION * (1.0f - INFLEXION)
    private const val NB_SAMPLES = 100

    private val positions = FloatArray(NB_SAMPLES + 1)

    init {
        var xMin = 0.0f
        // Bisection finds the x whose time curve meets alpha within 1e-5; xMin carries over
        // between samples because alpha only rises.
        for (i in 0 until NB_SAMPLES) {
            val alpha = i.toFloat() / NB_SAMPLES
            var xMax = 1.0f
            var x: Float
            var coef: Float
            while (true) {
                x = xMin + (xMax - xMin) / 2.0f
                coef = 3.0f * x * (1.0f - x)
                val tx = coef * ((1.0f - x) * P1 + x * P2) + x * x * x
                if (Math.abs(tx - alpha) < 1E-5) break
                if (tx > alpha) xMax = x else xMin = x
            }
            // That x then gives the value of the distance curve, which becomes the sample.
            positions[i] = coef * ((1.0f - x) * START_TENSION + x) + x * x * x
        }
        positions[NB_SAMPLES] = 1.0f
    }

    class Position(@JvmField val distanceCoefficient: Float, @JvmField val velocityCoefficient: Float)

    @JvmStatic
    fun flingPosition(time: Float): Position {
        val t = time.coerceIn(0f, 1f)
        val index = (NB_SAMPLES * t).toInt()
        /**
         * Only t = 1 reaches index 100, where the fling has finished and stopped.
         */
        if (index >= NB_SAMPLES) return Position(1f, 0f)
        val tInf = index.toFloat() / NB_SAMPLES
        val tSup = (index + 1).toFloat() / NB_SAMPLES
        val dInf = positions[index]
        val dSup = positions[index + 1]
        /**
         * This is the slope of the segment: t = 0.255 uses samples 25 and 26 and adds 0.005 times
         * the slope.
         */
        val velocity = (dSup - dInf) / (tSup - tInf)
        return Position(dInf + (t - tInf) * velocity, velocity)
    }
}
