/*
 * Builds the objects that TriggerManager's lazy holders need, choosing what to build by the type
 * number fixed at construction. Types 0 to 6 each wrap the NotificationsStore in a holder class,
 * getting it through TriggerManager.getRepository(), which in turn resolves the type 8 provider;
 * type 7 yields an empty concurrent map for waiting-chat details. The companion object holds one
 * provider per type number, and each provider is passed to lazy() so its result is built once per
 * holder.
 */
package app.triggers.dispatch

import android.app.Application
import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import com.zoho.livechat.android.provider.MobilistenInitProvider
import holders.ApplicationHolder
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import repository.NotificationsStore
import usecases.AlarmHolder
import usecases.BubbleHolder
import usecases.InitiateTrigger
import usecases.SharedHolder
import usecases.TriggerAlarmHolder
import usecases.TriggerHolder
import usecases.VisitorInfoHolder

/**
 * Arity 0 matches the no-argument invoke, so an instance can serve as the initializer of a Kotlin
 * lazy.
 */
class DependencyFactory<T : Any, out R>(
    arity: Int,
    private val type: Int
) : Lambda<R>(arity), () -> R {

    /**
     * Each call builds a new object and casts it unchecked to R, which the companion providers
     * declare as Any?, so callers must cast to the class their type number produces.
     */
    override operator fun invoke(): R {
        when (type) {
            0 -> {
                val notificationsStore = TriggerManager.getRepository()
                return SharedHolder(notificationsStore) as R
            }

            1 -> {
                val notificationsStore = TriggerManager.getRepository()
                return TriggerAlarmHolder(notificationsStore) as R
            }

            2 -> {
                val notificationsStore = TriggerManager.getRepository()
                return TriggerHolder(notificationsStore) as R
            }

            3 -> {
                val notificationsStore = TriggerManager.getRepository()
                return AlarmHolder(notificationsStore) as R
            }

            4 -> {
                val notificationsStore = TriggerManager.getRepository()
                return InitiateTrigger(notificationsStore) as R
            }

            5 -> {
                val notificationsStore = TriggerManager.getRepository()
                return BubbleHolder(notificationsStore) as R
            }

            6 -> {
                val notificationsStore = TriggerManager.getRepository()
                return VisitorInfoHolder(notificationsStore) as R
            }

            7 -> {
                val concurrentHashMap: ConcurrentHashMap<String, WaitingChatDetails> =
                    ConcurrentHashMap()
                return concurrentHashMap as R
            }

            else -> {
                val applicationContext = MobilistenInitProvider.application
                val application: Application = ApplicationHolder.requireApplication("application")
                // Reuses the store already in NotificationsStore.instance; if there is none,
                // builds one from the required Application inside NotificationsStore.lock and
                // publishes it there before returning it.
                var instance: NotificationsStore? = NotificationsStore.instance
                if (instance == null) {
                    synchronized(NotificationsStore.lock) {
                        instance = NotificationsStore(application)
                        NotificationsStore.instance = instance
                    }
                }
                return instance as R
            }
        }
    }

    companion object {
        val firstProvider: DependencyFactory<Any, Any?> = DependencyFactory<Any, Any?>(0, 0)
        val secondProvider: DependencyFactory<Any, Any?> = DependencyFactory<Any, Any?>(0, 1)
        val thirdProvider: DependencyFactory<Any, Any?> = DependencyFactory<Any, Any?>(0, 2)
        val fourthProvider: DependencyFactory<Any, Any?> = DependencyFactory<Any, Any?>(0, 3)
        val fifthProvider: DependencyFactory<Any, Any?> = DependencyFactory<Any, Any?>(0, 4)
        val sixthProvider: DependencyFactory<Any, Any?> = DependencyFactory<Any, Any?>(0, 5)
        val seventhProvider: DependencyFactory<Any, Any?> = DependencyFactory<Any, Any?>(0, 6)
        /**
         * Type 7, the map behind TriggerManager's waiting-chat cache.
         */
        val waitingChatCacheProvider: DependencyFactory<Any, Any?> =
            DependencyFactory<Any, Any?>(0, 7)
        /**
         * Type 8 falls to the else branch; every holder of types 0 to 6 reaches its store through
         * this one.
         */
        val repositoryProvider: DependencyFactory<Any, Any?> =
            DependencyFactory<Any, Any?>(0, 8)
    }
}
