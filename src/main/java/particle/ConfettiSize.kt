package particle

/** The size of a piece of confetti: its mass, its size in dp and how much it stretches (dp). */
data class ConfettiSize(val mass: Float, val sizeInDp: Int, val stretch: Int)
