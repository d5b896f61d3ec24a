package typeresolve

/** How the type resolver treats the types it makes. */
object TypeFlags {
    /**
     * An unmapped type variable whose bounds resolve to the same bounds is kept as it is, rather
     * than replaced by a new variable with equal bounds.
     */
    @JvmField
    val REUSE_UNCHANGED_VARIABLES = true
}
