package sizing

/** One side of a requested size: a number of pixels, or undefined (as large as the source). */
sealed interface Dimension
