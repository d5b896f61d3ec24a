package camerabase

/** How a stream's colours are encoded (an encoding number) and with how many bits each. */
data class DynamicRange(@JvmField val encoding: Int, @JvmField val bitDepth: Int) {
    companion object {
        @JvmField
        val SDR = DynamicRange(1, 8)

        @JvmField
        val HLG_10_BIT = DynamicRange(3, 10)
    }
}
