package scoring

/** An item with the [score] it was given; higher scores come first. */
class ScoredItem(@JvmField val item: Any?, @JvmField val score: Double)
