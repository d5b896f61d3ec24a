/*
 * Looks up the FloatSpec for each vector dimension by index; ComponentSpecs is another name for
 * it.
 */
package animation

/** The float spec of each dimension of an animated vector. */
interface FloatSpecs {
    operator fun get(index: Int): FloatSpec
}

/** The same per-dimension specs, under the name the vector animations use. */
typealias ComponentSpecs = FloatSpecs
