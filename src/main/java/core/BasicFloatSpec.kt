package core

/** One float spec used for every dimension of a vector. */
typealias BasicFloatSpec = animation.FloatSpec
