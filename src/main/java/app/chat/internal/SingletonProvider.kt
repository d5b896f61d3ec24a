package app.chat.internal

import app.chat.suspend.MessageRepository
import app.init.InitHelper
import com.zoho.livechat.android.provider.MobilistenInitProvider
import config.AppConfig
import datastore.DataStore
import kotlin.jvm.functions.Function0

/**
 * This class is to hold suppliers of the singleton instances needed in the runtime
 */
internal object SingletonProvider {

    /**
     * Supplies the [AppConfig] instance
     */
    val defaultInstance = object : Function0<AppConfig?> {
        // Each call reads AppConfig.instance again, so callers see whatever instance is current.
        override fun invoke(): AppConfig = AppConfig.instance
    }

    /**
     * Supplies the [MessageRepository] singleton
     */
    val secondaryInstance = object : Function0<MessageRepository?> {
        // Returns the MessageRepository singleton; the object itself is created once and reused.
        override fun invoke(): MessageRepository = MessageRepository.getInstance()
    }

    /**
     * Supplies the [DataStore] singleton for the current application
     */
    val kotlinFunctionInstanceImpl
        get() = object : Function0<DataStore?> {
            // The getter builds a new supplier object on every access.
            override fun invoke(): DataStore {
                val application = MobilistenInitProvider.application
                // Throws if InitHelper has no application yet, so the application must be
                // initialized before this is invoked.
                val application2 = InitHelper.getApplication()!!
                return DataStore.getInstance(application2)
            }
        }

}
