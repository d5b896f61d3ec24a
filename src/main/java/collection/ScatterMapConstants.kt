package collection

/** Constants of the open-addressing maps. */
object ScatterMapConstants {
    /** The metadata of a group with every slot empty (0x80 in each of its 8 bytes, then the end mark). */
    const val EMPTY_GROUP = -0x7f7f7f7f7f7f7f01L
}
