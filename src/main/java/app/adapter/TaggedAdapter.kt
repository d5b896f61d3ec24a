/*
 * Packs many callback, factory and listener interfaces into one class whose instances each hold an
 * integer kind and a single target object. Each constructor fixes the kind and the target, and the
 * constructor that takes only an int builds its target through the companion helper. Each
 * interface method casts target to the one type it needs, so a method only works on an instance
 * built with a matching target; otherwise the cast throws ClassCastException. Only build,
 * onApplyWindowInsets and toString branch on kind; every other method ignores it.
 */
package app.adapter

import android.content.ClipData
import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.graphics.Region
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.WindowInsetsController

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk
import androidx.concurrent.futures.j_2
import androidx.concurrent.futures.k_2
import androidx.core.view.x_2 as OnApplyWindowInsetsListener
import androidx.core.view.E0_2 as WindowInsetsCompat

import app.analytics.Analytics
import pool.ByteArrayPool
import app.codec.BinaryEncoding
import app.content.ContextHolder
import app.coroutines.CoroutineLauncher
import rpc.channel.AssociationRequest
import rpc.channel.DataListener
import rpc.channel.RequestCoroutine as RequestTask
import app.databinding.ActivityImageViewerBinding
import app.dispatch.AppDispatchers
import app.encoder.DataEncoder
import options.EncodeOptions
import app.engine.EngineJob
import app.engine.JobListener
import app.executor.WorkExecutor
import app.futures.CompleterState
import app.futures.ResultCallback
import app.handle.EntryHandle
import app.io.SourceInputStream
import app.loader.LoaderComponents
import app.manifest.ManifestParser
import app.manifest.ParsedManifest
import app.media.ContentParseException
import app.model.AssetFetcherFactory
import app.model.AssetModelLoader
import app.model.LoaderFactory
import app.model.LoaderRegistry
import app.model.ModelLoader
import app.model.UriFetcherFactory
import app.model.UriModelLoader
import app.parse.ResourceParser
import factory.ObjectFactory
import app.quirk.DeviceQuirks
import app.session.EntrySession
import app.store.EntryKey
import app.store.EntryStore
import app.task.FetchTask
import app.text.TextJoiner
import app.trace.Tracer
import app.transport.OutgoingStream
import app.transport.StreamState
import app.ui4.InsetsConsumer
import app.util.Checks
import app.ui3.TaggedWrapper
import app.wire.Headers

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.HashMap
import java.util.Locale

import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

/**
 * target is a JvmField, so Java callers read it directly instead of through a getter.
 */
class TaggedAdapter private constructor(val kind: Int, @JvmField val target: Any?) :
    AssetFetcherFactory, androidx.core.view.g_2, ResultCallback, com.google.gson.u_2,
    ObjectFactory, com.google.gson.m_2, UriFetcherFactory, ResourceParser,
    k_2<Any?>, DataEncoder, LoaderFactory,
    RequestSink, OnApplyWindowInsetsListener {

    // ── General constructor ──
    constructor(target: Any?, kind: Int) : this(kind, target)

    // ── Specialized constructors ──

    constructor(requestSession: LoaderComponents) : this(27, requestSession)

    constructor(analytics: Analytics) : this(18, analytics)

    /**
     * Chooses the wrapper by SDK level: from API 30 it builds one type and stores the view on it,
     * below that it builds TaggedWrapper; both get 20 and are stored under kind 13.
     */
    constructor(view: android.view.View?) : this(
        13,
        if (android.os.Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.E_2(view, 20).also { it.G = view }
        } else {
            TaggedWrapper(view, 20)
        }
    )

    /**
     * Shares kind 13 with the view constructor, but it builds the API 30 wrapper with no view and
     * stores the controller on it instead.
     */
    constructor(controller: android.view.WindowInsetsController?) : this(
        13,
        androidx.core.view.E_2(null, 20).also { it.H = controller }
    )

    constructor(context: Context?) : this(15, ContextHolder(context, 4, false))

    constructor(executor: ActivityImageViewerBinding, preparer: ActivityImageViewerBinding) : this(29, preparer)

    /**
     * Kind 12 instances serve getFlags, getSource, a, f and the ContentInfoCompat form of
     * toString.
     */
    constructor(info: android.view.ContentInfo) : this(12, info)

    /**
     * The target comes from _init_helper, so the int picks both the kind and the kind of object
     * stored.
     */
    constructor(i: Int) : this(i, _init_helper(i))

    /**
     * The completer can be attached only once: checkState throws if one is already stored, so a
     * second call fails instead of replacing the first.
     */
    override fun attachCompleter(completer: j_2<Any?>): Any? {
        val chain = target as CompleterState
        Checks.checkState(chain.completer == null, "The result can only set once!")
        chain.completer = completer
        return "FutureChain[${chain}]"
    }

    /**
     * The registry argument is ignored. Kind 23 makes an asset loader over the stored
     * AssetManager, and any other kind makes a Uri loader; both get this adapter as their factory.
     */
    override fun build(registry: LoaderRegistry?): ModelLoader {
        return when (kind) {
            23 -> AssetModelLoader(0, target as AssetManager, this)
            else -> UriModelLoader(this)
        }
    }

    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.k_2(manager, path, 1)
    }

    /**
     * Requires a LoaderComponents target, as set by the kind 27 constructor; each component is
     * cast to its expected type before it goes to EngineJob.
     */
    override fun create(): Any {
        val components = target as LoaderComponents
        return EngineJob(
            components.diskExecutor as WorkExecutor,
            components.sourceExecutor as WorkExecutor,
            components.unlimitedExecutor as WorkExecutor,
            components.animationExecutor as WorkExecutor,
            components.jobListener as JobListener,
            components.resourceListener as JobListener,
            components.fetchTask as FetchTask
        )
    }

    /**
     * Copies the whole stream into the file through a pooled 64 KiB buffer. It returns true on
     * success and false on IOException, and it rethrows any other failure. The buffer goes back to
     * the pool on every path. The input stream itself is left open.
     */
    override fun encode(data: Any?, file: File, options: EncodeOptions?): Boolean {
        val inputStream = data as InputStream
        val byteArrayPool = target as ByteArrayPool
        var outputStream: OutputStream? = null
        var bytesRead = 0
        val buffer = byteArrayPool.get(65536)

        return try {
            val fos = FileOutputStream(file)
            outputStream = fos
            while (true) {
                // read returns -1 only at end of stream; a zero-byte read just goes round the loop
                // again.
                bytesRead = inputStream.read(buffer)
                if (bytesRead == -1) break
                fos.write(buffer, 0, bytesRead)
            }
            fos.close()
            try { fos.close() } catch (ignored: IOException) {}
            byteArrayPool.put(buffer)
            true
        } catch (e: IOException) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled
            // for this tag.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            // outputStream stays null if opening the file threw, so there is nothing to close in
            // that case.
            outputStream?.let { try { it.close() } catch (ignored: IOException) {} }
            byteArrayPool.put(buffer)
            false
        } catch (e: Throwable) {
            // Errors that are not IOExceptions still release the file and the buffer before they
            // propagate.
            outputStream?.let { try { it.close() } catch (ignored: IOException) {} }
            byteArrayPool.put(buffer)
            throw e
        }
    }

    override fun buildUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 1)
    }

    /**
     * Appends each Map.Entry as key=value, with the joiner's separator between pairs and none at
     * the ends. With entries a→1 and b→2 and separator "&", it writes "a=1&b=2". An empty iterator
     * appends nothing, and a non-entry element throws ClassCastException.
     */
    @Throws(IOException::class)
    fun appendQueryParams(builder: StringBuilder, items: Iterator<*>) {
        val joiner = target as TextJoiner
        if (items.hasNext()) {
            val first = items.next() as Map.Entry<*, *>
            builder.append(joiner.toText(first.key))
            builder.append("=")
            builder.append(joiner.toText(first.value))
            while (items.hasNext()) {
                builder.append(joiner.separator)
                val next = items.next() as Map.Entry<*, *>
                builder.append(joiner.toText(next.key))
                builder.append("=")
                builder.append(joiner.toText(next.value))
            }
        }
    }

    override fun getFlags(): Int = (target as android.view.ContentInfo).flags

    override fun getSource(): Int = (target as android.view.ContentInfo).source

    /**
     * prepare and find run under the store's monitor, so another thread holding that lock cannot
     * act between them. The method returns null when no entry matches the key's id.
     */
    fun acquireEntry(): EntryHandle? {
        val session = target as EntrySession
        val lock = session.store as EntryStore
        val entry = synchronized(lock) {
            session.prepare(true)
            lock.find((session.key as EntryKey).id)
        }
        return if (entry != null) EntryHandle(entry, 2) else null
    }

    /**
     * A new pull parser is made for each call, and the null encoding lets the parser detect the
     * encoding itself. An XmlPullParserException that wraps an IOException is unwrapped and
     * rethrown as that IOException; any other cause becomes a malformed ContentParseException.
     */
    @Throws(IOException::class)
    override fun parseXmlResource(resolver: android.net.Uri, inputStream: SourceInputStream): Any? {
        return try {
            val factory = target as org.xmlpull.v1.XmlPullParserFactory
            val parser = factory.newPullParser()
            parser.setInput(inputStream, null)
            ManifestParser(resolver.toString()).parse(parser) as ParsedManifest
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
            val cause = e.detail
            if (cause is IOException) {
                throw cause
            } else {
                throw ContentParseException.malformed(null, e)
            }
        }
    }

    /**
     * A null tree returns null without touching Gson; otherwise the tree is read back through a
     * tree reader as the requested type.
     */
    override fun fromJsonTree(jsonElement: com.google.gson.JsonElement?, type: Type): Any? {
        val gson = target as com.google.gson.Gson
        val typeToken = TypeToken.get(type)
        return if (jsonElement == null) null
        else gson.fromJson(com.google.gson.internal.bind.JsonTreeReader(jsonElement), typeToken)
    }

    /**
     * Suspends until the request task finishes on the background dispatcher, with this adapter
     * passed to the task as its first argument.
     */
    suspend fun runInContext(securityToken: AssociationRequest, offsetDateTime: DataListener): Any? {
        return CoroutineLauncher.runWithContext(
            AppDispatchers.background,
            RequestTask(this, securityToken, offsetDateTime, null)
        )
    }

    suspend fun runWithDefaultContext(securityToken: AssociationRequest): Any? {
        return runInContext(securityToken, com.google.firebase.firestore.core.g_2(23))
    }

    // Walks the JPEG segments up to start-of-scan, then returns the offset just past
    // the end-of-image marker; falls back to the full length when none is found.
    fun findJpegEndOffset(data: ByteArray): Int {
        // Scanning is skipped, and the full length returned, when no quirk object is stored. It is
        // also skipped when the brand and model do not match the quirk's list, the quirk class's
        // static check is false and the array is at most 10,000,000 bytes.
        val quirk = target as LargeJpegImageQuirk?
        if (quirk == null || (!android.os.Build.BRAND.equals("Samsung", ignoreCase = true)
                    || !LargeJpegImageQuirk.a.contains(android.os.Build.MODEL.uppercase(java.util.Locale.US)))
            && !LargeJpegImageQuirk.e()
            && data.size <= 10000000) {
            return data.size
        }
        // -1 marks that no end pair was found, which leads to the full-length fallback.
        var jpegEndOffset = -1
        // Scanning starts after the first two bytes. The loop needs a leading -1 byte and four
        // bytes in range for the marker and its length.
        var i = 2
        while (i + 4 <= data.size && data[i] == (-1).toByte()) {
            var j = i + 2
            // The length is big-endian from bytes i+2 and i+3: bytes 0x01 and 0x10 give 256 + 16 =
            // 272.
            val segmentLength = (data[j].toInt() and 0xFF) shl 8 or (data[i + 3].toInt() and 0xFF)
            if (data[i] == (-1).toByte() && data[i + 1] == (-38).toByte()) {
                // Searches byte by byte from i+2. If the end pair sits at 1000–1001, the result is
                // 1002, so the bytes after the pair are cut off.
                while (j + 2 <= data.size) {
                    if (data[j] == (-1).toByte() && data[j + 1] == (-39).toByte()) {
                        jpegEndOffset = j + 2
                        break
                    }
                    j++
                }
                break
            }
            // Moves past the two marker bytes plus the length: at i = 2 with length 16, the next
            // marker is read at 20.
            i += segmentLength + 2
        }
        if (jpegEndOffset != -1) return jpegEndOffset
        return data.size
    }

    /**
     * Forwards the flag for the stored subject to the config's listener, in the same way
     * PendingDispatch's kind 0 run does.
     */
    fun setEnabledState(isActive: Boolean) {
        val config = target as SessionConfig
        config.listener.onStateChanged(config.subject, isActive)
    }

    /**
     * Builds the path "/" plus the descriptor's full name. When bytes are given, it appends them
     * as an encoded query string and flags the stream as query-encoded. The headers are handed
     * over under the stream state's lock.
     */
    override fun writeRequest(query: Headers, index: ByteArray?) {
        Tracer.begin()
        try {
            var stringBuilder = "/" + (target as OutgoingStream).descriptor.fullName
            if (index != null) {
                (target as OutgoingStream).queryEncoded = true
                stringBuilder = "$stringBuilder?${BinaryEncoding.standard.encode(index)}"
            }
            synchronized((target as OutgoingStream).state.lock) {
                StreamState.onHeadersReady((target as OutgoingStream).state, query, stringBuilder)
            }
        } finally {
            Tracer.impl
        }
    }

    /**
     * _init_helper maps 24 to a HashMap, 14 to an ArrayDeque, 22 to a pull-parser factory and 17
     * to the stored quirk; every other kind gets a new empty Region.
     */
    companion object {
        // Initial value for the constructor that only takes a kind
        private fun _init_helper(kind: Int): Any? {
            return when (kind) {
                24 -> HashMap<Any, Any>()
                14 -> ArrayDeque<Any>()
                // A factory failure becomes an unchecked RuntimeException, so the constructor
                // itself fails.
                22 -> {
                    try {
                        XmlPullParserFactory.newInstance()
                    } catch (e: XmlPullParserException) {
                        throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                    }
                }
                // If this lookup yields null, findJpegEndOffset accepts the null target and skips
                // scanning.
                17 -> {
                    DeviceQuirks.quirks.get(LargeJpegImageQuirk::class.java)
                }
                else -> Region()
            }
        }
    }

    override fun a(): android.view.ContentInfo {
        return target as android.view.ContentInfo
    }

    /**
     * Returns the clip held by the stored ContentInfo, so it needs a kind 12 target.
     */
    override fun f(): android.content.ClipData {
        return (target as android.view.ContentInfo).clip
    }

    override fun onFailure(t: Throwable) {
        (target as j_2<Any?>).setException(t)
    }

    /**
     * If setting the result throws, the error goes to the same completer through setException
     * instead of reaching the caller.
     */
    override fun onSuccess(result: Any?) {
        val completer = target as j_2<Any?>
        try {
            completer.set(result)
        } catch (t: Throwable) {
            completer.setException(t)
        }
    }

    /**
     * Kind 16 hands the insets to the consumer, then returns a new object built by the
     * SDK-specific builder that carries only the mask 519 value. The incoming insets must not be
     * null on that path. Any other kind updates the AppBarLayout target and returns the input
     * unchanged.
     */
    override fun onApplyWindowInsets(view: android.view.View?, windowInsets: WindowInsetsCompat?): WindowInsetsCompat? {
        val self = target
        when (kind) {
            16 -> {
                (self as InsetsConsumer).onInsets(windowInsets)
                val sdk = Build.VERSION.SDK_INT
                val builder: androidx.core.view.t0_2 = if (sdk >= 34) {
                    androidx.core.view.s0_2()
                } else if (sdk >= 30) {
                    androidx.core.view.r0_2()
                } else if (sdk >= 29) {
                    androidx.core.view.q0_2()
                } else {
                    androidx.core.view.p0_2()
                }
                builder.c(519, windowInsets!!.a.g(519))
                return builder.b()
            }
            else -> {
                val fitsSystemWindows = windowInsets
                val abl = self as AppBarLayout
                val value = androidx.core.view.W_2.a
                // Insets are kept only while the layout fits system windows and otherwise are
                // cleared to null; the redraw flag and the layout request happen only when the
                // stored value changes.
                val insets = if (abl.fitsSystemWindows) fitsSystemWindows else null
                if (abl.K_3 != insets) {
                    abl.K_3 = insets
                    abl.setWillNotDraw(!(abl.c0 != null && abl.getTopInset() > 0))
                    abl.requestLayout()
                }
            }
        }
        return windowInsets
    }

    /**
     * Kind 12 shows the ContentInfo, and kind 10 shows the ComponentName in short form; any other
     * kind uses the default Object form.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> "ContentInfoCompat{${target}}"
            10 -> "ProviderMetadata{ componentName=${(target as ComponentName).flattenToShortString()} }"
            else -> super.toString()
        }
    }
}
