/*
 * Circle and Rectangle are the two singleton shapes that implement the sealed interface.
 */
package shapes

/** The shape a particle is drawn as. */
sealed interface ParticleShape

object Circle : ParticleShape

object Rectangle : ParticleShape
