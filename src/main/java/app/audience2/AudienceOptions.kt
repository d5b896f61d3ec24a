/*
 * Declares the device and app facts an audience can be checked against, some through suspending
 * getters. invoke returns DeviceAudienceOptions, which reads each fact again on every call.
 */
package app.audience2

import android.content.Context
import java.util.Locale

/** Where the device's and the app's facts are read from, each time they are asked for. */
internal interface AudienceOptions {
    suspend fun getAdvertisingId(): String?

    suspend fun getTimeZone(): String?

    suspend fun getSessionInfo(): Any?

    fun isTrackingEnabled(): Boolean

    /**
     * The type allows null, but the device implementation returns an empty set instead.
     */
    fun getInstalledPackages(): Set<String>?

    fun getAppVersion(): String

    fun getTotalStorage(): Long

    fun getPlatform(): String

    fun isEmulator(): Boolean

    fun isRooted(): Boolean

    fun getBootTime(): Long

    fun getLocale(): Locale

    companion object {
        /** The facts of this device and of the app that context belongs to (none of the app's with null). */
        operator fun invoke(context: Context?): AudienceOptions = DeviceAudienceOptions(context)
    }
}
