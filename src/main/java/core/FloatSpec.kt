package core

/** How one float value animates, under the name the spec holders use. */
typealias FloatSpec = animation.FloatSpec
