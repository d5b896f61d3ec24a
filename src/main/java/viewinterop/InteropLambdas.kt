package viewinterop

/** The fixed lambdas interop layouts use. */
object InteropLambdas {
    /** The semantics of a view holder's layout: it adds none of its own (the view reports its own). */
    @JvmField
    val emptySemantics: (Any?) -> Unit = { }
}
