/*
 * Packs many unrelated roles into one class, where the integer kind, fixed by whichever
 * constructor ran, decides how the four generic slots are read. For kind 0, get() acts as a
 * provider: count picks which camera control or pipeline it assembles from the root, camera and
 * use-case components. Every other kind that reaches get() builds a fallback audio encoder config
 * from a mime type, a profile and audio settings. The other methods each serve one kind: an
 * HTTP/2-style flow controller that splits the connection window across streams, a bounded image
 * queue guarded by a lock object, a reference-counted handler thread, RTSP Basic or Digest
 * authorization, and billing override callbacks. Most methods cast the slots to the types their
 * kind stores, so calling one on a holder built for another kind ends in a ClassCastException.
 */
package app.multi

import writes.WriteStatus

import compat.CameraInfoAdapter
import compat.CompatDefaults
import compat.FlashStrategy
import compat.SurfacePolicy
import compat.TorchCorrectionPipeline

import adapter.CameraProperties
import adapter.CameraThreads
import adapter.CapturePipeline
import adapter.CaptureRequestControl
import adapter.ExposureControl
import adapter.FlashControl
import adapter.FocusControl
import adapter.MeteringControl
import adapter.RequestControl
import adapter.SessionStateHolder
import adapter.State3A
import adapter.StillCaptureControl
import adapter.SurfaceControl
import adapter.TorchControl

import rtsp.AuthorizationException

import output.OutputConfig

import billing.BillingOutcomes
import billing.TestingBillingClient

import util.Util

import common.CameraDevices
import common.Strings

import image.CapturedImage
import image.ImageConfig

import core.QuirkSet
import core.TimeBase

import launch.CoroutineLauncher

import codec.CodecAdapterFactory

import mediacodec.CodecSelector

import auth.Credentials

import http2.FrameWriter
import http2.StreamState
import http2.Transport

import charsets.CharsetHolder
import charsets.MethodNames

import lazy.LazyValues

import camerastate.CameraStateAdapter
import camerastate.CaptureSettings
import camerastate.CompleterBlock
import camerastate.GraphConfig
import camerastate.RequestListener
import camerastate.RequestProcessor
import camerastate.SurfaceTracker

import di.ValueProvider

import supply.ResultConsumer
import supply.ValueSupplier

import scope.UseCaseScope

import entries.RawEntry

import audio.AudioSpec

import audioconfig.AudioSettings

import imagequeue.ImageDiscardCallback

import metrics.FrameMetricsListener

import heap.HeapEntry

import overflow.OverflowStrategy

import snapshot.StateSnapshot

import bytes.DataBuffer

import checks.Preconditions

import provides.ProvisionChecks

import quirks.CameraQuirks
import quirks.DeferredInit

import zoom.IntrinsicZoomCalculator

import flash.TorchAsFlashStrategy

import policy.SurfacePolicyVariant

import bitrate.BitrateMath

import encoder.AudioEncoderConfigBuilder

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.util.Base64
import android.util.Log
import android.util.SparseIntArray

import androidx.camera.camera2.compat.quirk.ConfigureSurfaceToSecondarySessionFailQuirk
import androidx.camera.camera2.compat.quirk.PreviewOrientationIncorrectQuirk
import androidx.camera.camera2.compat.quirk.TextureViewIsClosedQuirk
import androidx.camera.camera2.compat.quirk.UseTorchAsFlashQuirk
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzcs
import com.google.android.gms.internal.play_billing.zzie

import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeoutException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Shared holder whose four slots ([first], [second], [third], [count]) mean
 * different things depending on [kind].
 */
open class TaggedHolder : ValueProvider, zzcs, ValueSupplier, CallbackToFutureAdapter.Resolver<Any?> {
  /**
   * Set once by the constructor and never changed; get() takes the component branch only for 0,
   * and every other value falls through to the audio-config branch.
   */
  @JvmField
  val kind: Int

  @JvmField
  var first: Any? = null

  @JvmField
  var second: Any? = null

  @JvmField
  var third: Any? = null

  @JvmField
  var count: Int = 0

  /**
   * Leaves every slot null and count 0 so the caller can fill them afterwards, as fromState does
   * with kind 13.
   */
  constructor(kind: Int, marker: Byte) {
    this.kind = kind
  }

  /**
   * Builds a bounded queue: count is the capacity, first the deque, second a private lock object
   * that every queue method synchronizes on, and third the discard callback whose presence decides
   * whether evicted images are closed.
   */
  constructor(count: Int, third: ImageDiscardCallback?) {
    this.kind = 12

    this.second = Any()
    this.count = count
    this.first = ArrayDeque<Any?>(count)
    this.third = third
  }

  /**
   * Kind 0 reads first as the root component, second as the camera component and third as the
   * use-case component, and count picks which object to build; most branches construct a new
   * instance, while others hand back what a provider or the module already holds.
   */
  override fun get(): Any? = when (this.kind) {
    0 -> {
      val component: RootComponent = this.first as RootComponent
      val useCaseComponent: UseCaseComponentImpl = this.third as UseCaseComponentImpl
      val cameraComponent: CameraComponentImpl = this.second as CameraComponentImpl

      // Only counts 0 through 11 are valid; any other value raises an AssertionError carrying that
      // count.
      when (this.count) {
        0 -> {
          val graphContext = useCaseComponent.graphContextProvider.get() as UseCaseGraphContext
          val threads = cameraComponent.threadsProvider.get() as CameraThreads
          if (useCaseComponent.optionalProvider.get() != null) {
            throw ClassCastException()
          }
          val sessionState = useCaseComponent.sessionStateProvider.get() as SessionStateHolder
          RequestControl(
            graphContext,
            threads,
            sessionState,
            useCaseComponent.listenerProvider,
            useCaseComponent.surfaceTrackerProvider,
            useCaseComponent.configProvider
          )
        }

        1 -> {
          val module = useCaseComponent.module
          val stateAdapter = cameraComponent.stateAdapterProvider.get() as CameraStateAdapter
          if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
            Log.d("CXCP", "Prepared UseCaseGraphContext (Deferred)")
          }
          // The two suppliers wrap the same module and differ only by the index, 0 or 1, that each
          // is given.
          val firstSupplier = GraphContextSupplier(module, 0)
          val secondSupplier = GraphContextSupplier(module, 1)
          val graphConfig: GraphConfig = module.graphConfig
          UseCaseGraphContext(firstSupplier, stateAdapter, graphConfig, secondSupplier)
        }

        2 -> null

        3 -> MeteringControl(useCaseComponent.meteringProvider, cameraComponent.threadsProvider.get() as CameraThreads)

        4 -> TorchControl(
          useCaseComponent.configProvider,
          useCaseComponent.useCaseProvider,
          useCaseComponent.graphContextProvider.get() as UseCaseGraphContext,
          useCaseComponent.listenerProvider,
          cameraComponent.threadsProvider.get() as CameraThreads,
          component.config.imageConfig as ImageConfig
        )

        5 -> {
          val implProvider = useCaseComponent.capturePipelineImplProvider
          val torchCorrectionProvider = useCaseComponent.capturePipelineTorchCorrectionProvider
          // Picks the torch-correcting pipeline when TorchCorrectionPipeline.required is set, and
          // the plain implementation otherwise; only the chosen provider is invoked.
          val pipeline: CapturePipeline = if (TorchCorrectionPipeline.required) {
            torchCorrectionProvider.get() as CapturePipeline
          } else {
            implProvider.get() as CapturePipeline
          }
          ProvisionChecks.checkNotNull(pipeline)
          pipeline
        }

        6 -> {
          val requestProcessor = useCaseComponent.requestProcessorProvider.get() as RequestProcessor
          val flashControl = cameraComponent.flashControlProvider.get() as FlashControl
          val state3A = cameraComponent.state3AProvider.get() as State3A
          val focusControl = cameraComponent.focusControlProvider.get() as FocusControl
          val threads = cameraComponent.threadsProvider.get() as CameraThreads
          val exposureControl = cameraComponent.exposureControlProvider.get() as ExposureControl
          val cameraQuirks = cameraComponent.quirksProvider.get() as CameraQuirks
          val cameraDevices: CameraDevices = cameraComponent.devicesProvider.provide()
          val zoomCalculator = cameraComponent.zoomCalculatorProvider.get() as IntrinsicZoomCalculator
          // When UseTorchAsFlashQuirk is present, the flash is emulated through a
          // TorchAsFlashStrategy wired with the quirks, devices and zoom calculator; otherwise the
          // shared default strategy is used unchanged.
          val flashStrategy: FlashStrategy
          if (cameraQuirks.quirks().contains(UseTorchAsFlashQuirk::class.java)) {
            val torchFlash = TorchAsFlashStrategy()
            flashStrategy = torchFlash
            torchFlash.quirks = cameraQuirks
            torchFlash.devices = cameraDevices
            torchFlash.zoomCalculator = zoomCalculator
            // The lazy state wraps a DeferredInit that refers back to this same strategy, and it
            // is assigned only after the three fields above are set.
            torchFlash.lazyState = LazyValues.lazyOf(DeferredInit(flashStrategy, 6))
          } else {
            flashStrategy = CompatDefaults.DEFAULT_FLASH
          }

          val properties = cameraComponent.propertiesProvider.get() as CameraProperties
          val useCaseProvider = useCaseComponent.useCaseProvider
          val graphContext = useCaseComponent.graphContextProvider.get() as UseCaseGraphContext
          CaptureRequestControl(
            requestProcessor,
            flashControl,
            state3A,
            focusControl,
            threads,
            exposureControl,
            flashStrategy,
            properties,
            useCaseProvider,
            graphContext
          )
        }

        7 -> RequestProcessor(
          cameraComponent.propertiesProvider.get() as CameraProperties,
          useCaseComponent.graphContextProvider.get() as UseCaseGraphContext,
          cameraComponent.requestListenerProvider.get() as RequestListener,
          cameraComponent.threadsProvider.get() as CameraThreads,
          cameraComponent.cameraInfo()
        )

        8 -> {
          val graphContext = useCaseComponent.graphContextProvider.get() as UseCaseGraphContext
          val cameraInfo: CameraInfoAdapter = cameraComponent.cameraInfo()
          StillCaptureControl(graphContext, cameraInfo)
        }

        9 -> TorchCorrectionPipeline(
          cameraComponent.propertiesProvider.get() as CameraProperties,
          useCaseComponent.capturePipelineImplProvider,
          cameraComponent.threadsProvider.get() as CameraThreads,
          cameraComponent.state3AProvider.get() as State3A
        )

        10 -> {
          val threads = cameraComponent.threadsProvider.get() as CameraThreads
          val outputConfig = component.config.outputConfig as OutputConfig
          ProvisionChecks.checkNotNull(outputConfig)
          val cameraQuirks = cameraComponent.quirksProvider.get() as CameraQuirks
          val quirkSet: QuirkSet = cameraQuirks.quirks()
          // Any one of the three surface-related quirks switches to SurfacePolicyVariant(2); only
          // a camera with none of them keeps the default policy.
          val surfacePolicy: SurfacePolicy = if (!quirkSet.contains(ConfigureSurfaceToSecondarySessionFailQuirk::class.java)
            && !quirkSet.contains(PreviewOrientationIncorrectQuirk::class.java)
            && !quirkSet.contains(TextureViewIsClosedQuirk::class.java)
          ) CompatDefaults.DEFAULT_SURFACE_POLICY else SurfacePolicyVariant(2)
          val surfaceTracker = useCaseComponent.surfaceTrackerProvider.get() as SurfaceTracker
          SurfaceControl(threads, outputConfig, surfacePolicy, surfaceTracker)
        }

        11 -> useCaseComponent.module.useCaseRegistry

        else -> throw AssertionError(this.count)
      }
    }

    else -> {
      // Reads first as the mime type, count as the profile and third as the AudioSettings,
      // matching the constructor that sets kind 14; the warning is logged on every call.
      com.bumptech.glide.d_2.H("AudioEncCfgDefaultRslvr", "Using fallback AUDIO bitrate")
      val audioSettings = this.third as AudioSettings
      val channelCount = audioSettings.channelCount
      val sampleRate = audioSettings.sampleRate
      // BitrateMath derives the bitrate from the fixed values 156000, 2 and 48000 together with
      // the actual channel count and sample rate, so the result follows the configured audio.
      val bitrate = BitrateMath.scaleBitrate(156000, channelCount, 2, sampleRate, 48000)
      val builder = AudioEncoderConfigBuilder(9)
      // The -1 profile is overwritten by count below; a null mime type stops the build with a
      // NullPointerException before any other builder field is set.
      builder.profile = -1
      val mimeType = this.first as String?
      if (mimeType == null) {
        throw NullPointerException("Null mimeType")
      }
      builder.mimeType = mimeType
      builder.profile = this.count
      builder.inputTimebase = TimeBase.UPTIME
      builder.channelCount = channelCount
      builder.sourceFormat = audioSettings.sourceFormat
      builder.sampleRate = sampleRate
      builder.bitrate = bitrate
      val config = builder.build()
      config
    }
  }

  /**
   * Used with the kind 17 constructor: launches a coroutine in the stored scope whose
   * CompleterBlock receives the completer plus the request control, count and capture settings,
   * and the launcher's return value becomes the object returned to CallbackToFutureAdapter.
   */
  override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
    return CoroutineLauncher.launch(
      this.first as CoroutineScope,
      null,
      null,
      CompleterBlock(completer, null, this.second as RequestControl?, this.count, this.third as CaptureSettings?),
      3
    )
  }

  /**
   * Sends data under flow control on a kind 10 holder; the usable window is the smaller of the
   * stream's own window and the connection window held in third of the stream's controller.
   */
  fun data(outFinished: Boolean, stream: StreamState, source: DataBuffer, flush: Boolean) {
    Preconditions.checkNotNull(source, "source")
    val window = Math.min(stream.window, (stream.controller.third as StreamState).window)
    val pending = stream.pendingBuffer
    val hasPending = pending.size > 0L
    val size = source.size.toInt()
    // Writes straight through only when nothing is queued and everything fits; if bytes are
    // already queued, new data must go behind them to keep the order.
    if (!hasPending && window >= size) {
      stream.write(size, source, outFinished)
    } else {
      // With no backlog but too small a window, for example window 100 for 300 bytes, the first
      // 100 bytes go out now without end-of-stream; source.size is then read again, so only what
      // remains is queued.
      if (!hasPending && window > 0) {
        stream.write(window, source, false)
      }
      pending.write(source, source.size.toInt())
      // The end-of-stream flag stays on the stream so it can be sent once the queued bytes drain,
      // and an earlier true is never cleared.
      stream.pendingEndStream = outFinished or stream.pendingEndStream
    }
    // Flush failures are rethrown unchecked, so callers see the IOException only as the cause of a
    // RuntimeException.
    if (flush) {
      try {
        (this.second as FrameWriter).flush()
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }

  /**
   * The deque takes new items at the front, so the last element is the oldest; removeLast throws
   * NoSuchElementException when the deque is empty.
   */
  fun removeOldest(): Any? {
    synchronized(this.second as Any) {
      @Suppress("UNCHECKED_CAST")
      return (this.first as ArrayDeque<Any?>).removeLast()
    }
  }

  @Throws(Exception::class)
  fun enqueue(item: Any?) {
    // The capacity check and the insertion run under one lock, so concurrent callers cannot exceed
    // count; count must be at least 1, since with 0 the first call would remove from an empty
    // deque.
    val evicted: Any? = synchronized(this.second as Any) {
      @Suppress("UNCHECKED_CAST")
      val deque = this.first as ArrayDeque<Any?>
      // Example: with capacity 2 holding [b, a], enqueuing c removes a and leaves [c, b];
      // removeOldest re-enters the same monitor, which is allowed.
      val oldest = if (deque.size >= this.count) removeOldest() else null
      deque.addFirst(item)
      oldest
    }
    // Closing happens outside the lock, and only when a discard callback was given; the evicted
    // item must then be a CapturedImage.
    if ((this.third as ImageDiscardCallback?) != null && evicted != null) {
      val closeable: AutoCloseable = evicted as CapturedImage
      closeable.close()
    }
  }

  @Throws(AuthorizationException::class)
  fun authorizationHeader(credentials: Credentials, uri: Uri, method: Int): String {
    val opaque = this.third as String
    val realm = this.first as String
    val nonce = this.second as String
    val scheme = this.count
    if (scheme != 1) {
      if (scheme != 2) {
        val unsupported = UnsupportedOperationException()
        throw AuthorizationException(null, unsupported, false, 4)
      }
      try {
        val instance = MessageDigest.getInstance("MD5")
        val methodName = MethodNames.nameOf(method)
        val userRealmPassword = (credentials.username as String) + ":" + realm + ":" + (credentials.password as String)
        val charset: Charset = CharsetHolder.CHARSET
        // The Digest response is the MD5 of three colon-joined parts: the hex hash of
        // user:realm:password, the nonce, and the hex hash of method-name:uri.
        val response = Util.toHexString(
          instance.digest(
            (Util.toHexString(instance.digest(userRealmPassword.toByteArray(charset))) + ":" + nonce + ":"
                + Util.toHexString(instance.digest((methodName + ":" + uri).toByteArray(charset)))).toByteArray(charset)
          )
        )
        // The opaque value is echoed back only when it is non-empty; otherwise the header ends
        // after response.
        if (opaque.isEmpty()) {
          return String.format(
            Locale.US,
            "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
            credentials.username as String, realm, nonce, uri, response
          )
        }
        return String.format(
          Locale.US,
          "Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\", opaque=\"%s\"",
          credentials.username as String, realm, nonce, uri, response, opaque
        )
      } catch (e: NoSuchAlgorithmException) {
        throw AuthorizationException(null, e, false, 4)
      }
    }
    // Basic encodes username:password in Base64 with flag 0, the default encoding, and prefixes
    // the result with the scheme name.
    val encoded = Base64.encodeToString(
      ((credentials.username as String) + ":" + (credentials.password as String)).toByteArray(CharsetHolder.CHARSET),
      0
    )
    val defaultText = Util.defaultText
    val locale = Locale.US
    return Strings.concat("Basic ", encoded)
  }

  /**
   * Maps count to a size: 2 gives 2048, 3 gives 512, and every other value gives 0.
   */
  fun sizeForMode(): Int {
    val mode = this.count
    if (mode != 2) {
      if (mode != 3) {
        return 0
      }
      return 512
    }
    return 2048
  }

  /**
   * Takes the same lock as enqueue, so the answer reflects a completed insertion or removal.
   */
  fun isEmpty(): Boolean {
    synchronized(this.second as Any) {
      return (this.first as ArrayDeque<*>).isEmpty()
    }
  }

  /**
   * Reference-counted shutdown guarded by the lock in first; each release must match an earlier
   * increment of count, since a release at zero fails the state check.
   */
  fun release() {
    synchronized(this.first as Any) {
      Preconditions.checkState(this.count > 0)
      // Only the release that brings count to zero quits the handler thread and clears both slots;
      // if the thread is already null, nothing is cleared.
      if (--this.count == 0) {
        val thread = this.third as HandlerThread?
        if (thread != null) {
          thread.quit()
          this.third = null
          this.second = null
        }
      }
    }
  }

  /**
   * A null stream means a connection-level update: the connection window in third grows, and
   * writeStreams lets all streams compete for it.
   */
  fun windowUpdate(stream: StreamState?, delta: Int) {
    if (stream == null) {
      (this.third as StreamState).incrementWindow(delta)
      writeStreams()
      return
    }
    stream.incrementWindow(delta)
    val status = WriteStatus()
    // For a single stream, only that stream is written, up to the smaller of its new window and
    // the connection window; the writer is flushed only if at least one frame went out.
    stream.writeBytes(Math.min(stream.window, (stream.controller.third as StreamState).window), status)
    if (status.writeCount > 0) {
      try {
        (this.second as FrameWriter).flush()
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }

  /**
   * Hands out the connection window in rounds to streams with pending data, then writes each
   * stream's total allocation in one pass.
   */
  fun writeStreams() {
    val transport = this.first as Transport
    val streams = transport.activeStreams()
    // asList() is backed by the array, so the shuffle reorders the streams themselves
    Collections.shuffle(streams.asList())
    var connectionWindow = (this.third as StreamState).window
    var length = streams.size
    // Share the connection window evenly among streams that still have pending data
    while (length > 0 && connectionWindow > 0) {
      // Each round gives every remaining stream at most the ceiling of the window divided by the
      // stream count; with window 10 and 3 streams the share is 4, so the streams can get 4, 4 and
      // the last 2.
      val share = Math.ceil((connectionWindow.toFloat() / length).toDouble()).toInt()
      var next = 0
      var index = 0
      while (index < length && connectionWindow > 0) {
        val stream = streams[index]
        val streamWindow = stream.window
        val buffer = stream.pendingBuffer
        // A stream's need is its pending bytes capped by its own window, minus what earlier rounds
        // already allocated; a need of zero or less gets nothing, and the connection window is
        // never overdrawn.
        val allocation = Math.min(
          connectionWindow,
          Math.min(Math.max(0, Math.min(streamWindow, buffer.size.toInt())) - stream.allocatedBytes, share)
        )
        if (allocation > 0) {
          stream.allocatedBytes += allocation
          connectionWindow -= allocation
        }
        // Streams that still need more are compacted to the front of the array, so the next round
        // sees only them; the loop stops when none remain or the connection window reaches zero.
        if (Math.max(0, Math.min(stream.window, buffer.size.toInt())) - stream.allocatedBytes > 0) {
          streams[next] = stream
          next++
        }
        index++
      }
      length = next
    }
    val status = WriteStatus()
    // activeStreams is called again here, and each allocation is reset to 0 after writing so the
    // next pass starts fresh.
    for (stream in transport.activeStreams()) {
      stream.writeBytes(stream.allocatedBytes, status)
      stream.allocatedBytes = 0
    }
    if (status.writeCount > 0) {
      try {
        (this.second as FrameWriter).flush()
      } catch (e: IOException) {
        throw RuntimeException(e)
      }
    }
  }

  /**
   * Failure path on a kind 5 holder: a TimeoutException and any other error both log code 28 with
   * the same outcome, but with different reasons and messages; in both cases the fallback Runnable
   * in second runs afterwards.
   */
  override fun zza(throwable: Throwable) {
    val billingClient = this.third as TestingBillingClient
    if (throwable is TimeoutException) {
      val reason: zzie = zzie.BILLING_OVERRIDE_SERVICE_CALL_TIMEOUT
      billingClient.logOutcome(28, BillingOutcomes.BILLING_OVERRIDE_ERROR, reason)
      zzc.zzo("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", throwable)
    } else {
      val reason: zzie = zzie.BILLING_OVERRIDE_SERVICE_CALL_EXCEPTION
      billingClient.logOutcome(28, BillingOutcomes.BILLING_OVERRIDE_ERROR, reason)
      zzc.zzo("BillingClientTesting", "An error occurred while retrieving billing override.", throwable)
    }

    val runnable: Runnable = this.second as Runnable
    runnable.run()
  }

  /**
   * Success path: a positive value becomes a billing outcome that is logged with the code in count
   * and passed to the consumer in first, and the fallback is skipped; zero or a negative value
   * runs the fallback Runnable instead.
   */
  override fun zzb(obj: Any?) {
    val num = obj as Int
    val billingClient = this.third as TestingBillingClient?
    if (num > 0) {
      val i = this.count

      val outcome = BillingOutcomes.of(num, "Billing override value was set by a license tester.")

      val f = zzie.LICENSE_TESTER_BILLING_OVERRIDE
      // If no client was stored, this assertion throws a NullPointerException before the consumer
      // is called.
      billingClient!!.logOutcome(i, outcome, f)

      (this.first as ResultConsumer).accept(outcome)
      return
    }
    val runnable: Runnable = this.second as Runnable
    runnable.run()
  }

  constructor(count: Int, str: String?, list: ArrayList<*>?, list2: ArrayList<*>?) {
    this.kind = 4
    this.count = count
    this.third = str
    this.first = list
    this.second = list2
  }

  constructor(first: Any?, second: Any?, third: Any?, count: Int, kind: Int) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
    this.count = count
  }

  constructor(scope: UseCaseScope?, requestControl: RequestControl?, count: Int, settings: CaptureSettings?) {
    this.kind = 17
    this.first = scope
    this.second = requestControl
    this.count = count
    this.third = settings
  }

  constructor(first: String, count: Int, second: AudioSpec, third: AudioSettings) {
    this.kind = 14

    this.first = first
    this.count = count
    this.second = second
    this.third = third
  }

  constructor(reserved: Int, first: String?, count: Int, list: ArrayList<*>?, bytes: ByteArray?) {
    this.kind = 7
    this.first = first
    this.count = count
    // A null list becomes the shared empty list, and a non-null one is wrapped read-only, so
    // writes through this holder are rejected while later changes to the caller's list still show
    // through.
    this.second = if (list == null) Collections.EMPTY_LIST else Collections.unmodifiableList(list)
    this.third = bytes
  }

  constructor(transport: Transport?, frameWriter: FrameWriter?) {
    this.kind = 10
    this.first = transport
    this.second = frameWriter
    // The count and the connection StreamState in third both start at 65535, the initial
    // flow-control window, and that state is given this holder as its controller.
    this.count = 65535

    this.third = StreamState(this, 0, 65535, null)
  }

  constructor(billingClient: TestingBillingClient?, count: Int, consumer: ResultConsumer?, runnable: Runnable?) {
    this.kind = 5
    this.count = count
    this.first = consumer
    this.second = runnable
    this.third = billingClient
  }

  constructor(entry: RawEntry) {
    this.kind = 15
    this.first = entry.first
    this.count = entry.count
    this.second = entry.second
    this.third = entry.third
  }

  constructor(count: Int, strategy: OverflowStrategy?, context: CoroutineContext?, flow: Flow<*>?) {
    this.kind = 9
    this.first = flow
    this.count = count
    this.second = strategy
    this.third = context
  }

  constructor() {
    this.kind = 6
    this.first = Object()
    this.second = null
    this.third = null
    this.count = 0
  }

  constructor(context: Context) {
    this.kind = 8
    // Keeps the application context rather than the context that was passed in.
    this.first = context.applicationContext
    this.second = CodecAdapterFactory()
    this.count = -2000
    this.third = CodecSelector.DEFAULT
  }

  constructor(count: Int, str: String?, str2: String?, str3: String?) {
    this.kind = 11
    this.count = count
    this.first = str
    this.second = str2
    this.third = str3
  }

  /**
   * Kind 2 builds three parallel arrays of the given size (heap entries in first, ints in second
   * and third) and leaves count at 0; every other kind gets nine SparseIntArray slots, an empty
   * list, a FrameMetricsListener bound to this holder, and count set to size.
   */
  constructor(size: Int, kind: Int) {
    this.kind = kind
    when (kind) {
      2 -> {
        this.third = IntArray(size)
        this.second = IntArray(size)
        this.first = arrayOfNulls<HeapEntry>(size)
        return
      }

      else -> {
        this.first = arrayOfNulls<SparseIntArray>(9)
        this.second = ArrayList<Any?>()
        this.third = FrameMetricsListener(this)
        this.count = size
        return
      }
    }
  }

  /**
   * Only kind 2 has a custom form: it prints the first count entries of the int array in second,
   * for example "{3, 7}" for count 2, and "{}" while count is still 0.
   */
  override fun toString(): String {
    if (this.kind != 2) return super.toString()

    val sb = StringBuilder("{")

    for (i in 0 until this.count) {
      if (i != 0) {
        sb.append(", ")
      }
      sb.append((this.second as IntArray)[i])
    }

    sb.append('}')
    return sb.toString()
  }

  companion object {
    @JvmField
    var handlerThread: HandlerThread? = null

    @JvmField
    var handler: Handler? = null

    // Counts the value, rounded to whole millions, into its bucket
    @JvmStatic
    fun incrementBucket(sparseIntArray: SparseIntArray?, value: Long) {
      if (sparseIntArray != null) {
        // Adding 500000 before dividing rounds to the nearest million, so 16600000 lands in bucket
        // 17 and 16400000 in bucket 16; a negative value is dropped after its key is computed, and
        // a null array is ignored.
        val v = ((value + 500_000L) / 1_000_000L).toInt()

        if (value >= 0) {
          // SparseIntArray.get returns 0 for a missing key, so the first hit on a bucket stores 1.
          val current = sparseIntArray.get(v)
          val nextVal = current + 1
          sparseIntArray.put(v, nextVal)
        }
      }
    }

    @JvmStatic
    fun fromState(state: StateSnapshot): TaggedHolder {
      val holder = TaggedHolder(13, 0.toByte())

      holder.first = state.first
      holder.second = state.second
      holder.third = state.third
      holder.count = state.count

      return holder
    }
  }
}
