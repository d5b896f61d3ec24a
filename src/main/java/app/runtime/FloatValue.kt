package app.runtime

/** A number read at the current progress: the built [content.FloatValue]. */
typealias FloatValue = content.FloatValue
