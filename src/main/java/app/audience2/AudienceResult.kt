package app.audience2

import app.async.FetchTask
import app.cache.EventSource
import java.util.Locale

/**
 * Suspending getters await FetchTask values. The others read EventSource values and cast them to
 * the declared types, so a provider value of another type fails with ClassCastException.
 */
internal class AudienceResult(private val deviceInfoProviderImpl: AudienceOptions) : MessageDaoImpl {
    override suspend fun getAdvertisingId(): String? = advertisingIdFlow.await()

    override suspend fun getSessionInfo(): Any? = sessionInfoFlow.await()

    /**
     * This is a non-null cast, so a null from the provider throws here.
     */
    override fun getAppVersion(): String = appVersion.get() as String

    override fun getLocale(): Locale = deviceLocale.get() as Locale

    override fun getTotalStorage(): Long = (totalStorage.get() as Number).toLong()

    override fun isEmulator() = isEmulator.get() as Boolean

    override suspend fun getTimeZone(): String? = timeZoneFlow.await()

    override fun getBootTime(): Long = (bootTime.get() as Number).toLong()

    override fun isTrackingAllowed() = isTrackingEnabled.get() as Boolean

    override fun isRooted() = isRooted.get() as Boolean

    @Suppress("UNCHECKED_CAST")
    override fun getInstalledPackages(): Set<String>? = installedPackages.get() as Set<String>?

    override fun getPlatform() = platformName.get() as String

    /**
     * These fields sit below the getters, but they are still initialized during construction,
     * before any getter can run.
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
