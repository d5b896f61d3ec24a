/*
 * Marked for API 31, where TelephonyCallback exists, it maps each display info update to a network
 * type for the monitor, which ignores a repeat. Example: override type 5 on API 33 does not count
 * as non-standalone, so 5 is reported.
 */
package app.media

import android.os.Build
import android.telephony.TelephonyDisplayInfo
import androidx.annotation.RequiresApi

/**
 * Reads a 4G network's display type once: 5G non-standalone (override types 3 and 4, and 5 on
 * Android 14 and up) is reported to [monitor] as 10, anything else as 5.
 */
@RequiresApi(31)
class TelephonyCallback(private val monitor: NetworkMonitor) :
    android.telephony.TelephonyCallback(), android.telephony.TelephonyCallback.DisplayInfoListener {
    override fun onDisplayInfoChanged(displayInfo: TelephonyDisplayInfo) {
        val overrideType = displayInfo.overrideNetworkType
        val isNsa = overrideType == 3 || overrideType == 4 || (overrideType == 5 && Build.VERSION.SDK_INT >= 34)
        monitor.setNetworkType(if (isNsa) 10 else 5)
    }
}
