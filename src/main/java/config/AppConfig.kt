/*
 * A singleton holding the API address and shared clients. The Retrofit client is cached and
 * rebuilt under the object's lock whenever baseUrl no longer matches it, and config and getDefault
 * both go through getApiClient. A lazily built OkHttp client and Gson instance are shared.
 * buildApiUrl trims trailing slashes from baseUrl, appends the formatted path, and yields null
 * when the result does not parse as an HTTP address. updateVisitor rewrites sender names on the
 * stored messages of one chat.
 */
package config

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** Settings for the chat service's API: where it is and the client that calls it. */
object AppConfig {
    /** Address of the API server; a setting, pointed at this machine unless set otherwise. */
    @JvmStatic
    var baseUrl: String = "http://localhost/"

    /**
     * The cached client, which stays null until getApiClient first runs.
     */
    private var apiClient: Retrofit? = null

    /** The shared API client, built on first use (and again after baseUrl changes). */
    @JvmStatic
    @Synchronized
    fun getApiClient(): Retrofit {
        // Read once, so the check and the return use the same reference.
        val client = apiClient
        // The client is reused only while its address string equals baseUrl; after baseUrl
        // changes, the next call builds a new one.
        if (client != null && client.baseUrl().toString() == baseUrl) return client
        // Retrofit's baseUrl throws IllegalArgumentException for an address it cannot parse or
        // whose path does not end in a slash. Each rebuild makes a new OkHttpClient instead of
        // using okHttpClient.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient())
            .build()
            .also { apiClient = it }
    }

    /** The API client in force, for the address set now. */
    @JvmStatic
    val config: Retrofit
        get() = getApiClient()

    /** The default configuration's supplier: each get() reads the API client in force, so later address changes are seen. */
    @JvmStatic
    fun getDefault(): java.util.function.Supplier<Retrofit> = java.util.function.Supplier { getApiClient() }

    /** The default configuration, handed on as a value (the same object as [instance]). */
    @JvmStatic
    val DEFAULT: AppConfig
        get() = this

    /** The configuration itself, for the callers that hand it on as a value. */
    @JvmStatic
    val instance: AppConfig
        get() = this

    /** The shared HTTP client of the chat's direct calls; a call of other timeouts is made from it and shares its connections. */
    @JvmStatic
    val okHttpClient: OkHttpClient by lazy { OkHttpClient() }

    /** The shared JSON reader and writer of the widget's data. */
    @JvmStatic
    val gson: com.google.gson.Gson by lazy { com.google.gson.Gson() }

    /** The same JSON writer as [gson], under the name the answers are written with. */
    @JvmField
    val serializer: com.google.gson.Gson = gson

    /** The API address of the path (a format filled with the arguments) on the server; null when it makes no address. */
    @JvmStatic
    fun buildApiUrl(path: String, vararg args: Any?): okhttp3.HttpUrl.Builder? =
        (baseUrl.trimEnd('/') + "/" + String.format(path, *args)).toHttpUrlOrNull()?.newBuilder()

    /** The kept messages, whose chat started under a temporary id moves to its own id (updateTempChid). */
    @JvmStatic
    fun getRepository(): app.messages.datasource.MessagesLocalDataSource = app.messages.datasource.MessagesLocalDataSource.getInstance()

    /**
     * Renames the visitor of the kept chat: the chat's kept messages the visitor wrote (sent with an
     * acknowledgement key, or from the visitor's anonymous or the chat's visitor id) take the name
     * as their sender's name, which their rows show.
     */
    @JvmStatic
    fun updateVisitor(chatId: String?, visitorName: String?) {
        // Null when no chat is found for chatId.
        val visitorId = com.zoho.livechat.android.utils.LiveChatUtil.getChat(chatId)?.visitorid
        val anonymousId = com.zoho.livechat.android.utils.LiveChatUtil.getAnnonID()
        // A fresh data source instance, whereas getRepository goes through getInstance.
        val store = app.messages.datasource.MessagesLocalDataSource()
        // A message counts as the visitor's when it carries an acknowledgement key, or when its
        // sender equals the anonymous id or the chat's visitor id. A null sender never matches.
        store.getMessages(chatId)
            .filter { it.acknowledgementKey != null || (it.sender != null && (it.sender == anonymousId || it.sender == visitorId)) }
            .forEach { message ->
                message.senderName = visitorName
                // Messages are saved one at a time, and a null visitorName is written as the
                // sender name.
                store.saveMessage(message)
            }
    }
}
