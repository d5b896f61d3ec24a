/*
 * Implements MessageDaoImpl by forwarding every device and session query to the AudienceOptions it
 * was built with, through one wrapper per value. Advertising id, session info and time zone are
 * reached only from suspend getters. The other nine values, such as locale, storage, boot time and
 * installed packages, are read synchronously. The getters never call the provider themselves; each
 * one goes through the wrapper built for it.
 */
package app.audience2

import app.async.FetchTask
import app.cache.EventSource
import java.util.Locale

/**
 * Suspending getters await FetchTask values. The others read EventSource values.
 */
internal class AudienceResult(private val deviceInfoProviderImpl: AudienceOptions) : MessageDaoImpl {
    override suspend fun getAdvertisingId(): String? = advertisingIdFlow.await()

    override suspend fun getSessionInfo(): Any? = sessionInfoFlow.await()

    override fun getAppVersion(): String = appVersion.get()

    override fun getLocale(): Locale = deviceLocale.get()

    override fun getTotalStorage(): Long = totalStorage.get()

    override fun isEmulator() = isEmulator.get()

    override suspend fun getTimeZone(): String? = timeZoneFlow.await()

    override fun getBootTime(): Long = bootTime.get()

    override fun isTrackingAllowed() = isTrackingEnabled.get()

    override fun isRooted() = isRooted.get()

    override fun getInstalledPackages(): Set<String>? = installedPackages.get()

    override fun getPlatform() = platformName.get()

    /**
     * Each wrapper is built once, at construction, from a lambda over deviceInfoProviderImpl.
     * These fields are declared below the getters but are set during construction, so the getters
     * can use them. A getter called from an init block placed above these lines would find them
     * unset.
     */
    private val advertisingIdFlow = FetchTask { deviceInfoProviderImpl.getAdvertisingId() }

    private val timeZoneFlow = FetchTask { deviceInfoProviderImpl.getTimeZone() }

    private val sessionInfoFlow = FetchTask { deviceInfoProviderImpl.getSessionInfo() }

    private val isTrackingEnabled = EventSource { deviceInfoProviderImpl.isTrackingEnabled() }

    private val installedPackages = EventSource { deviceInfoProviderImpl.getInstalledPackages() }

    private val appVersion = EventSource { deviceInfoProviderImpl.getAppVersion() }

    private val totalStorage = EventSource { deviceInfoProviderImpl.getTotalStorage() }

    private val platformName = EventSource { deviceInfoProviderImpl.getPlatform() }

    private val isEmulator = EventSource { deviceInfoProviderImpl.isEmulator() }

    private val isRooted = EventSource { deviceInfoProviderImpl.isRooted() }

    private val bootTime = EventSource { deviceInfoProviderImpl.getBootTime() }

    private val deviceLocale = EventSource { deviceInfoProviderImpl.getLocale() }
}
