/*
 * One process-wide slot; because it is volatile, a provider set on one thread is seen at once by
 * readers on others.
 */
package app.provider

import com.zoho.livechat.android.modules.conversations.providers.LanlaNixConversationDataProvider

/** Holds the conversation data provider the app registered; null until one is set. */
object DataProviderRegistry {
    @Volatile
    @JvmStatic
    var dataProvider: LanlaNixConversationDataProvider? = null
}
