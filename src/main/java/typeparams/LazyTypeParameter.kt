package typeparams

/** A type parameter resolved on use: its context, source, index among its owner's, and owner. */
class LazyTypeParameter(val context: Any?, val source: Any?, val index: Int, val owner: Any?)
