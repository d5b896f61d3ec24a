/*
 * Describes a colour encoding and a bit depth, with two preset ranges and a check that both values
 * are concrete.
 */
package camerabase

/** How a stream's colours are encoded (an encoding number) and with how many bits each. */
data class DynamicRange(@JvmField val encoding: Int, @JvmField val bitDepth: Int) {
    /**
     * Both presets pass isFullySpecified, since neither uses encoding 0 or 2 or bit depth 0.
     */
    companion object {
        @JvmField
        val SDR = DynamicRange(1, 8)

        @JvmField
        val HLG_10_BIT = DynamicRange(3, 10)
    }

    /** Whether both encoding and bit depth are given: neither unspecified (0) nor HDR unspecified (encoding 2). */
    fun isFullySpecified(): Boolean = encoding != 0 && encoding != 2 && bitDepth != 0
}
