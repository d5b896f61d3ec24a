package core

/** The float spec of each dimension, under the name the spec holders use. */
typealias IndexedSpecs = animation.FloatSpecs
