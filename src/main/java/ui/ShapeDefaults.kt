/*
 * One shared object serves every caller that passes no shape.
 */
package ui

/** The shapes used when a caller gives none. */
object ShapeDefaults {
    /** A plain rectangle. */
    @JvmField
    val DefaultShape: CheckableOwnerB = object : CheckableOwnerB {
        override val cornerRadius: Float = 0f
    }
}
