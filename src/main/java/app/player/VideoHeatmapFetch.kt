/*
 * Requests one video's heatmap with a blocking GET and returns the parsed HeatmapResponse. fetch
 * takes the library id and guid from the VideoModel given to the constructor, puts them into the
 * path template and hands a RequestConfig to ApiSupport.updateParams before building the OkHttp
 * request from that config. The call runs on the client held by the videos API of
 * TusUploader.instance. The reply is sorted by status into a response wrapper, and only a
 * successful one is returned; every other kind ends in an exception.
 */
package app.player

import app.upload.TusUploader
import app.video.model.HeatmapResponse
import app.video.model.VideoModel
import com.google.gson.reflect.TypeToken
import okhttp3.FormBody
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.openapitools.client.infrastructure.PartConfig
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.util.Locale

class VideoHeatmapFetch (private val params : VideoModel) {

    suspend fun fetch (): HeatmapResponse {
        // Each !! throws NullPointerException when the singleton, the library id or the guid is
        // unset, so fetch fails before any request is built.
        val instance = TusUploader.instance!!
        val client = instance.videosApi
        val videoLibraryId = params.videoLibraryId!!
        val guid = params.guid!!

        val localVariableHeaders: MutableMap<String, String> = mutableMapOf()

        localVariableHeaders["Accept"] = "application/json"

        // Stays null because a GET sends no body, so requestBody is only reached for the other
        // methods.
        var localVariableBody: Any? = null

        // fill in the path variables
        val localVariablePath =
            "/library/{libraryId}/videos/{videoId}/heatmap".replace("{libraryId}", ApiUtils.escape(videoLibraryId.toString()))
                .replace("{videoId}", ApiUtils.escape(guid))

        // Left empty because the heatmap call takes no query parameters, so the query loop below
        // adds nothing.
        val localVariableQuery: MultiValueMap = mutableMapOf<String, List<String>>()

        val localVariableConfig = RequestConfig(
            method = RequestMethod.GET,
            isJsonMime = true,
            path = localVariablePath,
            query = localVariableQuery,
            headers = localVariableHeaders
        )

        val localBaseUrl: String = "https://video.bunnycdn.com"
        // toHttpUrlOrNull returns null for a malformed URL, which becomes an IllegalStateException
        // here.
        val localBaseUrlHttp = localBaseUrl.toHttpUrlOrNull() ?: throw IllegalStateException("baseUrl is invalid.")

        // Runs before the path, query and headers are read back from the config, so those reads
        // see whatever state it leaves.
        ApiSupport.updateParams(client,localVariableConfig)
        val localVarRequest = localVariableConfig
        val localBuilder = localBaseUrlHttp.newBuilder()
        // Trimming the slashes leaves plain segments: library id 7 and guid abc give
        // library/7/videos/abc/heatmap, appended to the base URL.
        localBuilder.addEncodedPathSegments(localVarRequest.path.trim('/'))
        localVarRequest.query.forEach { query ->
            query.value.forEach { queryValue ->
                localBuilder.addEncodedQueryParameter(query.key, queryValue)
            }
        }
        // Inside with, this is the built HttpUrl that Request.Builder().url(this) takes.
        val localRequest = with(localBuilder.build()) {
            val localVarHeaders = localVarRequest.headers

            // default Accept header if not set
            if (localVarHeaders.get("Accept").isNullOrEmpty()) {
                localVarHeaders["Accept"] = "application/json" //default if not set
            }
            // the Accept header is required
            if (localVarHeaders.get("Accept").isNullOrEmpty()) {
                throw java.lang.IllegalStateException("Missing Accept header. This is required.")
            }

            // Only the media type is kept, lowercased: "Application/JSON; charset=utf-8" gives
            // "application/json". It stays null unless a Content-Type header was put on the
            // config.
            val localVariableContentType = localVarHeaders["Content-Type"]?.substringBefore(";")?.lowercase(Locale.US)

            val localVariableBuilder = Request.Builder().url(this)

            // GET calls nothing because Request.Builder already defaults to GET.
            when(localVarRequest.method) {
                RequestMethod.GET -> null 
                RequestMethod.DELETE -> localVariableBuilder.method("DELETE", requestBody(localVariableBody, localVariableContentType))
                RequestMethod.HEAD -> localVariableBuilder.method("HEAD", null)
                RequestMethod.OPTIONS -> localVariableBuilder.method("OPTIONS", null)
                RequestMethod.PATCH -> localVariableBuilder.method("PATCH", requestBody(localVariableBody, localVariableContentType))
                RequestMethod.POST -> localVariableBuilder.method("POST", requestBody(localVariableBody, localVariableContentType))
                RequestMethod.PUT -> localVariableBuilder.method("PUT", requestBody(localVariableBody, localVariableContentType))
            }

            // addHeader appends rather than replaces, so each config header is sent once as given.
            localVarHeaders.forEach{ header -> localVariableBuilder.addHeader(header.key, header.value) }

            localVariableBuilder.build()
        }


        // execute() blocks the calling thread until the reply arrives, even inside this suspend
        // function, and network failures surface as IOException.
        val localVariableResponse = client.client.newCall(localRequest).execute()

        val localVariableResponseType = localVariableResponse.header("Content-Type")?.substringBefore(";")?.lowercase(Locale.US)

        // The branches are tried in order and the first match wins; a reply that matches none of
        // the earlier checks becomes a ServerError.
        val localVarResponse = when {
            localVariableResponse.isRedirect -> Redirection(
                headers = localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isInformational -> Informational(
                localVariableResponse.message,
                headers = localVariableResponse.headers.toMultimap()
            )
            localVariableResponse.isSuccessful -> Success<HeatmapResponse>(
                data =  when {
                    localVariableResponse.body == null -> null
                    HeatmapResponse::class.java == File::class.java -> {
                        val tempFile = Files.createTempFile("tmp.org.openapitools.client", null).toFile()
                        tempFile.deleteOnExit()
                        localVariableResponse.body!!.byteStream().use { input ->
                            FileOutputStream(tempFile).use {
                                input.copyTo(it)
                            }
                        }
                        tempFile as HeatmapResponse
                    }
                    // A non-JSON media type passes only as application/octet-stream: text/html
                    // throws here, while application/problem+json falls through to the JSON
                    // branch.
                    localVariableResponseType != null &&
                        !(localVariableResponseType.startsWith("application/") && localVariableResponseType.endsWith("json")) -> {
                        if (localVariableResponseType != "application/octet-stream") {
                            throw UnsupportedOperationException("responseBody currently only supports JSON body.")
                        }
                        localVariableResponse.body!!.bytes() as? HeatmapResponse
                    }
                    else -> {
                        // string() reads the whole body, so it can be read only once; an empty
                        // body gives null data instead of a parse error.
                        val bodyContent = localVariableResponse.body!!.string()
                        when {
                            bodyContent.isEmpty() ->  null
                            else -> JsonSupport.create().fromJson(bodyContent, object : TypeToken<HeatmapResponse>() {}.type) as HeatmapResponse?
                        }
                    }
                },
                headers = localVariableResponse.headers.toMultimap()
            )
            // Error bodies are read as text so they can be carried in the wrapper.
            localVariableResponse.isClientError -> ClientError(
                localVariableResponse.message,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
            else -> ServerError(
                localVariableResponse.message,
                localVariableResponse.body?.string(),
                localVariableResponse.code,
                localVariableResponse.headers.toMultimap()
            )
        }

        // The when covers every ResponseType, so fetch either returns data or throws.
        when (localVarResponse.type) {
            ResponseType.Success -> return (localVarResponse as Success<*>).data as HeatmapResponse
            ResponseType.Informational -> throw UnsupportedOperationException("Client does not support Informational responses.")
            ResponseType.Redirection -> throw UnsupportedOperationException("Client does not support Redirection responses.")
            ResponseType.ClientError -> {
                val localVarError = localVarResponse as ClientError<*>
                // Only the status code and message go into the ClientException; the body read
                // above is left out.
                throw ClientException("Client error : ${localVarError.statusCode} ${localVarError.message.orEmpty()}")
            }
            ResponseType.ServerError -> {
                val localVarError = localVarResponse as ServerError<*>
                // Unlike the client case, the ServerException message also carries the response
                // body.
                throw ServerException("Server error : ${localVarError.statusCode} ${localVarError.message.orEmpty()} ${localVarError.body}")
            }
        }
    }

    // Builds the request body for the given content type; only JSON (sent as an empty body) is supported
    @Suppress("UNCHECKED_CAST")
    private fun requestBody(content: Any?, mediaType: String?): RequestBody =
        when {
            // content is cast unchecked to a map of parts, and each part is added under its name
            // as its toString text.
            mediaType == "multipart/form-data" ->
                MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .apply {
                        (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                            addFormDataPart(name, part.toString())
                        }
                    }.build()
            mediaType == "application/x-www-form-urlencoded" ->
                FormBody.Builder().apply {
                    (content as Map<String, PartConfig<*>>).forEach { (name, part) ->
                        add(name, part.toString())
                    }
                }.build()
            // A null type or any application/...json type gets ApiSupport.emptyBody, so content is
            // ignored on this path.
            mediaType == null || (mediaType.startsWith("application/") && mediaType.endsWith("json")) ->
                ApiSupport.emptyBody
            // XML is rejected by name, and any other type falls to the generic exception below.
            mediaType == "application/xml" ->
                throw UnsupportedOperationException("xml not currently supported.")
            else ->
                throw UnsupportedOperationException("requestBody currently only supports JSON body, byte body and File body.")
        }
}
