/*
 * Supplies a BrandApiService by asking AppConfig's API client to create an implementation of that
 * interface.
 */
package app.chat.coroutines

import app.chat.api.BrandApiService
import app.chat.config.AppConfig
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class BrandApiProvider(arity: Int) : Lambda<BrandApiService>(arity), Function0<BrandApiService> {

    override fun invoke(): BrandApiService {
        return AppConfig.apiClient()
            .create(BrandApiService::class.java) as BrandApiService
    }

    companion object {
        /**
         * Passed to lazy in RemoteDataSource, so the service is only built on first use.
         */
        @JvmField
        val instance: BrandApiProvider = BrandApiProvider(0)
    }
}
