package us.zoom.proguard

/** An item of the virtual background list, as the native side reports it: its id, and whether it is the blur item. */
data class Custom3DAvatarCallback(val id: String, private val blur: Boolean = false) {
    fun isBlur(): Boolean = blur
}
