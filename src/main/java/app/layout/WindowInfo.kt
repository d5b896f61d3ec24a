/*
 * Bundles the window's size classes, safe area, safe insets, orientation and device type into one
 * value. `equals` and `hashCode` cover all six fields, so two snapshots compare equal exactly when
 * every field matches, and the class works as a key in hash-based collections.
 */
package app.layout

import geometry.Rectangle
import layoutkit.InsetValues

class WindowInfo(
    val screenWidthType: ScreenSizeType,
    val screenHeightType: ScreenSizeType,
    val safeRect: Rectangle,
    val safeInsets: InsetValues,
    val orientation: ScreenOrientation,
    val deviceType: DeviceType
) {
    /**
     * Any new field must be added here, in hashCode and in toString together, or changes to it
     * will go unnoticed in comparisons.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WindowInfo) return false

        if (screenWidthType != other.screenWidthType) return false
        if (screenHeightType != other.screenHeightType) return false
        if (safeRect != other.safeRect) return false
        if (safeInsets != other.safeInsets) return false
        if (orientation != other.orientation) return false
        if (deviceType != other.deviceType) return false

        return true
    }

    /**
     * The fields are combined in the same order as equals, with the usual multiplier of 31.
     */
    override fun hashCode(): Int {
        var result = screenWidthType.hashCode()
        result = 31 * result + screenHeightType.hashCode()
        result = 31 * result + safeRect.hashCode()
        result = 31 * result + safeInsets.hashCode()
        result = 31 * result + orientation.hashCode()
        result = 31 * result + deviceType.hashCode()
        return result
    }

    override fun toString(): String {
        return "SeldevelWindowInfo(screenWidthType=$screenWidthType, screenHeightType=$screenHeightType, " +
            "safeRect=$safeRect, safeInsets=$safeInsets, orientation=$orientation, " +
            "deviceType=$deviceType)"
    }
}
