package surfacecombo

import android.util.Range
import stabilization.StabilizationMode

/** The features a camera session is asked for, which decide the surface combinations it may use. */
data class FeatureSettings(
    val cameraMode: Int,
    val requiredMaxBitDepth: Int,
    val hasVideoCapture: Boolean,
    val stabilizationMode: StabilizationMode,
    val isUltraHdrOn: Boolean,
    val isHighSpeedOn: Boolean,
    val isFeatureComboInvocation: Boolean,
    val requiresFeatureComboQuery: Boolean,
    val targetFpsRange: Range<Int>,
    val isStrictFpsRequired: Boolean,
)
