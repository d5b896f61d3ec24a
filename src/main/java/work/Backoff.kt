package work

/** How the delay before retrying failed work grows: linearly or exponentially with the attempts. */
enum class Backoff { EXPONENTIAL, LINEAR }
