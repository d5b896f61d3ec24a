/*
 * Implements AudienceOptions with live Android APIs: settings, the package manager, build fields,
 * the file system, clocks and resources. Each fact is read on every call, with fallbacks when no
 * context is given.
 */
package app.audience2

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.Settings
import java.io.File
import java.util.Locale
import java.util.TimeZone

/**
 * The facts read from the device each time: the system's settings, clock, storage and build, and,
 * when a context is given, the app's package. Without one the app's facts are empty.
 */
internal class DeviceAudienceOptions(private val context: Context?) : AudienceOptions {
    /**
     * Null without a context or when the setting is absent.
     */
    override suspend fun getAdvertisingId(): String? =
        context?.let { Settings.Secure.getString(it.contentResolver, "advertising_id") }

    /**
     * The default zone's id; this implementation never returns null.
     */
    override suspend fun getTimeZone(): String? = TimeZone.getDefault().id

    /** The app's install: its package name with the first install time, null without a context. */
    override suspend fun getSessionInfo(): Any? = context?.let {
        // Gives, for example, "pkg@123": the package name, @, and the first install time in epoch
        // milliseconds.
        it.packageName + "@" + it.packageManager.getPackageInfo(it.packageName, 0).firstInstallTime
    }

    /** Tracking is allowed unless the user limited ad tracking. */
    override fun isTrackingEnabled(): Boolean =
        context?.let { Settings.Secure.getInt(it.contentResolver, "limit_ad_tracking", 0) != 1 } ?: true

    /**
     * Empty, not null, without a context.
     */
    override fun getInstalledPackages(): Set<String>? =
        context?.packageManager?.getInstalledPackages(0)?.map { it.packageName }?.toSet() ?: emptySet()

    /**
     * Empty without a context or when the package has no version name.
     */
    override fun getAppVersion(): String =
        context?.let { it.packageManager.getPackageInfo(it.packageName, 0).versionName } ?: ""

    /**
     * Total size in bytes of the data partition, not its free space.
     */
    override fun getTotalStorage(): Long = StatFs(Environment.getDataDirectory().path).totalBytes

    override fun getPlatform(): String = "android"

    /**
     * Any one of these build-string markers counts as an emulator.
     */
    override fun isEmulator(): Boolean =
        Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.PRODUCT.contains("sdk")

    /**
     * True when an su file exists at any of these three paths.
     */
    override fun isRooted(): Boolean =
        listOf("/system/bin/su", "/system/xbin/su", "/sbin/su").any { File(it).exists() }

    /** Wall-clock time of the last boot, in milliseconds. */
    override fun getBootTime(): Long = System.currentTimeMillis() - SystemClock.elapsedRealtime()

    /**
     * The configuration's first locale, or the JVM default without a context.
     */
    override fun getLocale(): Locale =
        context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()
}
