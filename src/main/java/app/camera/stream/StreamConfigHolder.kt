package app.camera.stream

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.media.MediaPlayer
import android.opengl.EGL14
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Looper
import android.os.PowerManager
import android.os.Trace
import android.util.Log
import android.util.Range
import android.util.Size
import androidx.work.impl.WorkDatabase_Impl
import anim.FrameInfo
import animvalue.AnimatedValue
import attributes.AttributeKey
import attributes.Attributes
import audio.AudioContext
import cache.LruCache
import cachekeys.PoolableDigest
import camerabase.DynamicRange
import camerabase.UseCase
import cameracore.AttachedSurfaceInfo
import cameracore.CameraConfig
import cameracore.CameraInfoInternal
import cameracore.ExtendedConfigFactory
import cameracore.InstanceFactory
import cameracore.StreamSpec
import cameracore.SuggestedStreamSpecs
import cameracore.SurfaceSizeDefinition
import cameracore.UseCaseConfig
import camerautil.CameraThreads
import camerautil.Preconditions
import chunk.SampleQueue
import client.RequestSession
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzhv
import com.google.android.gms.internal.play_billing.zzhx
import com.google.android.gms.internal.play_billing.zzhz
import com.google.android.gms.internal.play_billing.zzib
import com.google.android.gms.internal.play_billing.zziq
import com.google.android.gms.internal.play_billing.zzis
import com.google.android.gms.internal.play_billing.zzja
import com.google.android.gms.internal.play_billing.zzjg
import com.google.android.gms.internal.play_billing.zzji
import com.google.android.gms.internal.play_billing.zzjo
import com.urbanairship.UALog
import components.Component
import components.ComponentCallback
import components.ComponentFactory
import components.ComponentParams
import components.ComponentSpec
import components.ContextComponent
import constraints.SizeConstraint
import dbutil.DbQueries
import descriptors.TypeNameTransform
import destination.CctDestination
import encoding.Encoding
import engine.SourceGenerator
import enhancement.EnhancementRegistry
import factorypools.FactoryPools
import flow.StateFlows
import geometry.RectUtil
import glcommon.DurationConstraint
import glcommon.GlObjectsProvider
import glcommon.GlTextureInfo
import glcommon.TextUtil
import highspeed.HighSpeedResolver
import http.ChannelAuth
import http.Request
import http.Response
import inject.Provider
import keys.Key
import lazyvalue.LazyValue
import loader.LoadData
import logging.LogTransport
import lookups.ConfigLookup
import media.Clock
import media.GlException
import media.MediaUtil
import media.ParsableBitArray
import media.ParsableByteArray
import media.TimestampAdjuster
import output.DiscardingTrackOutput
import output.ExtractorOutput
import output.TrackOutput
import player.PlayerWrapper
import player.WrappedPlayer
import pmt.PmtSectionReader
import pools.Pool
import remoteconfig.RuntimeConfig
import scopes.Scopes
import sharing.StreamSharing
import signals.SignalListener
import sizing.OutputSizesSorter
import source.Source
import stabilization.StabilizationMode
import streamspec.StreamSpecResult
import streamspec.UseCaseConfigs
import subscriptions.RequestLogMessage
import subscriptions.ResponseLogMessage
import support.ResponseParser
import support.ServiceComponent
import surfacecombo.CameraDeviceSurfaceManager
import surfacecombo.CheckingMethod
import surfacecombo.FeatureSettings
import surfacecombo.SupportedSurfaceCombination
import surfacecombo.UseCaseConfigFactory
import tasks.TrackedTask
import text.SignatureText
import tracing.TraceNames
import transformer.EventTransformer
import transport.TransportRuntime
import ts.SectionPacketReader
import ts.SectionPayloadReader
import ts.TrackIdSource
import ts.TransportStreamExtractor
import typeinfo.FunctionEnhancementBuilder
import typeinfo.PredefinedFunctionInfo
import typeinfo.TypeInfo
import util.Util
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicLong

/**
 * Every implemented interface reads the same two fields, so one instance answers only the
 * interface matching how it was constructed; for example the MediaPlayer methods need a
 * MediaPlayer in secondary and the GL methods need a context list there.
 */
open class StreamConfigHolder : SignalListener, PlayerWrapper, GlObjectsProvider, SectionPayloadReader, ComponentFactory, com.bumptech.glide.load.data.d_2 {

    /**
     * Holds the main object for the current use, for example the billing record, a Context, an
     * EGLContext to share, a LoadData, a UseCaseConfigFactory, a class name, an AtomicLong, an
     * LruCache or a FrameInfo.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Holds the companion object for the current use, for example the LogTransport, a MediaPlayer,
     * the EGLContext list, a SourceGenerator, a pending attribute map, the
     * CameraDeviceSurfaceManager or a digest pool; it may stay null, which several methods treat
     * as an error.
     */
    @JvmField
    var secondary: Any? = null

    /** Pair: 두 필드 */
    constructor(left: Any?, right: Any?) {
        primary = left
        secondary = right
    }

    /**
     * Sets up billing logging: primary receives the client record that every log call attaches,
     * and secondary always ends up as a LogTransport, either wired to a transport or marked
     * disabled.
     */
    constructor(context: Context, clientInfo: zzis) {
        // The transport object is created before the try so that secondary still gets an instance
        // when runtime initialization or transport creation throws.
        val logTransport = LogTransport(3, false)
        try {
            TransportRuntime.initialize(context)
            logTransport.transport = TransportRuntime.getInstance()
                .newFactory(CctDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", Encoding("proto"), EventTransformer())
        } catch (t: Throwable) {
            // 전송 계층을 만들 수 없으면 로깅을 끈다
            logTransport.disabled = true
        }
        secondary = logTransport
        primary = clientInfo
    }

    /** 빈 컬렉션 초기화 */
    constructor(initKind: Int) {
        // The kind selects which method family the instance serves: 13 fills the shared EGL
        // context and list used by createEglContext and release, 21 the counter used by
        // runTracked, 26 the cache and digest pool used by getCacheKey, 27 two empty maps, and any
        // other value a FrameInfo for getValueInternal with secondary left null.
        when (initKind) {
            13 -> { primary = EGL14.EGL_NO_CONTEXT; secondary = ArrayList<Any>() }
            21 -> { primary = AtomicLong(0L); secondary = StateFlows.create(0L) }
            26 -> { primary = LruCache(1000L); secondary = FactoryPools.threadSafe(10, InstanceFactory(21)) }
            27 -> { primary = LinkedHashMap<Any, Any>(); secondary = LinkedHashMap<Any, Any>() }
            else -> { primary = FrameInfo(); secondary = null }
        }
    }

    /**
     * Used for stream spec resolution; secondary must be set later through
     * setCameraDeviceSurfaceManager, otherwise resolveStreamSpecs throws IllegalStateException on
     * its first surface lookup.
     */
    constructor(useCaseConfigFactory: UseCaseConfigFactory) {
        primary = useCaseConfigFactory
        secondary = null
    }

    /**
     * Used by function, which reads the class name from primary and writes signatures into the
     * registry in secondary.
     */
    constructor(registry: EnhancementRegistry, className: String) {
        secondary = registry
        primary = className
    }

    /**
     * Starts an attribute builder; secondary stays null until the first putAttribute, and buildMap
     * returns the given Attributes untouched if nothing was put.
     */
    constructor(attributes: Attributes) {
        primary = attributes
    }

    constructor()

    /**
     * The pending map is created on first use with capacity 1 and is an IdentityHashMap, so two
     * keys count as the same only when they are the same object; putting a key again overwrites
     * its earlier value.
     */
    fun putAttribute(key: AttributeKey, value: Any?) {
        if (secondary == null) {
            secondary = IdentityHashMap<Any?, Any?>(1)
        }
        (secondary as IdentityHashMap<Any?, Any?>)[key] = value
    }

    fun setCameraDeviceSurfaceManager(cameraDeviceSurfaceManager: CameraDeviceSurfaceManager) {
        secondary = cameraDeviceSurfaceManager
    }

    /**
     * Reads the size constraint four times and drops any bound that is null, so the array holds
     * zero to four strings in min width, max width, min height, max height order; each value goes
     * through toInt(), so a bound held as 12.7 yields "12".
     */
    fun getStringArray(): Array<String> {
        return listOfNotNull(
            getSizeConstraint().minWidth,
            getSizeConstraint().maxWidth,
            getSizeConstraint().minHeight,
            getSizeConstraint().maxHeight
        ).map {
            it.toInt().toString()
        }.toTypedArray()
    }

    /**
     * The track types in primary and the sample queues in secondary are parallel arrays: the first
     * index whose type equals the request picks the queue, so with types [1, 2] a request for 2
     * returns the second queue.
     */
    fun track(type: Int): TrackOutput {
        val trackTypes = primary as IntArray
        for (i in trackTypes.indices) {
            if (type == trackTypes[i]) {
                return (secondary as Array<SampleQueue>)[i]
            }
        }
        // An unknown type is not an error; it is logged and given a discarding output so its
        // samples are dropped.
        MediaUtil.warn("BaseMediaChunkOutput", "Unmatched track of type: $type")
        return DiscardingTrackOutput()
    }

    /**
     * Logs with whatever record primary holds now, which includes any code stored by an earlier
     * code-setting call; every failure is caught and reported under the BillingLogger tag instead
     * of propagating.
     */
    fun logEvent(eventData: zzhx) {
        try {
            logRecord(eventData, primary as zzis)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * The code is written back into primary before logging, so it stays on the record for all
     * later log calls on this instance, not only this one.
     */
    fun logEventWithCode(eventData: zzhx, code: Int) {
        try {
            val b = (primary as zzis).zzm() as zziq
            b.zzm(code)
            primary = b.zze() as zzis
            logEvent(eventData)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * The code is kept in primary, but the duration is applied only to a local copy of the record,
     * so later calls carry the code and not the duration; a duration of 0 skips the second rebuild
     * and logs the record as it was stored.
     */
    fun logEventWithCodeAndDuration(eventData: zzhx, code: Int, duration: Long) {
        try {
            val b = (primary as zzis).zzm() as zziq
            b.zzm(code)
            var rec: zzis = b.zze() as zzis
            primary = rec
            if (duration != 0L) {
                val b2 = rec.zzm() as zziq
                b2.zzo(duration)
                rec = b2.zze() as zzis
            }
            logRecord(eventData, rec)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Rebuilds the event with the flag set on a copy of its zzB() part and logs it; primary is
     * left unchanged, and a non-zero duration is applied only to the local record.
     */
    fun logEventWithFlag(eventData: zzhx, duration: Long, flag: Boolean) {
        try {
            val eb = eventData.zzm() as zzhv
            val fb = eventData.zzB().zzm() as zzja
            fb.zza(flag)
            eb.zzn(fb)
            val newEv: zzhx = eb.zze() as zzhx

            val rec: zzis = if (duration == 0L) {
                primary as zzis
            } else {
                val b = (primary as zzis).zzm() as zziq
                b.zzo(duration)
                b.zze() as zzis
            }
            logRecord(newEv, rec)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Combines the two previous paths: the code is stored permanently in primary first, then the
     * flagged event is logged with that updated record, plus a duration on a local copy when
     * duration is not 0.
     */
    fun logEventWithCodeAndFlag(eventData: zzhx, code: Int, duration: Long, flag: Boolean) {
        try {
            val b = (primary as zzis).zzm() as zziq
            b.zzm(code)
            primary = b.zze() as zzis

            val eb = eventData.zzm() as zzhv
            val fb = eventData.zzB().zzm() as zzja
            fb.zza(flag)
            eb.zzn(fb)
            val newEv: zzhx = eb.zze() as zzhx

            val rec: zzis = if (duration == 0L) {
                primary as zzis
            } else {
                val b2 = (primary as zzis).zzm() as zziq
                b2.zzo(duration)
                b2.zze() as zzis
            }
            logRecord(newEv, rec)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Same flow as logEventWithFlag but for a subscription event, whose flag part comes from zzA()
     * and which is sent through logSubscriptionRecord.
     */
    fun logSubscriptionEvent(subEvent: zzib, duration: Long, flag: Boolean) {
        try {
            val sb = subEvent.zzm() as zzhz
            val fb = subEvent.zzA().zzm() as zzja
            fb.zza(flag)
            sb.zzm(fb)
            val newSub: zzib = sb.zze() as zzib

            val rec: zzis = if (duration == 0L) {
                primary as zzis
            } else {
                val b = (primary as zzis).zzm() as zziq
                b.zzo(duration)
                b.zze() as zzis
            }
            logSubscriptionRecord(newSub, rec)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Sends the current record together with a status; unlike the event paths there is no null
     * check, so a null status is passed on to the builder.
     */
    fun logStatus(status: zzjo) {
        try {
            val client = secondary as LogTransport
            val rb = zzji.zzc()
            rb.zzn(primary as zzis)
            rb.zzo(status)
            client.log(rb.zze() as zzji)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * A null event is dropped without logging anything; otherwise the record and event are
     * combined into one log entry and handed to the LogTransport in secondary.
     */
    fun logRecord(eventData: zzhx?, rec: zzis) {
        if (eventData == null) return
        try {
            val rb = zzji.zzc()
            rb.zzn(rec)
            rb.zza(eventData)
            val log = rb.zze() as zzji
            val client = secondary as LogTransport
            client.log(log)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Mirror of logRecord for subscription events: a null event is ignored and any failure in
     * building or sending is caught and reported.
     */
    fun logSubscriptionRecord(subEvent: zzib?, rec: zzis) {
        if (subEvent == null) return
        try {
            val rb = zzji.zzc()
            rb.zzn(rec)
            rb.zzl(subEvent)
            val client = secondary as LogTransport
            client.log(rb.zze() as zzji)
        } catch (t: Throwable) {
            zzc.zzo("BillingLogger", "Unable to log.", t)
        }
    }

    /**
     * Parses one section: secondary must be the TransportStreamExtractor that owns the reader map,
     * and primary a ParsableBitArray with at least four bytes of data used as scratch for each
     * entry.
     */
    override fun consume(packets: ParsableByteArray) {
        val holder = secondary as TransportStreamExtractor
        val sparse = holder.payloadReaders
        val pParser = primary as ParsableBitArray

        /* 첫 바이트가 0 이고 두 번째 바이트의 최상위 비트가 켜진 경우만 처리 */
        if (packets.readUnsignedByte() == 0 && (packets.readUnsignedByte() and 0x80) != 0) {
            // Skips the rest of the section header after the two bytes already read, leaving the
            // cursor at the first 4-byte entry.
            packets.skipBytes(6)

            /* 4바이트 단위 엔트리 반복 */
            val entryCount = packets.bytesLeft() / 4
            // Integer division drops a trailing partial entry, so 14 bytes left give three entries
            // and the last two bytes are never read.
            for (i in 0 until entryCount) {
                // Copies the entry into the scratch array and rewinds it, so each entry is parsed
                // from bit 0 independently of the previous one.
                packets.readBytes(pParser.data, 0, 4)
                pParser.setPosition(0)

                // An entry is a 16-bit program number, 3 skipped bits and a 13-bit PID; bytes 00
                // 01 E1 00 give program 1 and PID 256.
                val programNumber = pParser.readBits(16)
                pParser.skipBits(3)

                // Program number 0 registers no reader; its 13 bits are skipped so the layout of
                // every entry is consumed the same way.
                if (programNumber == 0) {
                    pParser.skipBits(13)
                } else {
                    val pid = pParser.readBits(13)
                    // Only the first sighting of a PID adds a reader and raises the extractor's
                    // remaining PMT count, so a PID repeated in this or a later section is neither
                    // duplicated nor counted twice.
                    if (sparse.get(pid) == null) {
                        sparse.put(pid, SectionPacketReader(PmtSectionReader(holder, pid)))
                        holder.remainingPmtCount++
                    }
                }
            }

            /* 모드가 2 가 아니면 PID 0 리더 제거 */
            if (holder.mode != 2) {
                sparse.remove(0)
            }
        }
    }

    /**
     * Nothing is set up here; consume works only from the extractor and scratch array already held
     * in the fields.
     */
    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idSource: TrackIdSource) {}

    /**
     * Builds a component from the Context in primary and the Clock in secondary; the looper
     * argument is not passed on.
     */
    override fun create(spec: ComponentSpec, looper: Looper, callback: ComponentCallback, params: ComponentParams): Component {
        return ContextComponent(primary as Context, spec, callback, secondary as Clock, params.options)
    }

    /**
     * Creates one framebuffer, binds it and attaches the given texture as its color target,
     * checking for a GL error after each call so a failure throws at the step that caused it.
     */
    override fun createBuffersForTexture(textureId: Int, width: Int, height: Int): GlTextureInfo {
        // Create framebuffer object and bind it.
        val hI = IntArray(1)
        GLES20.glGenFramebuffers(1, hI, 0)
        MediaUtil.checkGlError()
        GLES20.glBindFramebuffer(36160, hI[0])
        MediaUtil.checkGlError()
        GLES20.glFramebufferTexture2D(
            36160, 36064, 3553, textureId, 0
        )
        MediaUtil.checkGlError()
        // The framebuffer stays bound when this returns, and its id goes into the returned info
        // alongside the texture id and size so callers can bind or delete it later.
        return GlTextureInfo(textureId, hI[0], width, height)
    }

    /**
     * New contexts share with the context in primary, which is EGL_NO_CONTEXT when built with kind
     * 13.
     */
    @Throws(GlException::class)
    override fun createEglContext(
        eglDisplay: EGLDisplay?,
        openGlVersion: Int,
        configAttributes: IntArray
    ): EGLContext {
        val bb = MediaUtil.createEglContext(
            primary as EGLContext?, eglDisplay, openGlVersion, configAttributes
        )
        val eglContexts = secondary as ArrayList<EGLContext>
        // Each created context is recorded so that release can destroy all of them; contexts made
        // here must not be destroyed elsewhere before release runs.
        eglContexts.add(bb)
        return bb
    }

    @Throws(GlException::class)
    override fun createEglSurface(
        eglDisplay: EGLDisplay?,
        surface: Any?,
        requestedColorTransfer: Int,
        isEncoderInputSurface: Boolean
    ): EGLSurface {
        var surfaceAttributes = MediaUtil.SURFACE_ATTRIBUTES_NONE
        val configAttributes: IntArray
        // Transfers 3 and 10 get an 8-bit-per-channel config with no surface attributes, 6 and 7 a
        // 10-bit config, and any other value throws IllegalArgumentException before any EGL call.
        if (requestedColorTransfer == 3 || requestedColorTransfer == 10) {
            configAttributes = MediaUtil.CONFIG_ATTRIBUTES_RGBA_8888
        } else if (requestedColorTransfer == 7 || requestedColorTransfer == 6) {
            configAttributes = MediaUtil.CONFIG_ATTRIBUTES_RGBA_1010102
            // Encoder input surfaces keep the default attributes; for other surfaces the matching
            // BT.2020 colorspace must be supported or a GlException is thrown.
            if (!isEncoderInputSurface) {
                surfaceAttributes = if (requestedColorTransfer == 6) {
                    if (!MediaUtil.isBt2020PqExtensionSupported()) {
                        throw GlException("BT.2020 PQ OpenGL output isn't supported.")
                    }
                    MediaUtil.SURFACE_ATTRIBUTES_BT2020_PQ
                } else {
                    if (!MediaUtil.isEglExtensionSupported("EGL_EXT_gl_colorspace_bt2020_hlg")) {
                        throw GlException("BT.2020 HLG OpenGL output isn't supported.")
                    }
                    MediaUtil.SURFACE_ATTRIBUTES_BT2020_HLG
                }
            }
        } else {
            throw IllegalArgumentException("Unsupported color transfer: $requestedColorTransfer")
        }
        val eglConfig = MediaUtil.getEglConfig(eglDisplay, configAttributes)
        val result = EGL14.eglCreateWindowSurface(
            eglDisplay,
            eglConfig,
            surface,
            surfaceAttributes,
            0
        )
        // eglCreateWindowSurface reports failure through the EGL error state, so the check right
        // after the call turns it into an exception.
        MediaUtil.checkEglException("Error creating a new EGL surface")
        return result
    }

    @Throws(GlException::class)
    override fun createPlaceholderEglSurface(context: EGLContext?, display: EGLDisplay?): EGLSurface {
        return MediaUtil.createFocusedPlaceholderEglSurface(context, display)
    }

    /**
     * Success callback for one LoadData: the identity check ignores results from a load that the
     * generator no longer tracks, so a stale fetch cannot overwrite the current one.
     */
    override fun e(data: Any?) {
        val generator = secondary as SourceGenerator
        val loadData = primary as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val strategy = generator.helper.diskCacheStrategy
            // 캐시 가능한 데이터는 저장 후 다시 스케줄링
            if (data != null && strategy.isDataCacheable(loadData.fetcher.getDataSource())) {
                generator.dataToCache = data
                generator.callback.reschedule(2)
                return
            }
            // Data that is null or not cacheable for its data source is handed straight to the
            // callback together with the source key, fetcher, data source and the generator's
            // original key.
            val callback = generator.callback
            val fetcher = loadData.fetcher
            callback.onDataFetcherReady(loadData.sourceKey, data, fetcher, fetcher.getDataSource(), generator.originalKey)
        }
    }

    /**
     * A null duration, which getDuration returns when the player reports -1, and a duration of 0
     * both count as live.
     */
    override fun isLiveStream(): Boolean {
        val duration = getDuration()
        return duration == null || duration == 0
    }

    override fun setSource(source: Source) {
        // The player is reset before the new source is attached, so the previous source and state
        // are cleared first.
        reset()
        source.setForMediaPlayer(secondary as MediaPlayer)
    }

    override fun getCurrentPosition(): Int? {
        return (secondary as MediaPlayer).currentPosition
    }

    /**
     * Maps the MediaPlayer value of -1 to null, so callers test for null instead of the raw value.
     */
    override fun getDuration(): Int? {
        val duration = (secondary as MediaPlayer).duration
        return if (duration == -1) null else duration
    }

    override fun setVolume(
        leftVolume: Float,
        rightVolume: Float
    ) {
        (secondary as MediaPlayer).setVolume(leftVolume, rightVolume)
    }

    override fun setRate(speed: Float) {
        val player = secondary as MediaPlayer
        // Speed is changed by copying the current playback params with the new speed, so other
        // playback settings carry over.
        player.playbackParams = player.playbackParams.setSpeed(speed)
    }

    /**
     * Failure callback with the same staleness rule as e: only the load that the generator
     * currently tracks reports a failure to its callback.
     */
    override fun j(e: Exception) {
        val generator = secondary as SourceGenerator
        val loadData = primary as LoadData
        val current = generator.loadData
        if (current != null && current === loadData) {
            val fetcher = loadData.fetcher
            generator.callback.onDataFetcherFailed(
                generator.originalKey,
                e,
                fetcher,
                fetcher.getDataSource(),
            )
        }
    }

    override fun updateContext(context: AudioContext) {
        val player = secondary as MediaPlayer
        player.setAudioAttributes(context.buildAttributes())

        // A partial wake lock is requested only when the context asks to stay awake; when it does
        // not, the earlier wake mode is not cleared here.
        if (context.stayAwake) {
            player.setWakeMode(
                (primary as WrappedPlayer).host.applicationContext,
                PowerManager.PARTIAL_WAKE_LOCK,
            )
        }
    }

    /**
     * Merges the pending entries over the original attributes: a key put through putAttribute
     * wins, and original keys fill in only where missing; with original {a=1, b=2} and pending
     * {b=3}, the result is {a=1, b=3}.
     */
    fun buildMap(): Attributes {
        val pending = secondary as IdentityHashMap<Any?, Any?>?
        if (pending != null) {
            for ((k, v) in ((primary as Attributes).data as Map<*, *>).entries) {
                if (!pending.containsKey(k)) {
                    pending[k as AttributeKey] = v
                }
            }
            // The merged map becomes the new base and the pending map is dropped, so later calls
            // to putAttribute start a fresh map and another buildMap merges on top of this result.
            primary = Attributes(pending)
            secondary = null
        }
        return primary as Attributes
    }

    /**
     * Destroys every context recorded by createEglContext, then releases the thread and terminates
     * the display, checking the EGL error state after each of the two final steps.
     */
    override fun release(display: EGLDisplay?) {
        val eglContexts = secondary as ArrayList<EGLContext?>
        for (j in eglContexts.indices) {
            MediaUtil.destroyEglContext(display, eglContexts[j])
        }
        EGL14.eglReleaseThread()
        MediaUtil.checkEglException("Error releasing thread")
        EGL14.eglTerminate(display)
        MediaUtil.checkEglException("Error terminating display")
    }

    /**
     * Returns stream specs for all attached and new use cases plus the highest supported frame
     * rate; primary must hold the UseCaseConfigFactory and secondary the
     * CameraDeviceSurfaceManager, and a camera id absent from the supported combinations throws
     * IllegalArgumentException.
     */
    fun resolveStreamSpecs(
        framerate: Int,
        cameraInfoInternal: CameraInfoInternal,
        newUseCases: ArrayList<UseCase>,
        attachedUseCases: ArrayList<UseCase>,
        cameraConfig: CameraConfig,
        targetFrameRate: Range<Int>,
        isFeatureComboInvocation: Boolean
    ): StreamSpecResult {
        val attachedSurfaceInfoList = ArrayList<AttachedSurfaceInfo>()
        val cameraId: String = cameraInfoInternal.cameraId
        val attachedSurfaces = LinkedHashMap<UseCase, StreamSpec>()
        val attachedSurfaceInfoToUseCaseMap = LinkedHashMap<AttachedSurfaceInfo, UseCase>()

        // Each attached use case must already have a stream spec and a surface resolution; it is
        // described as an AttachedSurfaceInfo so the surface combination can check new streams
        // against what is already running.
        for (attachedUseCase in attachedUseCases) {
            val attachedStreamSpec: StreamSpec = attachedUseCase.attachedStreamSpec
                ?: throw IllegalArgumentException("Attached stream spec cannot be null for already attached use cases.")

            val surfaceManager = secondary as CameraDeviceSurfaceManager?
                ?: throw IllegalStateException("Required value was null.")
            val imageFormat: Int = attachedUseCase.currentConfig.getInputFormat()
            val originalUseCaseResolution: Size = attachedUseCase.getAttachedSurfaceResolution()
                ?: throw IllegalArgumentException("Attached surface resolution cannot be null for already attached use cases.")
            val streamUseCase = attachedUseCase.currentConfig.getStreamUseCase()
            // The camera id is checked outside the lock and the combination is then read under the
            // manager's lock; a null value read there is also rejected.
            Preconditions.checkArgument(
                (surfaceManager.supportedCombinations as Map<*, *>).containsKey(cameraId),
                "No such camera id in supported combination list: " + cameraId
            )
            val surfaceCombination = synchronized(surfaceManager.lock) {
                (surfaceManager.supportedCombinations as Map<*, *>)[cameraId] as SupportedSurfaceCombination?
            }
            if (surfaceCombination == null) {
                throw IllegalArgumentException("No such camera id in supported combination list: " + cameraId)
            }
            val surfaceConfig = surfaceCombination.transformSurfaceConfig(
                framerate,
                imageFormat,
                originalUseCaseResolution,
                streamUseCase
            )
            val originalFormat: Int = attachedUseCase.currentConfig.getInputFormat()
            val originalResolution: Size = attachedUseCase.getAttachedSurfaceResolution()!!
            val dynamicRange = attachedStreamSpec.dynamicRange
            val captureTypes = ArrayList<Any?>()
            // A StreamSharing use case contributes the capture type of each child of its virtual
            // camera, so one shared surface can carry several types; any other use case
            // contributes its own single type.
            if (attachedUseCase is StreamSharing) {
                for (child in attachedUseCase.virtualCamera.children as HashSet<UseCase>) {
                    captureTypes.add(child.currentConfig.getCaptureType())
                }
            } else {
                captureTypes.add(attachedUseCase.currentConfig.getCaptureType())
            }
            val implementationOptions = attachedStreamSpec.implementationOptions
            // Missing options fall back to defaults: session type 0, an unspecified frame rate
            // range and a strict frame rate flag of false.
            val sessionType = attachedUseCase.currentConfig.retrieveOption(UseCaseConfig.OPTION_SESSION_TYPE, 0) as Int
            val attachedFrameRateRange = attachedUseCase.currentConfig.retrieveOption(
                UseCaseConfig.OPTION_TARGET_FRAME_RATE,
                StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED
            ) as Range<Int>?
                ?: throw IllegalArgumentException("Required value was null.")
            val attachedStrictFrameRateRequired = (attachedUseCase.currentConfig.retrieveOption(
                UseCaseConfig.OPTION_IS_STRICT_FRAME_RATE_REQUIRED,
                java.lang.Boolean.FALSE
            ) as Boolean?)!!
            val sizeCategory = attachedUseCase.currentConfig.getSizeCategory(attachedUseCase.getAttachedSurfaceResolution()!!)

            val attachedSurfaceInfo = AttachedSurfaceInfo(
                surfaceConfig,
                originalFormat,
                originalResolution,
                dynamicRange,
                captureTypes,
                implementationOptions,
                sessionType,
                attachedFrameRateRange,
                attachedStrictFrameRateRequired,
                sizeCategory
            )
            // The same info object keys the reverse map, so the specs returned for attached
            // surfaces can later be routed back to their use case.
            attachedSurfaceInfoList.add(attachedSurfaceInfo)
            attachedSurfaceInfoToUseCaseMap[attachedSurfaceInfo] = attachedUseCase
            attachedSurfaces[attachedUseCase] = attachedStreamSpec
        }

        // First holds the existing specs of attached use cases, which form the base of the result;
        // second maps surface info back to use cases.
        val pair = android.util.Pair(attachedSurfaces, attachedSurfaceInfoToUseCaseMap)
        val surfaceInfoToUseCase = pair.second

        // Calculate the session config from the new use cases
        val collections = UseCaseConfigs.getConfigs(
            newUseCases,
            cameraConfig.retrieveOption(CameraConfig.OPTION_USECASE_CONFIG_FACTORY, ExtendedConfigFactory.EMPTY) as ExtendedConfigFactory,
            primary as UseCaseConfigFactory,
            targetFrameRate
        )

        val cameraId2: String = cameraInfoInternal.cameraId
        val suggestedStreamSpecs = LinkedHashMap<UseCase, StreamSpec>()
        val maxSupportedFrameRate: Int

        // With no new use cases the whole resolution is skipped and only the existing specs are
        // returned.
        if (!newUseCases.isEmpty()) {
            val newUseCaseConfigs = LinkedHashMap<UseCaseConfig, UseCase>()
            val newUseCaseConfigsSupportedSizeMap = LinkedHashMap<UseCaseConfig, List<Size>>()
            var sensorRect: Rect? = null
            // A NullPointerException while reading the sensor rect is ignored, and the sorter then
            // gets a null sensor size.
            try {
                sensorRect = cameraInfoInternal.getSensorRect()
            } catch (e: NullPointerException) {
            }
            val sensorSize = if (sensorRect != null) RectUtil.toSize(sensorRect) else null
            val sizesSorter = OutputSizesSorter(cameraInfoInternal, sensorSize)
            // Each new use case must have a config pair in the collections map; its merged config
            // keys both the reverse map and its sorted list of supported sizes.
            for (newUseCase in newUseCases) {
                // Combine with default UseCaseConfig and session config option
                val configPair = collections[newUseCase]
                    ?: throw IllegalArgumentException("Required value was null.")
                val newUseCaseConfig: UseCaseConfig = newUseCase.mergeConfigs(
                    cameraInfoInternal,
                    configPair.extendedConfig,
                    configPair.defaultConfig
                )
                newUseCaseConfigs[newUseCaseConfig] = newUseCase
                newUseCaseConfigsSupportedSizeMap[newUseCaseConfig] =
                    sizesSorter.getSortedSupportedOutputSizes(newUseCaseConfig)
            }
            val surfaceConfigurationMethod: StabilizationMode = UseCaseUtil.resolveVideoStabilization(
                newUseCases,
                ConfigLookup(5, collections, cameraInfoInternal)
            )
            val surfaceManager = secondary as CameraDeviceSurfaceManager?
                ?: throw IllegalStateException("Required value was null.")
            val attachedSurfaces1 = ArrayList<AttachedSurfaceInfo>(surfaceInfoToUseCase.keys)
            val hasVideoCapture: Boolean = UseCaseUtil.containsVideoCapture(newUseCases)
            Preconditions.checkArgument(
                (surfaceManager.supportedCombinations as Map<*, *>).containsKey(cameraId2),
                "No such camera id in supported combination list: " + cameraId2
            )
            val surfaceCombination = synchronized(surfaceManager.lock) {
                (surfaceManager.supportedCombinations as Map<*, *>)[cameraId2] as SupportedSurfaceCombination?
            }
            if (surfaceCombination == null) {
                throw IllegalArgumentException("No such camera id in supported combination list: " + cameraId2)
            }

            // Refresh the preview size and the surface size definition
            val sizeProvider = surfaceCombination.previewSizeProvider
            synchronized(sizeProvider.lock) {
                sizeProvider.previewSize = sizeProvider.computePreviewSize()
            }
            // The size definition is generated on first use; later calls rebuild it with the
            // freshly computed preview size and copy every other size from the previous
            // definition.
            if (surfaceCombination.surfaceSizeDefinition == null) {
                surfaceCombination.generateSurfaceSizeDefinition()
            } else {
                val previewSize: Size = surfaceCombination.previewSizeProvider.getPreviewSize()
                val definition = surfaceCombination.requireSurfaceSizeDefinition()
                surfaceCombination.surfaceSizeDefinition = SurfaceSizeDefinition(
                    definition.analysisSize,
                    definition.s720pSizeMap,
                    previewSize,
                    definition.s1440pSizeMap,
                    definition.recordSize,
                    definition.maximumSizeMap,
                    definition.maximum4x3SizeMap,
                    definition.ultraMaximumSizeMap,
                    definition.highSpeedMaximumSizeMap
                )
            }

            val existingSessionTypes = ArrayList<Int>(attachedSurfaces1.size)
            for (surfaceInfo in attachedSurfaces1) {
                existingSessionTypes.add(surfaceInfo.sessionType)
            }
            val newSessionTypes = ArrayList<Int>(newUseCaseConfigsSupportedSizeMap.keys.size)
            for (useCaseConfig in newUseCaseConfigsSupportedSizeMap.keys) {
                newSessionTypes.add(useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SESSION_TYPE, 0) as Int)
            }
            // Session types of new and attached streams are checked together: if any is 1, every
            // one must be 1, otherwise IllegalArgumentException is thrown before any size is
            // chosen.
            val sessionTypes = newSessionTypes + existingSessionTypes
            val isHighSpeedSessionRequired = sessionTypes.any { it == 1 }
            if (isHighSpeedSessionRequired && sessionTypes.isNotEmpty()) {
                for (sessionType in sessionTypes) {
                    if (sessionType != 1) {
                        throw IllegalArgumentException("All sessionTypes should be high-speed when any of them is high-speed")
                    }
                }
            }

            // Keep only the sizes that every use case shares and the high-speed mode supports
            val supportedSizesMap: Map<UseCaseConfig, List<Size>>
            if (isHighSpeedSessionRequired) {
                val highSpeedResolver = surfaceCombination.highSpeedResolver
                // Sizes shared by all new configs are kept only if the high-speed resolver lists
                // them, and each config's own list is then filtered to that set in its own order;
                // with lists [A, B, C] and [B, C] and high-speed sizes [C], both lists become [C].
                val commonSizes = HighSpeedResolver.findCommonSizes(newUseCaseConfigsSupportedSizeMap.values.toList())
                val highSpeedSizes = ArrayList<Size>()
                for (size in commonSizes) {
                    if ((highSpeedResolver.highSpeedSizes.value as List<*>).contains(size as Size)) {
                        highSpeedSizes.add(size)
                    }
                }
                supportedSizesMap = newUseCaseConfigsSupportedSizeMap.mapValues { entry ->
                    entry.value.filter { highSpeedSizes.contains(it) }
                }
            } else {
                supportedSizesMap = newUseCaseConfigsSupportedSizeMap
            }

            // Order the new configs by descending surface occupancy priority
            val orderedConfigs = supportedSizesMap.keys.toList()
            // Distinct priorities are sorted and reversed, then indexes are collected per priority
            // in original order; priorities [2, 5, 2] give the order [1, 0, 2].
            val useCasesPriorityOrder = ArrayList<Int>()
            val priorities = ArrayList<Int>()
            for (useCaseConfig in orderedConfigs) {
                val priority = useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0) as Int
                if (!priorities.contains(priority)) {
                    priorities.add(priority)
                }
            }
            priorities.sort()
            Collections.reverse(priorities)
            for (priority in priorities) {
                for (useCaseConfig in orderedConfigs) {
                    if (priority == useCaseConfig.retrieveOption(UseCaseConfig.OPTION_SURFACE_OCCUPANCY_PRIORITY, 0) as Int) {
                        useCasesPriorityOrder.add(orderedConfigs.indexOf(useCaseConfig))
                    }
                }
            }

            val resolvedDynamicRanges = surfaceCombination.dynamicRangeResolver.resolveAndValidateDynamicRanges(
                orderedConfigs,
                attachedSurfaces1,
                useCasesPriorityOrder
            )
            if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                Log.d("CXCP", "resolvedDynamicRanges = " + resolvedDynamicRanges)
            }

            // 4101 형식(출력 포맷)이 하나라도 있는지 확인
            val hasUltraHdr = attachedSurfaces1.any { it.imageFormat == 4101 } ||
                    supportedSizesMap.keys.any { it.getInputFormat() == 4101 }

            // Every attached and new stream must agree on whether a strict frame rate is required,
            // otherwise IllegalStateException is thrown; with no streams at all the value defaults
            // to false.
            var strictFpsRequired: Boolean? = null
            for (surfaceInfo in attachedSurfaces1) {
                val value = surfaceInfo.isStrictFpsRequired
                if (strictFpsRequired != null && strictFpsRequired != value) {
                    throw IllegalStateException("All isStrictFpsRequired should be the same")
                }
                strictFpsRequired = value
            }
            for (useCaseConfig in orderedConfigs) {
                val value = (useCaseConfig.retrieveOption(
                    UseCaseConfig.OPTION_IS_STRICT_FRAME_RATE_REQUIRED,
                    java.lang.Boolean.FALSE
                ) as Boolean?)!!
                if (strictFpsRequired != null && strictFpsRequired != value) {
                    throw IllegalStateException("All isStrictFpsRequired should be the same")
                }
                strictFpsRequired = value
            }
            val isStrictFpsRequired = strictFpsRequired ?: false

            // The target range starts unspecified and is folded first over attached streams, then
            // over new configs in priority order, each step going through
            // getUpdatedTargetFrameRate.
            var targetFpsRange: Range<Int> = StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED
            for (surfaceInfo in attachedSurfaces1) {
                targetFpsRange = SupportedSurfaceCombination.getUpdatedTargetFrameRate(
                    surfaceInfo.targetFrameRate,
                    targetFpsRange,
                    isStrictFpsRequired
                )
            }
            for (index in useCasesPriorityOrder) {
                val useCaseConfig = orderedConfigs[index]
                val range = useCaseConfig.retrieveOption(
                    UseCaseConfig.OPTION_TARGET_FRAME_RATE,
                    StreamSpec.FRAME_RATE_RANGE_UNSPECIFIED
                ) as Range<Int>?
                targetFpsRange = SupportedSurfaceCombination.getUpdatedTargetFrameRate(
                    range!!,
                    targetFpsRange,
                    isStrictFpsRequired
                )
            }

            val isPreviewStabilization = surfaceConfigurationMethod == StabilizationMode.PREVIEW
            if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                Log.d(
                    "CXCP",
                    "getSuggestedStreamSpecifications: isPreviewStabilizationSupported = " + surfaceCombination.isPreviewStabilizationSupported +
                            ", isFeatureComboInvocation = " + isFeatureComboInvocation
                )
            }
            // Unsupported preview stabilization is rejected only for feature combination calls;
            // other calls continue and leave the outcome to the combination check.
            if (isPreviewStabilization && !surfaceCombination.isPreviewStabilizationSupported && isFeatureComboInvocation) {
                throw IllegalArgumentException("Preview stabilization is not supported by the camera.")
            }

            // One resolved range with a bit depth of 10 is enough to require 10 bits; otherwise 8
            // is used.
            var requiredMaxBitDepth = 8
            for (dynamicRange in resolvedDynamicRanges.values) {
                if ((dynamicRange as DynamicRange).bitDepth == 10) {
                    requiredMaxBitDepth = 10
                    break
                }
            }

            val featureSettings = FeatureSettings(
                framerate,
                requiredMaxBitDepth,
                hasVideoCapture,
                surfaceConfigurationMethod,
                hasUltraHdr,
                isHighSpeedSessionRequired,
                isFeatureComboInvocation,
                false,
                targetFpsRange,
                isStrictFpsRequired
            )
            // The base settings are applied once here, and each branch below applies its own copy
            // again before querying specs, so the settings that produced the result are the ones
            // last applied.
            surfaceCombination.applyFeatureSettings(featureSettings)

            // Decide how many features are combined to pick the checking method
            val dynamicRanges = resolvedDynamicRanges.values
            val checkingMethod: CheckingMethod
            if (!isFeatureComboInvocation) {
                checkingMethod = CheckingMethod.WITHOUT_FEATURE_COMBO
            } else {
                // One feature is counted for each of HLG 10-bit, an upper target of 60,
                // stabilization ON or PREVIEW, and the format checked above; for example HLG plus
                // 60 gives 2 and the feature combination query, while only one of them tries
                // without it first.
                var featureCount = if (dynamicRanges.contains(DynamicRange.HLG_10_BIT)) 1 else 0
                val upper = targetFpsRange.upper
                if (upper != null && upper == 60) {
                    featureCount++
                }
                if (surfaceConfigurationMethod == StabilizationMode.ON || surfaceConfigurationMethod == StabilizationMode.PREVIEW) {
                    featureCount++
                }
                if (hasUltraHdr) {
                    featureCount++
                }
                checkingMethod = if (featureCount > 1) {
                    CheckingMethod.WITH_FEATURE_COMBO
                } else if (featureCount == 1) {
                    CheckingMethod.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT
                } else {
                    CheckingMethod.WITHOUT_FEATURE_COMBO
                }
            }
            if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                Log.d("CXCP", "resolveSpecsByCheckingMethod: checkingMethod = " + checkingMethod)
            }

            val surfaceResults: SuggestedStreamSpecs = when (checkingMethod) {
                CheckingMethod.WITHOUT_FEATURE_COMBO -> {
                    val settings = featureSettings.copy(requiresFeatureComboQuery = false)
                    surfaceCombination.applyFeatureSettings(settings)
                    surfaceCombination.getSuggestedStreamSpecs(
                        settings, attachedSurfaces1, supportedSizesMap, orderedConfigs, useCasesPriorityOrder, resolvedDynamicRanges
                    )
                }
                CheckingMethod.WITH_FEATURE_COMBO -> {
                    val settings = featureSettings.copy(requiresFeatureComboQuery = true, targetFpsRange = targetFpsRange)
                    surfaceCombination.applyFeatureSettings(settings)
                    surfaceCombination.getSuggestedStreamSpecs(
                        settings, attachedSurfaces1, supportedSizesMap, orderedConfigs, useCasesPriorityOrder, resolvedDynamicRanges
                    )
                }
                // The retry happens only on IllegalArgumentException; if the second attempt also
                // fails, its exception propagates to the caller.
                CheckingMethod.WITHOUT_FEATURE_COMBO_FIRST_AND_THEN_WITH_IT -> {
                    try {
                        val settings = featureSettings.copy(requiresFeatureComboQuery = false)
                        surfaceCombination.applyFeatureSettings(settings)
                        surfaceCombination.getSuggestedStreamSpecs(
                            settings, attachedSurfaces1, supportedSizesMap, orderedConfigs, useCasesPriorityOrder, resolvedDynamicRanges
                        )
                    } catch (e: IllegalArgumentException) {
                        if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                            Log.d(
                                "CXCP",
                                "Failed to find a supported combination without feature combo, trying again with feature combo",
                                e
                            )
                        }
                        val settings = featureSettings.copy(requiresFeatureComboQuery = true)
                        surfaceCombination.applyFeatureSettings(settings)
                        surfaceCombination.getSuggestedStreamSpecs(
                            settings, attachedSurfaces1, supportedSizesMap, orderedConfigs, useCasesPriorityOrder, resolvedDynamicRanges
                        )
                    }
                }
            }

            val useCaseStreamSpecs = surfaceResults.useCaseStreamSpecs
            val attachedSurfaceStreamSpecs = surfaceResults.attachedSurfaceStreamSpecs
            maxSupportedFrameRate = surfaceResults.maxSupportedFrameRate
            // Every new config must get a spec back, otherwise IllegalArgumentException is thrown;
            // the spec is stored under the use case, not its config.
            for ((useCaseConfig, newUseCase) in newUseCaseConfigs) {
                val streamSpec = useCaseStreamSpecs[useCaseConfig]
                    ?: throw IllegalArgumentException("Required value was null.")
                suggestedStreamSpecs[newUseCase] = streamSpec
            }
            // Specs returned for attached surfaces replace the earlier spec of that use case, but
            // only for surface info present in the reverse map.
            for ((surfaceInfo, streamSpec) in attachedSurfaceStreamSpecs) {
                if (surfaceInfoToUseCase.containsKey(surfaceInfo)) {
                    val useCase = surfaceInfoToUseCase[surfaceInfo]
                        ?: throw IllegalArgumentException("Required value was null.")
                    suggestedStreamSpecs[useCase] = streamSpec
                }
            }
        } else {
            // No new streams means no limit was computed, so the maximum int value is reported.
            maxSupportedFrameRate = Int.MAX_VALUE
        }

        // On duplicate keys the map on the right wins, so an attached use case with a newly
        // suggested spec gets the new one and the others keep their existing spec.
        return StreamSpecResult(maxSupportedFrameRate, pair.first + suggestedStreamSpecs)
    }

    /**
     * Secondary must hold a DurationConstraint; each bound goes through toLong() and is formatted
     * in min, max order.
     */
    fun getDurationStringArray(): Array<String> {
        val constraint = secondary as DurationConstraint?
            ?: throw UninitializedPropertyAccessException("lateinit property durationConstraint has not been initialized")
        return listOf(constraint.minDuration, constraint.maxDuration).map {
            it.toLong().toString()
        }.toTypedArray()
    }

    /**
     * The block fills the builder with parameter and return type pairs; the first element of each
     * pair forms the descriptor and the second the type info, and the result is registered under
     * the class name joined to the descriptor with '.'.
     */
    fun function(name: String, block: (FunctionEnhancementBuilder) -> Unit) {
        val signatures = (secondary as EnhancementRegistry).signatures
        val builder = FunctionEnhancementBuilder(this, name)
        block(builder)
        val className = primary as String
        val parameters = builder.parameters
        val parameterTypes = parameters.map { (it as Pair<*, *>).first as String }
        val returnType = builder.returnType.first as String
        // Parameter types are joined with no separator after passing through TypeNameTransform; a
        // return type longer than one character goes through TextUtil.join with "L" and ';', while
        // a one-character type such as "V" is appended as is.
        val jvmDescriptor = StringBuilder().append(name).append('(')
            .append(parameterTypes.joinToString("", transform = TypeNameTransform.INSTANCE)).append(')')
            .append(if (returnType.length > 1) TextUtil.join("L", returnType, ';') else returnType)
            .toString()
        val signature = SignatureText.join(className, jvmDescriptor, '.')
        val returnInfo = builder.returnType.second as TypeInfo
        val parameterInfos = parameters.map { (it as Pair<*, *>).second as TypeInfo }
        // A signature already in the registry is replaced by this one.
        signatures.put(signature, PredefinedFunctionInfo(returnInfo, parameterInfos))
    }

    /**
     * Returns the ids of work items whose prerequisite is the given id; the id is bound as a query
     * argument, not written into the SQL text.
     */
    fun getDependentWorkIds(id: String): ArrayList<String> {
        val room4 = androidx.room.C_2.g(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        room4.h0(1, id)
        val wdb = primary as WorkDatabase_Impl
        // The query runs on the calling thread outside any suspending transaction, and this call
        // checks that condition before the query starts.
        wdb.assertNotSuspendingTransaction()
        val cursor = DbQueries.query(wdb, room4, false)
        try {
            val result = ArrayList<String>(cursor.count)

            while (cursor.moveToNext()) {
                result.add(cursor.getString(0))
            }
            return result
        } finally {
            cursor.close()
            room4.release()
        }
    }

    fun getLazyValue(): ServiceComponent {
        return (secondary as LazyValue).value as ServiceComponent
    }

    /**
     * Looks the key up in the LruCache under its lock; on a miss the digest is computed from a
     * pooled hasher that is returned to the pool in the finally block, even when hashing throws.
     */
    fun getCacheKey(h: Key): String {
        var safeKey: String? = synchronized(primary as LruCache) {
            (primary as LruCache).get(h) as String?
        }
        if (safeKey == null) {
            val hasher = (secondary as Pool).acquire() as PoolableDigest
            try {
                h.updateDiskCacheKey(hasher.messageDigest)
                val arrayOfBytes = hasher.messageDigest.digest()
                val chars = Util.SHA_256_CHARS
                // 공유 버퍼에 16진수 문자로 기록
                synchronized(chars) {
                    for (j in arrayOfBytes.indices) {
                        val byteVal = arrayOfBytes[j].toInt()
                        val index = j * 2
                        val digits = Util.HEX_CHARS
                        // toInt() sign-extends, so the high nibble needs the 0xff mask: byte 0xAB
                        // is -85, giving index 10 for the high digit and 11 for the low one, while
                        // without the mask the shift would give a huge index.
                        chars[index] = digits[(byteVal and 0xff) ushr 4]
                        chars[index + 1] = digits[byteVal and 0xf]
                    }
                    safeKey = String(chars)
                }
            } finally {
                (secondary as Pool).release(hasher)
            }
        }
        // The key is stored again even after a cache hit, and the stored value is what this call
        // returns.
        synchronized(primary as LruCache) {
            (primary as LruCache).put(h, safeKey)
            return safeKey as String
        }
    }

    override fun setLooping(looping: Boolean) {
        (secondary as MediaPlayer).setLooping(looping)
    }

    /**
     * Applies the wrapped player's rate to the MediaPlayer through setRate.
     */
    override fun start() {
        setRate((primary as WrappedPlayer).rate)
    }

    override fun stop() {
        (secondary as MediaPlayer).stop()
    }

    /**
     * Primary must hold a SizeConstraint; when it is null this throws
     * UninitializedPropertyAccessException with the message used for an unset lateinit property.
     */
    fun getSizeConstraint(): SizeConstraint =
        primary as SizeConstraint?
            ?: throw UninitializedPropertyAccessException("lateinit property sizeConstraint has not been initialized")

    /**
     * Secondary holds an optional language tag; null uses the context as it is, otherwise a copy
     * of the configuration with that locale resolves the string, so "fr" loads the French resource
     * if one exists.
     */
    fun getString(resId: Int): String {
        val context = primary as Context
        try {
            val language = secondary as String?
            if (language == null) {
                return context.getString(resId)
            }
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(Locale(language))
            return context.createConfigurationContext(configuration).getString(resId)
        } catch (e: Exception) {
            Log.w("I18n", "Failed to load string for '" + (secondary as String?) + "': " + e.message)
            return context.getString(resId)
        }
    }

    /**
     * The base version returns the value stored in secondary and ignores the frame info;
     * subclasses override it to compute a value from the frame.
     */
    open fun getValue(frameInfo: FrameInfo): Any? {
        return secondary as AnimatedValue?
    }

    /**
     * Fills the single FrameInfo held in primary in place and passes it to getValue, so it is
     * overwritten on the next call and must not be kept by the override.
     */
    fun getValueInternal(
        startFrame: Float,
        endFrame: Float,
        startValue: Any?,
        endValue: Any?,
        linearKeyframeProgress: Float,
        interpolatedKeyframeProgress: Float,
        overallProgress: Float
    ): Any? {
        val frameInfo = primary as FrameInfo
        frameInfo.startFrame = startFrame
        frameInfo.endFrame = endFrame
        frameInfo.startValue = startValue
        frameInfo.endValue = endValue
        frameInfo.linearKeyframeProgress = linearKeyframeProgress
        frameInfo.interpolatedKeyframeProgress = interpolatedKeyframeProgress
        frameInfo.overallProgress = overallProgress
        return getValue(frameInfo)
    }

    @Throws(CameraAccessException::class)
    fun openCamera(cameraId: String, callback: CameraDevice.StateCallback): Unit {
        // The CameraManager comes from the provider in primary; a null result fails inside the
        // try, and the trace section is still closed.
        val manager = (primary as Provider<*>).get() as CameraManager?
        val sectionName = TraceNames.forCamera(cameraId) + "#openCamera"
        try {
            Trace.beginSection(sectionName)
            // The executor from the camera threads receives the device state callbacks.
            val executor = (secondary as CameraThreads).executorLazy.value as Executor
            manager!!.openCamera(cameraId, executor, callback)
        } finally {
            Trace.endSection()
        }
    }

    /**
     * Each call takes the next id from the counter, which starts at 0 for kind 21, so ids stay
     * unique within this instance.
     */
    suspend fun runTracked(function: Function1<*, *>): Any? {
        val taskId = (primary as AtomicLong).getAndIncrement()
        return Scopes.runScoped(TrackedTask(this, function, taskId, null))
    }

    companion object {

        /**
         * Builds a GET request to the subscription lists path for the channel, with channel
         * authentication and a versioned Accept header, logs the request, runs it through the
         * session in secondary and logs the response before returning it.
         */
        @JvmStatic
        suspend fun fetchSubscriptionLists(holder: StreamConfigHolder, channelId: String): Response {
            val urlBuilder = (holder.primary as RuntimeConfig).urlBuilder()
            urlBuilder.appendEncodedPath("api/subscription_lists/channels/" + channelId)
            val uri = urlBuilder.build()
            val headers = mapOf("Accept" to "application/vnd.urbanairship+json; version=3;")
            val request = Request(uri, "GET", ChannelAuth(channelId), headers = headers)
            UALog.d(null as Throwable?, RequestLogMessage(channelId, request, 0))
            val response = (holder.secondary as RequestSession).execute(request, ResponseParser(13)) as Response
            com.bumptech.glide.c.K(response, ResponseLogMessage(channelId, response, 1))
            return response
        }
    }

    override fun pause() {
        (secondary as MediaPlayer).pause()
    }

    /**
     * Preparation is asynchronous, so the player is not ready when this returns.
     */
    override fun prepare() {
        (secondary as MediaPlayer).prepareAsync()
    }

    override fun reset() {
        (secondary as MediaPlayer).reset()
    }

    override fun release() {
        val player = (secondary as MediaPlayer)

        // Inside apply the receiver is the MediaPlayer, so these calls reach the player's own
        // reset and release, not the overrides in this class.
        player.apply {
            reset()
            release()
        }

    }

    override fun seekTo(position: Int) {
        (secondary as MediaPlayer).seekTo(position)
    }

}
