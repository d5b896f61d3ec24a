/*
 * A zero-argument function that yields the application instance for kind 0, or an ApiService built
 * from the configured API client for any other kind.
 */
package app.init2

import app.api.ApiService
import app.init.InitHelper
import config.AppConfig

class LazyAppProvider(private val kind: Int) : Function0<Any> {

    override fun invoke(): Any = when (kind) {
        0 -> InitHelper.getApplication()!!
        else -> AppConfig.getApiClient().create(ApiService::class.java)
    }



    companion object {
        val applicationProvider = LazyAppProvider(0)
        val apiServiceProvider = LazyAppProvider(1)
    }
}
