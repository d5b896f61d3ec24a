/*
 * Tests bits in a fixed order and ignores the others: 5 gives "PREVIEW|IMAGE_CAPTURE", and 0 gives
 * an empty string.
 */
package enums

object TargetNames {
    /** The names of the stream targets set in [targets]: bit 1 preview, bit 2 video capture, bit 4 image capture. */
    @JvmStatic
    fun describe(targets: Int): String {
        val names = ArrayList<String>()
        if (targets and 1 != 0) names.add("PREVIEW")
        if (targets and 2 != 0) names.add("VIDEO_CAPTURE")
        if (targets and 4 != 0) names.add("IMAGE_CAPTURE")
        return names.joinToString("|")
    }
}
