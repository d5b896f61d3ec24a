/*
 * Computes a confetti burst as plain data and draws nothing. ConfettiAnimation spreads the pieces
 * over the upper half circle, each piece gives its position at a time by simple projectile motion,
 * and the burst gives an opacity that fades over the second half of its duration. A caller samples
 * both at an elapsed time in milliseconds.
 */
package confetti

import androidx.compose.runtime.Composable
import styles.EffectStyle
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

/** One piece of confetti: where it starts to fly (angle in radians, speed in dp/s), its colour and size in dp. */
data class ConfettiPiece(val angle: Double, val speed: Double, val color: Long, val size: Int) {
    /** Where the piece is after [millis], from its start, falling under gravity (dp, y downwards). */
    fun positionAt(millis: Int): Pair<Double, Double> {
        val t = millis / 1000.0
        // y is negated so that rising is negative, and gravity then pulls it back down. At angle
        // π/2 and speed 400, after 0.5 s the piece is at x ≈ 0, y = −200 + 600·0.25/2 = −125.
        return Pair(cos(angle) * speed * t, -sin(angle) * speed * t + GRAVITY * t * t / 2)
    }
}

/** A burst of confetti shown for [durationMillis]. */
data class ConfettiBurst(val pieces: List<ConfettiPiece>, val durationMillis: Int) {
    /** Opacity at [millis]: full for the first half, then fading to nothing at the end. */
    fun alphaAt(millis: Int): Float {
        // This also covers a zero or negative duration, which gives 0 at any non-negative time.
        if (millis >= durationMillis) return 0f
        val half = durationMillis / 2
        // The fade is linear: a duration of 1000 gives half = 500, so at 750 ms the opacity is
        // 250/500 = 0.5. Integer halving makes an odd duration's fade span the longer half.
        return if (millis <= half) 1f else (durationMillis - millis).toFloat() / (durationMillis - half)
    }
}

private const val BASE_PIECES = 80
private const val DEFAULT_SIZE = 8
/**
 * Gravity in dp/s², used by positionAt.
 */
private const val GRAVITY = 600.0
private val COLORS = longArrayOf(0xFFE53935, 0xFFFDD835, 0xFF43A047, 0xFF1E88E5, 0xFF8E24AA)

/**
 * Throws a burst of confetti upwards: [intensity] scales the number of pieces (1.0 gives 80), the
 * style's size sets each piece's size.
 */
@Composable
fun ConfettiAnimation(style: EffectStyle?, durationMillis: Int, intensity: Double): ConfettiBurst {
    // The count is rounded and floored at zero: intensity 1.5 gives 120 pieces, and a negative
    // intensity gives none.
    val count = (BASE_PIECES * intensity).roundToInt().coerceAtLeast(0)
    // A null style gives 8 dp.
    val size = style?.size ?: DEFAULT_SIZE
    val pieces = List(count) { i ->
        // Spread evenly over the upper half circle, speeds cycling over three bands.
        val angle = Math.PI * (i + 0.5) / count
        // Speeds are 400, 550 and 700 dp/s by i mod 3, and colours cycle through the five in
        // order.
        ConfettiPiece(angle, 400.0 + 150.0 * (i % 3), COLORS[i % COLORS.size], size)
    }
    return ConfettiBurst(pieces, durationMillis)
}
