package media

/** The keyframes of an animated value, in time order. */
class KeyframeList(val keyframes: List<*>)
