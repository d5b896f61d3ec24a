/*
 * Fetches records through the brand API and turns each Retrofit response into a SalesIQResponse.
 * Both public fetches run the call inside runCatching, so anything thrown during the call or
 * conversion goes to SalesIQResponse.b instead of escaping. Otherwise toLanlaNixResponse looks at
 * the raw HTTP status, the body and the error body to choose which factory builds the result.
 */
package app.chat.coroutines

import app.chat.config.AppConfig
import app.helpers.StringBuilderUtils
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.SalesIQRestResponse
import com.zoho.livechat.android.modules.common.data.remote.responses.c
import retrofit2.Response

/**
 * Calls the brand API and wraps the results in SalesIQResponse models.
 */
class RemoteDataSource {

    /**
     * Built once on first access through BrandApiProvider. Kotlin's default synchronized lazy mode
     * means concurrent first callers share one instance.
     */
    private val brandApiService by lazy(BrandApiProvider.instance)

    suspend fun fetchRecords(
        module: String,
        app: String,
        appKey: String,
        isAnonymous: Boolean,
        recordIdsKey: String,
        displayOrderKey: String,
        recordIds: Long?,
        fetchUpdatedData: Boolean?
    ): SalesIQResponse = runCatching {
        // The arguments follow the service's parameter order, not this method's: fetchUpdatedData
        // comes before two nulls, and recordIds goes last.
        toLanlaNixResponse(
            brandApiService.getRecords(
                module,
                app,
                appKey,
                isAnonymous,
                recordIdsKey,
                displayOrderKey,
                fetchUpdatedData,
                null,
                null,
                recordIds
            )
        )
    }.getOrElse { SalesIQResponse.b(it) }

    suspend fun fetchByIds(
        app: String,
        appKey: String,
        ids: ArrayList<String>
    ): SalesIQResponse = runCatching {
        // For example, ids ["7", "9"] are sent as the single argument "7,9".
        val concatenatedIds = ids.joinToString(",")
        toLanlaNixResponse(brandApiService.getRecordsByIds(app, appKey, concatenatedIds))
    }.getOrElse { SalesIQResponse.b(it) }

    private fun toLanlaNixResponse(apiResponse: Response<*>): SalesIQResponse {
        val response = apiResponse.raw()
        val code = response.code

        // A 2xx status takes this branch, and every path inside it returns. A null body, or a body
        // with null data, gives SalesIQResponse.c with only the status code.
        if (response.isSuccessful) {
            val success = apiResponse.body() as SalesIQRestResponse?
                ?: return SalesIQResponse.c(null, code)

            return try {
                val data = success.data

                if (data != null) {
                    val headers = response.headers.toMap()

                    // The duration is the gap between OkHttp's sent and received timestamps. For
                    // example, sent at 1000 ms and received at 1250 ms gives 250.
                    SalesIQResponse.c(
                        data = data,
                        code = code,
                        moreResourcesAvailable = success.moreDataAvailable,
                        syncTime = success.syncTime,
                        responseHeader = headers,
                        requestDurationInMillis = response.receivedResponseAtMillis - response.sentRequestAtMillis
                    )
                } else {
                    SalesIQResponse.c(null, code)
                }
            } catch (exception: Throwable) {
                // If reading the body's fields throws, the response goes to c.a with
                // AppConfig.responseConverter. A non-null result is passed to SalesIQResponse.a
                // with the code; otherwise SalesIQResponse.b gets an Exception holding the body's
                // text.
                c.a(apiResponse, AppConfig.responseConverter)
                    ?.let { SalesIQResponse.a(it, code) }
                    ?: SalesIQResponse.b(Exception(success.toString()))
            }
        }

        // Only non-2xx responses reach this point. They use the same c.a fallback, with the error
        // body's text in the exception. A missing error body yields
        // StringBuilderUtils.emptyResponse.
        return apiResponse.errorBody()?.let { errorBody ->
            c.a(apiResponse, AppConfig.responseConverter)
                ?.let { SalesIQResponse.a(it, code) }
                ?: SalesIQResponse.b(Exception(errorBody.toString()))
        } ?: StringBuilderUtils.emptyResponse(SalesIQResponse.Companion)
    }
}
