/*
 * Holds data whose meaning is chosen by kind, which each constructor sets once. Each constructor
 * fills the three untyped slots first, second and third and the flag with its own data, and each
 * method casts those slots to the types its kind put there, so calling a method meant for another
 * kind fails with ClassCastException. Roles include a QR bit grid reader (kind 3), caption-aware
 * extractor output (1), a DRM license callback (4), disk cache editors (7, 8), a linked name/value
 * string builder (11), a JSON history (16) and a change tracker over counts (9). Some methods rely
 * on call order: readFormatInformation must run before unmask, and complete closes an editor for
 * later edits.
 */
package app.misc

import app.camera.CallbackExecutor

import media.MediaSource
import media.MessageHandler

import bubble.BubbleManager
import bubble.BubbleAnchor

import render.RenderTarget

import storage.HandlerWrapper

import app.dispatch.CoroutineLauncher
import app.dispatch.DispatcherProvider

import app.adapter.PendingSendMessage

import actions.PendingRunnable
import callbacks.ClearTask
import checks.Checks
import checks.RawValueEntry
import collect.EntryChecks
import collect.PackedMap
import com.bumptech.glide.manager.r_2
import com.soldebex.pdftronflutter.helpers.a_2
import common.CommonUtils
import common.DrmUuids
import datasource.SourceFactory
import datasource.SourceSpec
import decoding.FormatError
import diskcache.CacheEntry
import diskcache.DiskCache
import drm.DrmCallbackException
import drm.DrmResponse
import drm.LicenseRequest
import drm.RequestData
import enums.Ordinals
import extract.ExtractorSink
import extract.SeekIndex
import extract.TrackSink
import format.Builders
import html.AttributeList
import html.TagType
import ioutil.UriUtils
import json.JsonParser
import listeners.PlaybackListener
import lrucache.LruDiskCache
import lrucache.LruEntry
import mainthread.MainDispatcher
import mime.MediaTypes
import net.DrmHttp
import projection.OrientationBuffer
import qr.BitGrid
import qrformat.FormatInfo
import qrformat.QrVersion
import spatial.SpatializerCallback
import spatial.SpatializerStateListener
import state.StateFlows
import store.InitialStateJob
import store.StoreState
import subtitle.CaptionParserFactory
import subtitle.CaptionTrackSink
import text.Strings
import tostring.ValueEntry

import android.content.Context
import android.net.Uri
import android.opengl.Matrix
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.SparseArray

import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.sqrt

/**
 * The ExtractorSink overrides serve kind 1: they cast first to the wrapped sink and third to the
 * map of caption track wrappers.
 */
class PlaybackStateHolder : ExtractorSink {
    // Selects which role this holder plays; each constructor sets its own value.
    @JvmField val kind: Int
    /**
     * The slot contents depend on kind; kind 3, for example, keeps the grid in first, the cached
     * version in second and the cached format information in third.
     */
    @JvmField var first: Any? = null
    @JvmField var second: Any? = null
    @JvmField var third: Any? = null
    /**
     * The flag's meaning depends on kind: closed editor for kind 8, pending change for kind 9,
     * transposed reads for kind 3, non-caption track seen for kind 1, history enabled for kind 16.
     */
    @JvmField var flag = false

    /**
     * first and second hold the same state flow and third a copy-on-write list; an InitialStateJob
     * is launched on a scope built from the main dispatcher plus a supervisor job.
     */
    constructor(initialValue: StoreState) {
        kind = 6
        val defaultDispatcher = DispatcherProvider.defaultDispatcher
        val executor = MainDispatcher.instance.plus(CoroutineLauncher.supervisorJob())
        val scope = CoroutineLauncher.createScope(executor)
        val flow = StateFlows.create(initialValue)
        this.first = flow
        this.second = flow
        this.third = CopyOnWriteArrayList<Any?>()
        CoroutineLauncher.launch(scope, null, null, InitialStateJob(this, initialValue, null), 3)
    }

    /**
     * With enabled false only first is set and both append methods do nothing; with enabled true,
     * second starts as the node's JSON text and third as the node itself.
     */
    constructor(node: Any?, enabled: Boolean) {
        kind = 16
        flag = enabled
        if (enabled) {
            second = JsonParser.toJson(node)
            third = node
        }
        first = node
    }

    /**
     * Kind 15 gets two 16-float buffers, the size of a 4x4 matrix, plus an orientation buffer;
     * kind 16 leaves every slot null; any other kind gets a lock object, two empty lists and flag
     * set.
     */
    constructor(i: Int, b1: Byte) {
        kind = i
        when (i) {
            15 -> {
                first = FloatArray(16)
                second = FloatArray(16)
                third = OrientationBuffer()
            }
            16 -> {
            }
            else -> {
                first = Any()
                second = ArrayList<Any?>()
                third = ArrayList<Any?>()
                flag = true
            }
        }
    }

    constructor(grid: BitGrid) {
        kind = 3
        val i = grid.dimension
        // A dimension below 21 or not of the form 4k+1 is rejected, so 21, 25 and 29 pass while 22
        // or 17 throw FormatError.
        if (i < 21 || (i and 3) != 1) {
            throw FormatError.getInstance()
        } else {
            first = grid
        }
    }

    /**
     * With copyAttributes, the tag's attributes are copied into a flat array of five slots each
     * (URI, local name, qualified name, type, value), so attribute 2 starts at index 10; otherwise
     * an empty list is used.
     */
    constructor(type: TagType, copyAttributes: Boolean) {
        kind = 14
        first = type
        if (copyAttributes) {
            val attributes = type.attributes
            val copy = AttributeList(0)
            if (copy.data != null) {
                for (i in 0..<copy.length * 5) {
                    copy.data[i] = null
                }
            }
            copy.length = 0
            val length = attributes.getLength()
            copy.length = length
            if (length > 0) {
                copy.data = arrayOfNulls(length * 5)
                for (i in 0..<copy.length) {
                    copy.data[i * 5] = attributes.getURI(i)
                    copy.data[i * 5 + 1] = attributes.getLocalName(i)
                    copy.data[i * 5 + 2] = attributes.getQName(i)
                    copy.data[i * 5 + 3] = attributes.getType(i)
                    copy.data[i * 5 + 4] = attributes.getValue(i)
                }
            }
            second = copy
        } else {
            second = AttributeList()
        }
        third = null
        flag = false
    }

    constructor(buttonId: String?, description: String?, remoteInput: Bundle?, isForeground: Boolean) {
        kind = 5
        first = buttonId
        flag = isForeground
        second = remoteInput
        third = description
    }

    /**
     * third maps track ids to caption wrappers, so repeated track calls for one id reuse the same
     * wrapper.
     */
    constructor(output: ExtractorSink?, parserFactory: CaptionParserFactory?) {
        kind = 1
        first = output
        second = parserFactory
        third = SparseArray<CaptionTrackSink>()
    }

    /**
     * The application context is kept rather than the given one; third is a handler on looper, and
     * the listener is wrapped with a second handler on looper2, both created through clock.
     */
    constructor(
      context: Context,
      looper: Looper,
      looper2: Looper,
      listener: PlaybackListener,
      clock: MediaSource
    ) {
        kind = 0
        first = context.getApplicationContext()
        third = clock.createHandler(looper, null)
        second = ListenerBridge(this, clock.createHandler(looper2, null), listener)
    }

    constructor(licenseUrl: String?, forceDefaultUrl: Boolean, dataSourceFactory: SourceFactory?) {
        kind = 4
        // Forcing the default URL requires a non-empty licenseUrl, or construction fails; third
        // holds extra headers added to every license request.
        Checks.checkArgument(!forceDefaultUrl || !TextUtils.isEmpty(licenseUrl))
        first = dataSourceFactory
        second = licenseUrl
        flag = forceDefaultUrl
        third = HashMap<String, String>()
    }

    /**
     * head is a placeholder: second keeps it as the start and third as the current tail, and
     * toString skips it by beginning at head.next.
     */
    constructor(className: String?) {
        kind = 11
        val head = ValueEntry(15, false)
        second = head
        third = head
        flag = false
        first = className
    }

    constructor(message: PendingSendMessage?, listener: r_2?) {
        kind = 10
        third = ClearTask(this, 4)
        second = message
        first = listener
    }

    constructor(manager: BubbleManager?, target: RenderTarget?, anchor: BubbleAnchor?) {
        kind = 2
        first = manager
        second = target
        third = anchor
        flag = true
    }

    /**
     * The three arrays share indexes: counts, last known activity, and the change code that
     * getChangedStates returns.
     */
    constructor(size: Int) {
        kind = 9
        first = LongArray(size)
        second = BooleanArray(size)
        third = IntArray(size)
    }

    /**
     * second records which of the entry's two files were written; editFile indexes it, so only 0
     * and 1 are valid.
     */
    constructor(cache: DiskCache?, entry: CacheEntry?) {
        kind = 8
        third = cache
        first = entry
        second = BooleanArray(2)
    }

    /**
     * A readable entry gets no written-marker array, which is why getFile only touches second when
     * the entry is not readable.
     */
    constructor(cache: LruDiskCache, entry: LruEntry) {
        kind = 7
        third = cache
        first = entry
        second = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * If context is null, no audio manager is found, or disabled is true, every slot stays null
     * and flag false. Otherwise flag records whether the immersive level is non-zero, and the
     * listener runs on a handler for the calling thread's looper, so building this on a thread
     * without a looper fails in requireNonNull.
     */
    constructor(context: Context?, callback: SpatializerCallback?, disabled: Boolean?) {
        kind = 13
        val audioManager = if (context == null) null else AudioServices.getAudioManager(context)
        if (audioManager != null && (disabled == null || !disabled)) {
            val spatializer = audioManager.getSpatializer()
            first = spatializer
            flag = spatializer.getImmersiveAudioLevel() != 0
            val listener = SpatializerStateListener(callback)
            third = listener
            val handler = Handler(Objects.requireNonNull(Looper.myLooper()))
            second = handler
            spatializer.addOnSpatializerStateChangedListener(
              CallbackExecutor(handler, 2),
              listener
            )
        } else {
            first = null
            flag = false
            second = null
            third = null
        }
    }

    companion object {
        /**
         * Writes a rotation about the Y axis from the normalized source[10] and source[8]; for 3
         * and 4 the norm is 5, and entries 0, 2, 8 and 10 become 0.6, 0.8, -0.8 and 0.6, while the
         * rest stay identity.
         */
        @JvmStatic
        fun buildOrientationMatrix(
          destination: FloatArray,
          source: FloatArray
        ) {
            Matrix.setIdentityM(destination, 0)
            val norm =
              sqrt((source[10] * source[10] + source[8] * source[8]).toDouble()).toFloat()
            destination[0] = source[10] / norm
            destination[2] = source[8] / norm
            destination[8] = -source[8] / norm
            destination[10] = source[10] / norm
        }
    }

    /**
     * Ends the kind-7 edit without committing by passing false to completeEdit.
     */
    @Throws(IOException::class)
    fun abort() {
        LruDiskCache.completeEdit(third as LruDiskCache, this, false)
    }

    /**
     * Numbers and booleans go through addUnconditional, so they print even when nulls are omitted.
     */
    fun addInt(intValue: Int, name: String?) {
        addUnconditional(name, intValue.toString())
    }

    fun addLong(longValue: Long, name: String?) {
        addUnconditional(name, longValue.toString())
    }

    /**
     * Links the new entry after the current tail and makes it the tail, so toString prints entries
     * in insertion order.
     */
    fun addValue(obj: Any?, name: String?) {
        val entry = ValueEntry(15, false)
        (third as ValueEntry).next = entry
        third = entry
        entry.value = obj
        entry.name = name
    }

    fun addBoolean(name: String?, z: Boolean) {
        addUnconditional(name, z.toString())
    }

    /**
     * Forwards to the wrapped sink first, then marks every caption wrapper as ended, but only if
     * flag was set by a non-caption track.
     */
    override fun endTracks() {
        val tracks = third as SparseArray<*>
        (first as ExtractorSink).endTracks()
        if (flag) {
            for (i in 0..<tracks.size()) {
                (tracks.valueAt(i) as CaptionTrackSink).tracksEnded = true
            }
        }
    }

    /**
     * Only when flag is set: the value's JSON is added after a comma to the running text, third is
     * reparsed from that text in brackets, and first becomes the raw value; from "1", adding 2
     * gives "1,2" and third parses "[1,2]".
     */
    fun appendRaw(str: Any?) {
        if (flag && str != null) {
            this.second = (second as String) + "," + JsonParser.toJson(str)
            this.third = JsonParser.parse("[" + (second as String) + "]")
            this.first = str
        }
    }

    /**
     * Takes already-serialized JSON, drops one trailing comma ("3," becomes "3"), appends it the
     * way appendRaw does, and parses first from that text.
     */
    fun appendJson(s: String) {
        if (flag && s.length > 0) {
            var text = s
            if (text.endsWith(",")) {
                text = Strings.dropLast(1, 0, text)
            }
            val joined = a_2.h(StringBuilder(), second as String, ",", text)
            second = joined
            third = JsonParser.parse("[" + joined + "]")
            first = JsonParser.parse(text)
        }
    }

    /**
     * RawValueEntry entries are printed by toString even when their value is null and nulls are
     * omitted.
     */
    fun addUnconditional(name: String?, value: String?) {
        val entry: ValueEntry = RawValueEntry(15, false)
        (third as ValueEntry).next = entry
        third = entry
        entry.value = value
        entry.name = name
    }

    /**
     * Bitmask test that is true when the other tag's memberOf shares a bit with this tag's model:
     * model 6 with memberOf 4 gives true, with memberOf 1 false.
     */
    fun canContain(other: PlaybackStateHolder): Boolean {
        val type = first as TagType
        val otherType = other.first as TagType
        val model = type.model
        return (otherType.memberOf and model) != 0
    }

    /**
     * Under the cache lock a second call throws; the edit is committed or discarded only if this
     * holder is still the entry's editor, and the holder is closed either way, so later editFile
     * calls throw.
     */
    fun complete(success: Boolean) {
        val cache = third as DiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            if ((first as CacheEntry).currentEditor == this) {
                DiskCache.completeEdit(cache, this, success)
            }
            flag = true
        }
    }

    // Shifts the module at (x, y) into bits; the flag reads the grid transposed.
    fun appendBitValue(x: Int, y: Int, bits: Int): Int {
        val grid = first as BitGrid
        // Example: with bits 0b101 and a set module the result is 0b1011, so callers build codes
        // most significant bit first.
        return if (if (flag) grid.get(y, x) else grid.get(x, y)) {
            bits shl 1 or 1
        } else {
            bits shl 1
        }
    }

    /**
     * The request's own URL is used unless forcing is on or that URL is empty; with no URL at all
     * the call throws a DrmCallbackException wrapping "No license URL".
     */
    @Throws(DrmCallbackException::class)
    fun buildLicenseRequest(uuid: UUID?, request: LicenseRequest): DrmResponse {
        var str: String? = request.licenseServerUrl
        if (flag || TextUtils.isEmpty(str)) {
            str = second as String?
        }
        if (TextUtils.isEmpty(str)) {
            val emptyMap = Collections.emptyMap<String, String>()
            val uri = Uri.EMPTY
            Checks.checkNotNull(uri, "The uri must be set.")
            throw DrmCallbackException(
              SourceSpec(uri, 1, null, emptyMap, 0L, -1L, null, 0),
              uri,
              PackedMap.EMPTY,
              0L,
              IllegalStateException("No license URL")
            )
        } else {
            val hashMap = HashMap<String, String>()
            val playReadyUuid = DrmUuids.PLAYREADY_UUID
            // The content type depends on the scheme: XML for PLAYREADY_UUID, JSON for
            // CLEARKEY_UUID, octet-stream otherwise; only PLAYREADY_UUID also gets a SOAPAction
            // header.
            hashMap.put(
              "Content-Type",
              if (playReadyUuid == uuid) "text/xml" else if (DrmUuids.CLEARKEY_UUID == uuid) "application/json" else "application/octet-stream"
            )
            if (playReadyUuid == uuid) {
                hashMap.put(
                  "SOAPAction",
                  "http://schemas.microsoft.com/DRM/2007/03/protocols/AcquireLicense"
                )
            }
            // Stored headers are copied under the map's lock after the defaults, so a stored
            // Content-Type replaces the one chosen above.
            synchronized(third as HashMap<*, *>) {
                hashMap.putAll(third as HashMap<String, String>)
            }
            return DrmHttp.executePost(
              (first as SourceFactory).createDataSource(),
              str,
              request.data,
              hashMap
            )
        }
    }

    /**
     * Wraps request.data byte for byte between {"signedRequest":" and "} and posts it to the
     * default URL with a JSON content type and its length.
     */
    @Throws(DrmCallbackException::class)
    fun buildProvisionRequest(request: RequestData): DrmResponse {
        val parts = arrayOfNulls<ByteArray>(3)
        val charset = StandardCharsets.UTF_8
        parts[0] = "{\"signedRequest\":\"".toByteArray(charset)
        parts[1] = request.data
        parts[2] = "\"}".toByteArray(charset)
        // The length is summed as a Long, so a total past Int.MAX_VALUE fails the check before the
        // array is allocated.
        var total = 0L
        for (i in 0..<3) {
            total += parts[i]!!.size.toLong()
        }
        val size = total.toInt()
        Checks.checkArgumentFormat(
          total == size.toLong(),
          "the total number of elements (%s) in the arrays must fit in an int",
          total
        )
        val body = ByteArray(size)
        var offset = 0
        for (i in 0..<3) {
            val part = parts[i]!!
            System.arraycopy(part, 0, body, offset, part.size)
            offset += part.size
        }
        val dataSource = (first as SourceFactory).createDataSource()
        val url = request.defaultUrl
        // headers alternates keys and values, giving the two pairs passed to PackedMap.create.
        val headers = arrayOfNulls<Any>(4)
        headers[0] = "Content-Type"
        val contentType = MediaTypes.JSON.toString()
        headers[1] = contentType
        headers[2] = "Content-Length"
        val contentLength = size.toString()
        headers[3] = contentLength
        EntryChecks.checkEntryNotNull("Content-Type", contentType)
        EntryChecks.checkEntryNotNull("Content-Length", contentLength)
        return DrmHttp.executePost(dataSource, url, body, PackedMap.create(2, headers, null))
    }

    /**
     * Posts the pending runnable once: flag is cleared after posting, so later calls return early
     * until flag is set again.
     */
    fun detach_from_source() {
        val handler = third as MessageHandler
        if (!flag) {
            return
        }
        handler.post(PendingRunnable(this, 8))
        flag = false
    }

    /**
     * Marks file i as written and creates it empty when missing by opening and closing a sink; it
     * throws once complete has closed the editor.
     */
    fun editFile(i: Int): HandlerWrapper {
        val cache = third as DiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            (second as BooleanArray)[i] = true
            val file = (first as CacheEntry).dirtyFiles.get(i) as HandlerWrapper
            val fileSystem = cache.fileSystem
            if (!fileSystem.exists(file)) {
                UriUtils.closeQuietly(fileSystem.sink(file))
            }
            return file
        }
    }

    /**
     * Only the entry's current editor may get the file; for an entry that is not yet readable it
     * marks index 0 as written, and the cache directory is created so the returned path can be
     * written.
     */
    fun getFile(): File {
        synchronized(third as LruDiskCache) {
            val entry = first as LruEntry
            if (entry.currentEditor != this) {
                throw IllegalStateException()
            }
            if (!entry.readable) {
                (second as BooleanArray)[0] = true
            }
            val file = entry.dirtyFiles[0]
            (third as LruDiskCache).directory.mkdirs()
            return file
        }
    }

    // Returns 1 for indexes that became active, 2 for those that became inactive, 0 otherwise.
    fun getChangedStates(): IntArray? {
        // Returns null when no change is pending. Otherwise each count's activity is compared with
        // the stored one; counts [2, 0] with known [false, true] give [1, 2]. It then stores the
        // new activity, clears flag and returns a copy, so callers cannot alter the internal
        // array.
        synchronized(this) {
            if (flag) {
                val counts = first as LongArray
                var i = 0
                for (count in counts) {
                    val next = i + 1
                    var state = 1
                    val active = count > 0L
                    val known = second as BooleanArray
                    if (active != known[i]) {
                        val states = third as IntArray
                        if (!active) {
                            state = 2
                        }
                        states[i] = state
                    } else {
                        (third as IntArray)[i] = 0
                    }
                    known[i] = active
                    i = next
                }
                flag = false
                return (third as IntArray).clone()
            }
        }
        return null
    }

    /**
     * Cached in third after the first successful decode; unmask reads the same cached value.
     */
    fun readFormatInformation(): FormatInfo {
        val cached = third as FormatInfo?
        if (cached != null) {
            return cached
        }
        var bits2 = 0
        var bits1 = 0
        // First copy: six modules of row 8, then (7,8), (8,8) and (8,7), then column 8 from row 5
        // up to row 0, fifteen bits in all.
        for (x in 0..<6) {
            bits1 = appendBitValue(x, 8, bits1)
        }
        bits1 = appendBitValue(8, 7, appendBitValue(8, 8, appendBitValue(7, 8, bits1)))
        for (y in 5 downTo 0) {
            bits1 = appendBitValue(8, y, bits1)
        }
        val dimension = (first as BitGrid).dimension
        val yMin = dimension - 7
        // Second copy: seven modules of column 8 from the bottom up, then the last eight of row 8,
        // also fifteen bits.
        for (y in dimension - 1 downTo yMin) {
            bits2 = appendBitValue(8, y, bits2)
        }
        for (x in dimension - 8..<dimension) {
            bits2 = appendBitValue(x, 8, bits2)
        }
        var info = FormatInfo.decode(bits1, bits2)
        if (info == null) {
            // Retry with the mask pattern applied to both copies.
            info = FormatInfo.decode(bits1 xor 0x5412, bits2 xor 0x5412)
        }
        // A null result is stored too, which leaves the cache empty, so a later call decodes again
        // before throwing.
        third = info
        if (info == null) {
            throw FormatError.getInstance()
        }
        return info
    }

    /**
     * Dimensions up to 41 map straight to versions 1 to 6 by (dimension - 17) / 4, so 25 gives 2;
     * larger grids read the encoded version blocks.
     */
    fun readVersion(): QrVersion {
        val cached = second as QrVersion?
        if (cached != null) {
            return cached
        }
        val dimension = (first as BitGrid).dimension
        val provisional = (dimension - 17) / 4
        if (provisional <= 6) {
            return QrVersion.forNumber(provisional)
        }
        val min = dimension - 11
        var bits2 = 0
        var bits1 = 0
        // Reads an 18-bit block, six rows by three columns near the right edge, and accepts it
        // only if its number matches the dimension; version 7 needs 45.
        for (y in 5 downTo 0) {
            for (x in dimension - 9 downTo min) {
                bits1 = appendBitValue(x, y, bits1)
            }
        }
        val version1 = QrVersion.decode(bits1)
        if (version1 != null && version1.number * 4 + 17 == dimension) {
            second = version1
            return version1
        }
        // The fallback reads the transposed block near the bottom left and throws if it also fails
        // to match.
        for (x in 5 downTo 0) {
            for (y in dimension - 9 downTo min) {
                bits2 = appendBitValue(x, y, bits2)
            }
        }
        val version2 = QrVersion.decode(bits2)
        if (version2 == null || version2.number * 4 + 17 != dimension) {
            throw FormatError.getInstance()
        }
        second = version2
        return version2
    }

    override fun seekIndex(index: SeekIndex) {
        (first as ExtractorSink).seekIndex(index)
    }

    override fun toString(): String {
        when (kind) {
            5 -> return Builders.appendAndBuild(
              StringBuilder("NotificationActionButtonInfo{buttonId='").append(first as String?)
                .append("', isForeground=").append(flag).append(", remoteInput=").append(second as Bundle?)
                .append(", description='"),
              third as String?,
              "'}"
            )
            // Kind 11 prints className{name=value, ...}; when flag is set it skips null values,
            // except in raw entries.
            11 -> {
                val omitNulls = flag
                val builder = StringBuilder(32)
                builder.append(first as String?)
                builder.append('{')
                var entry = (second as ValueEntry).next as ValueEntry?
                var separator = ""
                while (entry != null) {
                    val value = entry.value
                    if (entry is RawValueEntry || value != null || !omitNulls) {
                        builder.append(separator)
                        val name = entry.name as String?
                        if (name != null) {
                            builder.append(name)
                            builder.append('=')
                        }
                        // Arrays are wrapped in a one-element array for deepToString and the outer
                        // brackets are cut off, so an int array of 1 and 2 prints as [1, 2] rather
                        // than its identity string.
                        if (value != null && value.javaClass.isArray) {
                            val text = Arrays.deepToString(arrayOf(value))
                            builder.append(text, 1, text.length - 1)
                        } else {
                            builder.append(value)
                        }
                        separator = ", "
                    }
                    entry = entry.next as ValueEntry?
                }
                return builder.append('}').toString()
            }
            // Kind 16 shows the latest value and the parsed history.
            16 -> return "Now:" + first + ", All:" + third
            else -> return super.toString()
        }
    }

    /**
     * Non-caption tracks (type other than 3) pass straight through and set flag; caption tracks
     * are wrapped with the parser factory once per id and then reused.
     */
    override fun track(id: Int, type: Int): TrackSink {
        val tracks = third as SparseArray<CaptionTrackSink>
        val output = first as ExtractorSink
        if (type != 3) {
            flag = true
            return output.track(id, type)
        }
        val existing = tracks.get(id)
        if (existing != null) {
            return existing
        }
        val created = CaptionTrackSink(output.track(id, type), second as CaptionParserFactory)
        tracks.put(id, created)
        return created
    }

    /**
     * Does nothing until readFormatInformation has stored a result; it then flips in place every
     * module that the selected mask covers, so a second call restores the grid.
     */
    fun unmask() {
        if ((third as FormatInfo?) != null) {
            val mask = Ordinals.range(8)[(third as FormatInfo).dataMask]
            val grid = first as BitGrid
            val dimension = grid.dimension
            for (y in 0..<dimension) {
                for (x in 0..<dimension) {
                    if (CommonUtils.isMasked(mask, y, x)) {
                        grid.flip(x, y)
                    }
                }
            }
        }
    }
}
