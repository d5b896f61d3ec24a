package ui

/** The outline a shadow or clip follows. */
interface CheckableOwnerB {
    /** Whether the outline has rounded corners of [cornerRadius] (0 for a plain rectangle). */
    val cornerRadius: Float
}
