/*
 * Assembles an upload client on construction. It builds a VideosApi on the default OkHttp client
 * with the Referer interceptor added, and an ApiHttpClient whose engine is configured through
 * settings blocks and whose send pipeline carries an access-key interceptor. The init block also
 * creates several coroutine scopes on one shared background dispatcher, each with a fresh job and
 * its own exception handler, and finally stores the HTTP client and dispatcher in uploadService.
 */
package app.upload

import android.content.Context
import android.content.SharedPreferences
import api.StreamApi
import api.VideosApi
import blocks.SettingsBlock
import callbacks.CompletionCallback
import clientconfig.ClientConfigBlock
import common.DataHolder
import coroutines.HandlerKey
import coroutines.JobHandle
import coroutines.JobKeys
import coroutines.Scopes
import dispatchers.BackgroundDispatcher
import engine.ClientEngine
import engine.EngineSettings
import handlers.ScopeExceptionHandler
import httpclient.ApiHttpClient
import httpclient.ClientSettings
import httpupload.HttpVideoUploadService
import interceptors.SendInterceptorBlock
import network.HttpClients
import plugins.Plugins
import plugins.SendPipeline
import tus.TusUploaderService

class TusUploader(context: Context, accessKey: String?) {
    val videosApi: VideosApi = run {
        var okHttpClient = HttpClients.defaultClient.value
        StreamApi(client = okHttpClient)
        // newBuilder derives a separate client from the shared default one, so the Referer
        // interceptor is added only to the client passed to VideosApi.
        okHttpClient = HttpClients.defaultClient.value.newBuilder().apply { addInterceptor(RefererInterceptor()) }.build()
        VideosApi(client = okHttpClient)
    }
    val uploadService: DataHolder

    init {
        // Mode 0 is Context.MODE_PRIVATE.
        val keyValueStore: SharedPreferences = context.getSharedPreferences("tusPrefs", 0)

        // Client settings are filled by the config block, then the engine is built from its engine block
        val configBlock = ClientConfigBlock(1)
        val clientSettings = ClientSettings()
        configBlock.invoke(clientSettings)
        val engineBlock = clientSettings.engineBlock
        val engineSettings = EngineSettings()
        engineSettings.configBlock = SettingsBlock(27)
        engineBlock.invoke(engineSettings)
        val engine = ClientEngine(engineSettings)
        val httpClient = ApiHttpClient(engine, clientSettings)

        // The engine is released once the client's job completes
        val clientJob = httpClient.context[JobKeys.key]!!
        (clientJob as JobHandle).invokeOnCompletion(CompletionCallback(engine, 24))

        val sendPipeline = Plugins.sendPipeline(httpClient) as SendPipeline
        // Built from the access key and appended to the interceptors of the client's send
        // pipeline.
        val accessKeyInterceptor = SendInterceptorBlock(accessKey, null, 10)
        sendPipeline.interceptors.add(accessKeyInterceptor)

        val dispatcher = BackgroundDispatcher.instance
        HttpVideoUploadService()
        val httpJob = Scopes.newJob()
        Scopes.newScope(dispatcher.plus(ScopeExceptionHandler(HandlerKey.instance, 1)).plus(httpJob))

        // A null accessKey throws IllegalStateException here, after the HTTP client and first
        // scope already exist, so construction fails partway through.
        if (accessKey == null) {
            throw IllegalStateException("AccessKey must be provided for TusUploaderService")
        }
        TusUploaderService()
        val tusJob = Scopes.newJob()
        Scopes.newScope(dispatcher.plus(ScopeExceptionHandler(HandlerKey.instance, 2)).plus(tusJob))

        val httpUploaderJob = Scopes.newJob()
        Scopes.newScope(dispatcher.plus(ScopeExceptionHandler(HandlerKey.instance, 0)).plus(httpUploaderJob))
        LinkedHashMap<String, Any>()

        val tusUploaderJob = Scopes.newJob()
        Scopes.newScope(dispatcher.plus(ScopeExceptionHandler(HandlerKey.instance, 0)).plus(tusUploaderJob))
        LinkedHashMap<String, Any>()

        // Keeps the configured client together with the dispatcher shared by the scopes.
        uploadService = DataHolder(httpClient, dispatcher)
    }

    companion object {
        /**
         * Volatile makes a written instance visible to other threads at once; nothing in this
         * class assigns it.
         */
        @Volatile
        var instance: TusUploader? = null
    }
}
