/*
 * Builds service objects on demand, with the index choosing what invoke returns. Index 0 returns
 * the process-wide ResourceRepository. Indices 1 to 3 build list, session and resources adapters
 * over the shared client. Any other index builds a config adapter.
 */
package app.chat.sync2

import app.core.ApplicationHolder
import app.network.adapter.ConfigApi
import app.network.adapter.ListApi
import app.network.adapter.ResourcesApi
import app.network.adapter.SessionApi
import app.lanlanix.flow.ResourceRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

class ServiceFactory(
    val index: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (index) {
            0 -> {
                val app = MobilistenInitProvider.p
                val context = ApplicationHolder.get("application")
                // The instance is checked and assigned inside the same lock, so concurrent calls
                // create the repository only once.
                synchronized(ResourceRepository.lock) {
                    ResourceRepository.instance
                        ?: ResourceRepository(context).also {
                            ResourceRepository.instance = it
                        }
                }
            }
            1 -> ListApi(ServiceLocator.client())
            2 -> SessionApi(ServiceLocator.client())
            3 -> ResourcesApi(ServiceLocator.client())
            else -> ConfigApi(ServiceLocator.client())
        }
    }

    companion object {
        /**
         * The companion holds one factory for each index from 0 to 4.
         */
        val repositoryInstance = ServiceFactory(0)

        val configInstance = ServiceFactory(1)

        val storageInstance = ServiceFactory(2)

        val clientInstance = ServiceFactory(3)

        val networkInstance = ServiceFactory(4)
    }
}
