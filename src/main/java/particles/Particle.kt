package particles

import shapes.ParticleShape

/** One particle of an effect: its box, turn (degrees), horizontal scale, ARGB color and shape. */
class Particle(
    val x: Float,
    val y: Float,
    val width: Float,
    val height: Float,
    val rotation: Float,
    val scaleX: Float,
    val color: Int,
    val shape: ParticleShape,
)
