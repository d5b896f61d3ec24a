/*
 * Declares the device and app facts that AudienceSelector.evaluate checks (platform, locale, app
 * version, time zone, packages, tracking, emulator and root), along with others it doesn't read.
 */
package app.audience2

import java.util.Locale

/** What an audience is matched against: the device's and the app's facts. */
internal interface MessageDaoImpl {
    suspend fun getAdvertisingId(): String?

    suspend fun getSessionInfo(): Any?

    fun getAppVersion(): String

    fun getLocale(): Locale

    fun getTotalStorage(): Long

    fun isEmulator(): Boolean

    suspend fun getTimeZone(): String?

    fun getBootTime(): Long

    fun isTrackingAllowed(): Boolean

    fun isRooted(): Boolean

    fun getInstalledPackages(): Set<String>?

    fun getPlatform(): String
}
