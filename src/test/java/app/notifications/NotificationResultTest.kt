/*
 * Checks that a successful ApiResult reaches the callback exactly once, as a success carrying the
 * same payload object. It also checks that the settings provider, the updater and the third
 * factory entry all hand out one shared repository instance.
 */
package app.notifications

import app.result.ApiResult
import com.zoho.livechat.android.modules.notifications.sdk.entities.SalesIQNotificationPayload
import data.NotificationsRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import result.ChatResult
import usecases.NotificationSettingsProvider
import usecases.NotificationSettingsUpdater

class NotificationResultTest {
    private val told = mutableListOf<ChatResult>()

    @Test
    fun successDeliversPayload() = runBlocking {
        val payload = object : SalesIQNotificationPayload() {}
        // The callback appends to told, so exactly one result must arrive.
        notificationResultCoroutine(ApiResult(payload), { told += it })
        assertEquals(1, told.size)
        assertTrue(told[0].isSuccess())
        assertSame(payload, told[0].data())
    }

    @Test
    fun useCasesShareOneRepository() {
        // FIRST and SECOND are cast to the two use-case types, while THIRD returns the repository
        // itself.
        val provider = NotificationsProviderFactory.FIRST.invoke() as NotificationSettingsProvider
        val updater = NotificationsProviderFactory.SECOND.invoke() as NotificationSettingsUpdater
        assertSame(provider.repository, updater.repository)
        assertSame(NotificationsRepository.instance, provider.repository)
        assertSame(provider.repository, NotificationsProviderFactory.THIRD.invoke())
    }
}
