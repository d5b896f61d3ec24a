package config

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Settings for the chat service's API: where it is and the client that calls it. */
object AppConfig {
    /** Address of the API server; a setting, pointed at this machine unless set otherwise. */
    @JvmStatic
    var baseUrl: String = "http://localhost/"

    private var apiClient: Retrofit? = null

    /** The shared API client, built on first use (and again after baseUrl changes). */
    @JvmStatic
    @Synchronized
    fun getApiClient(): Retrofit {
        val client = apiClient
        if (client != null && client.baseUrl().toString() == baseUrl) return client
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient())
            .build()
            .also { apiClient = it }
    }

    /** The shared JSON reader and writer of the widget's data. */
    @JvmStatic
    val gson: com.google.gson.Gson by lazy { com.google.gson.Gson() }
}
