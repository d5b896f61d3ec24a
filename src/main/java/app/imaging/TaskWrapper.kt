/*
 * Adapts one object to many unrelated callback and helper interfaces. The constructor sets the
 * integer kind and stores the object that kind works on in target, and each method casts target to
 * the type it expects. The kinds cover image asset loading, camera capture packet conversion and
 * feature group resolution, frame processor events, MediaCodec buffer queueing, MP4-embedded
 * WebVTT cue parsing, class loading and supertype lookup, and counting down a latch. Results from
 * a call are sent to target, to a listener it holds, or to a task posted on its executor. The
 * companion object holds helpers that need no instance.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.util.Size
import android.util.SparseArray
import android.view.View
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.work.impl.WorkDatabase
import coil.compose.AsyncImagePainter
import coil.compose.AsyncImagePainter.State.Loading
import com.google.common.util.concurrent.FutureCallback
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.CountDownLatch
import audio.AudioRenderer
import audio.EventTask
import binary.ReflectClassReader
import cache.OrderedMap
import camera.CaptureHandle
import camera.ImageAnalysis
import camera.ImageCapture
import camera.ImageCaptureException
import camera.ImageProxy
import camera.Preview
import usecase.UseCase
import cameraerror.CameraAccessError
import camerainfo.CameraInfoInternal
import camerainternal.Quirks
import capture.CaptureSequence
import preconditions.Preconditions
import classes.ClassLoading
import classfinder.FoundClass
import codec.BufferEnqueuer
import collect.CollectionFactory
import controller.UpdateController
import declarations.ClassDescriptor
import decoder.CryptoInfo
import descriptors.ClassResolver
import di.Factory
import dispatch.CallbackTask
import effect.FrameProcessorHost
import effect.FrameReadyTask
import effect.RateChangeTask
import effect.SizeChangeTask
import encode.EncodeException
import errors.UnexpectedBranchException
import exif.Exif
import exifio.ExifReader
import feature.Feature
import features.ModeFeature
import fonts.TypefaceCallback
import graph.Neighbors
import groups.FeatureGroup
import app.dispatch5.UseCaseType
import images.DrawableTarget
import jobs.ErrorTask
import loaders.LoadTask
import loading.LoadCallback
import loading.LoadResult
import media.ColorInfo
import media.Format
import media.FormatBuilder
import media.FrameProcessingException
import media.FrameProcessorListener
import media.MimeTypeUtil
import mediautil.ByteReader
import mediautil.Logger
import mediautil.ResultConsumer
import metadata.MetadataVersion
import names.ClassId
import ops.Operation
import permissions.PermissionCallback
import processing.Packet
import processing.PendingTask
import quirk.JpegMetadataCorrector
import request.ProcessRequest
import resolution.ResolveResult
import resolution.Supported
import resolution.Unsupported
import resolution.UseCaseRequirement
import sequence.SequenceTracker
import session.SessionSpec
import subtitle.OutputOptions
import subtitle.SubtitleParser
import subtitle.TimedCues
import support.GroupSupport
import text.Cue
import text.CueBuilder
import transform.ExportError
import transform.ImageAssetLoader
import updates.UpdateListener
import usecase.UseCases
import webvtt.CueSettingsBuilder
import webvtt.WebvttParsing

// Multi-purpose callback; [kind] selects the behaviour and [target] holds the object it works on.
class TaskWrapper : TypefaceCallback ,Factory, FrameProcessorListener, DrawableTarget, PermissionCallback, Neighbors, SubtitleParser, LoadCallback, BufferEnqueuer,FutureCallback<Any?>,UpdateListener {
    /**
     * Set by a constructor or, once, by setDelegate. It is not type-checked against kind, so a
     * method called on an instance whose target has another type throws ClassCastException at its
     * cast.
     */
    @JvmField
    var target: Any? = null
    /**
     * Fixed at construction. onSuccess and onFailure branch on it, and the no-argument-target
     * constructor uses it to pick a default target.
     */
    @JvmField
    val kind: Int
    /**
     * The Boolean is not read and target stays null, so this form suits a Factory wrapper that
     * setDelegate fills in later.
     */
    constructor(tag: Int, s: Boolean) {
        this.kind = tag

    }
    constructor(drawInfo: Any?, bitmapDisplay: Int) {
        this.kind = bitmapDisplay
        this.target = drawInfo
    }

    /**
     * Stores the view's overlay rather than the view itself.
     */
    constructor(view: View) {
        this.kind = 1
        this.target = view.overlay
    }

    constructor(loader: ClassLoader) {
        this.kind = 25
        this.target = loader
    }

    constructor(database: WorkDatabase) {
        this.kind = 15
        this.target = database
    }

    /**
     * Wraps the quirks so that convertPlanarImage can read the JPEG metadata quirk through the
     * corrector.
     */
    constructor(quirks: Quirks) {
        this.kind = 18
        this.target = JpegMetadataCorrector(quirks)
    }

    constructor(cameraInfo: CameraInfoInternal) {
        this.kind = 16
        this.target = cameraInfo
    }

    /**
     * Chooses the default target from kind. For example, 17 gives the ByteReader that parse
     * reuses, and 24 gives a SparseArray. Any kind without its own case, including the kinds other
     * constructors use, gets an empty HashSet.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            17 -> ByteReader()
            20 -> CollectionFactory.newInstance()
            23 -> OrderedMap(5, 1.0f, false)
            24 -> SparseArray<Any?>()
            else -> HashSet<Any?>()
        }
    }

    /**
     * Kind 7 ignores the result and kind 8 runs the pending task. Every other kind treats target
     * as an ImageAssetLoader and result as the decoded Bitmap.
     */
    override fun onSuccess(result: Any?) {
       when(kind){
           7->{}
           8->{
               (target as PendingTask).run()
           }
           else->{
               // A non-Bitmap result throws ClassCastException here, before progress is set or the
               // listener is told anything.
               val bitmap = result as Bitmap
               (target as ImageAssetLoader).progress = 50
               val formatBuilder = FormatBuilder()
               formatBuilder.sampleMimeType = MimeTypeUtil.normalize("image/raw")
               formatBuilder.width = bitmap.width
               formatBuilder.height = bitmap.height
               formatBuilder.colorInfo = ColorInfo.IMAGE_DEFAULT
               val inputFormat = Format(formatBuilder)
               // The output format starts equal to the input format and only changes its MIME type
               // when all three gainmap conditions hold. The listener always receives the
               // unchanged input format.
               var outputFormat = inputFormat
               // hasGainmap is only called on API 34 or later because the short-circuit stops the
               // check first on older devices.
               if((target as ImageAssetLoader).keepGainmap && Build.VERSION.SDK_INT >= 34 && bitmap.hasGainmap()){
                   val gainmapBuilder = inputFormat.buildUpon()
                   gainmapBuilder.sampleMimeType = MimeTypeUtil.normalize("image/jpeg_r")
                   outputFormat = Format(gainmapBuilder)
               }
               // A RuntimeException from either the format report or the submit is reported
               // through the listener with code 1000 and is not rethrown.
               try {
                   (target as ImageAssetLoader).listener.onTrackFormat(2, inputFormat)
                   (target as ImageAssetLoader).executor.submit(LoadTask(this,bitmap,outputFormat,18))
               }catch (e: RuntimeException) {
                   (target as ImageAssetLoader).listener.onError(ExportError.fromCause(1000,e))
               }
           }
       }
    }

    override fun onSuccess(drawable: Drawable) {
    }

    /**
     * The kinds are handled differently from onSuccess: kind 8 does nothing here, and kind 7
     * closes the capture handle. Every other kind reports the throwable through the asset loader's
     * listener with code 2000.
     */
    override fun onFailure(e: Throwable) {
        when(kind){
            8->{}
            7->{
                (target as CaptureHandle).close()
            }
            else->{
                (target as ImageAssetLoader).listener.onError(ExportError.fromCause(2000,e))
            }
        }
    }

    /**
     * Copies plane 0 of the image into a byte array and builds a Packet with the caller's format
     * and the source packet's metadata. The bytes are trimmed only when the corrector holds the
     * metadata quirk.
     */
    fun convertPlanarImage(processRequest: ProcessRequest, format: Int): Packet {
        val packet = processRequest.packet
        val corrector = target as JpegMetadataCorrector
        val image = packet.data as ImageProxy
        val quirks = corrector.quirk as IncorrectJpegMetadataQuirk?
        var bytes: ByteArray

        // With the quirk present, the code tries to find where the real JPEG data begins.
        if(quirks != null) {
            val yBuffer = image.planes[0].buffer
            val capacity = yBuffer.capacity()
            bytes = ByteArray(capacity)
            yBuffer.rewind()
            yBuffer[bytes]
            var headerIndex = -1
            var hasStartOfScan = false
            // Walk the JPEG segments after the leading marker, looking for start of scan (FF DA)
            var currentByteIndex = 2
            // Each step needs four bytes: an FF marker, a type byte and a two-byte length. The
            // walk stops at the first position that is not FF.
            while (currentByteIndex + 4 <= capacity && bytes[currentByteIndex] == 0xFF.toByte()) {
                if (bytes[currentByteIndex + 1] == 0xDA.toByte()) {
                    hasStartOfScan = true
                    break
                }
                // Reads a big-endian length that counts its own two bytes, so adding 2 also skips
                // the marker. For example, FF E1 00 10 at index 2 gives a length of 16, and the
                // next index is 2 + 16 + 2 = 20.
                val segmentLength = ((bytes[currentByteIndex + 2].toInt() and 0xFF) shl 8) or
                        (bytes[currentByteIndex + 3].toInt() and 0xFF)
                currentByteIndex += segmentLength + 2
            }
            // When start of scan is reached, headerIndex 0 keeps the whole buffer from its
            // beginning.
            if (hasStartOfScan) {
                headerIndex = 0
            } else {
                // No parsable start of scan: fall back to the first start of image marker (FF D8)
                var searchIndex = 2
                while (searchIndex + 1 <= capacity) {
                    if (bytes[searchIndex] == 0xFF.toByte() &&
                        bytes[searchIndex + 1] == 0xD8.toByte()
                    ) {
                        headerIndex = searchIndex
                        break
                    }
                    searchIndex++
                }
            }
            if (headerIndex != -1) {
                // Drops the bytes before the found marker and copies up to the buffer's limit, not
                // its capacity. When no marker is found, headerIndex stays -1 and the full copy is
                // kept.
                bytes = Arrays.copyOfRange(bytes, headerIndex, yBuffer.limit())
            }
        } else {
            // Without the quirk, the whole buffer capacity is copied unchanged.
            val yBuffer = image.planes[0].buffer
            bytes = ByteArray(yBuffer.capacity())
            yBuffer.rewind()
            yBuffer[bytes]
        }
        // requireNonNull throws NullPointerException when the source packet has no Exif. Size,
        // crop, rotation, transform and capture result are passed through unchanged.
        return Packet(
            bytes,
            Objects.requireNonNull(
                packet.exif
            ),
            format,
            packet.size,
            packet.cropRect,
            packet.rotationDegrees,
            packet.sensorToBufferTransform,
            packet.cameraCaptureResult
        )
    }

    /**
     * The error is not handled on the calling thread; an ErrorTask carrying it is posted to the
     * host's executor.
     */
    override fun onProcessingError(exception: FrameProcessingException) {
        val host = target as FrameProcessorHost
        host.executor.execute(ErrorTask(25, host, exception))
    }

    override fun onRateChanged(rate: Float) {
        (target as FrameProcessorHost).executor.execute(RateChangeTask(this, rate, 0))
    }

    override fun queueSecureInputBuffer(index: Int, info: CryptoInfo, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, info.frameworkInfo, presentationTimeUs, flags)
    }

    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        @Suppress("WrongConstant")
        (target!! as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun waitUntilQueueingComplete() {

    }

    /**
     * The host's timestamp fields are updated on the calling thread before the FrameReadyTask is
     * queued. A posted task therefore already sees lastTimestamp and any zero-timestamp flag. The
     * flag is set but never cleared here.
     */
    override fun onOutputFrameAvailable(timestamp: Long, flag: Boolean) {
        if (timestamp == 0L) {
            (target as FrameProcessorHost).sawZeroTimestamp = true
        }
        (target as FrameProcessorHost).lastTimestamp = timestamp
        (target as FrameProcessorHost).executor.execute(FrameReadyTask(this, timestamp, flag,0))
    }

    override fun flush() {

    }

    /**
     * Treats target as the resolver and the element as a class descriptor, and returns its
     * resolved direct supertypes. A supertype is dropped when its declaration is not a
     * ClassDescriptor or when resolve returns null.
     */
    override fun getNeighbors(e: Any?): Iterable<*> {
        val receiver = target as ClassResolver
        val classDescriptor = e as ClassDescriptor
        return classDescriptor.typeConstructor().supertypes()
            .mapNotNull { supertype -> receiver.resolve(supertype.typeConstructor().declarationDescriptor()?.original() as? ClassDescriptor ?: return@mapNotNull null) }
    }

    /**
     * Fails with IllegalStateException until setDelegate has stored a Factory; after that it
     * forwards every call.
     */
    override fun get(): Any? {
        val delegate = target as Factory? ?: throw IllegalStateException()
        return delegate.get()
    }

    override fun onUpdate() {
        (target as UpdateController).channel.send(null,"update",null,null,0)
    }

    override fun onPermissionResult(deniedPermissions: List<Any>, grantedPermissions: List<Any>, needPermissions: List<Any>) {
    }

    override fun getMode(): Int {
        return 2
    }

    /**
     * Each completion lowers the latch count by one, so a thread waiting on it is released after
     * as many completions as the count it was built with.
     */
    override fun onComplete(operation: Operation, result: LoadResult) {
        (target as CountDownLatch).countDown()
    }

    override fun onPermissionsRequired(needPermissions: List<Any>) {
    }

    override fun onReady() {
        (target as FrameProcessorHost).handleReady()
    }

    /**
     * Reuses the ByteReader from target. It scans top-level boxes of an 8-byte header (size, then
     * type) plus payload, and turns each box of the matching type into one Cue. All cues are
     * emitted as a single TimedCues.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, outputOptions: OutputOptions, output: ResultConsumer) {
        val parsableByteArray = target as ByteReader
        // Sets the limit to offset + length so that bytesLeft only counts this sample, not the
        // rest of data.
        parsableByteArray.reset(data, length + offset)
        parsableByteArray.setPosition(offset)
        val cues: MutableList<Cue> = ArrayList()
        // Advance the parsableByteArray to skip over the top level boxes which are not of interest.
        // Each box starts with an 8-byte header: size, then type.
        while (parsableByteArray.bytesLeft() > 0) {
            Preconditions.checkState(
                (parsableByteArray.bytesLeft() >= 8), "Incomplete Mp4Webvtt Top Level box header found.")
            // The size includes the 8 header bytes. For example, boxSize 20 leaves 12 payload
            // bytes to parse or skip.
            val boxSize = parsableByteArray.readInt()
            val boxType = parsableByteArray.readInt()
            Preconditions.checkState(
                (boxSize >= 8 && boxSize - 8 <= parsableByteArray.bytesLeft()),
                "Invalid Mp4Webvtt Top Level box size found.")
            // Only boxes with this type code are parsed; boxes of any other type are skipped
            // whole.
            if (boxType == 1987343459) {
                cues.add(parseVttCueBox(parsableByteArray, boxSize - 8))
            } else {
                parsableByteArray.skipBytes(boxSize - 8)
            }
        }
        // The cue list may be empty when no box matched; it is still passed to the consumer.
        output.accept(TimedCues(cues, -9223372036854775807L, -9223372036854775807L))
    }

    /**
     * Reads child boxes until remainingBytesSize bytes of this cue box are used. Each child's size
     * counts its 8-byte header, and the size checks throw IllegalStateException on a truncated or
     * oversized child.
     */
    private fun parseVttCueBox(parsableByteArray: ByteReader, remainingBytesSize: Int): Cue {
        @Suppress("NAME_SHADOWING") var remainingBytesSize = remainingBytesSize
        var cueText: CharSequence? = null
        var cueBuilder: CueBuilder? = null
        while (remainingBytesSize > 0) {
            Preconditions.checkState((remainingBytesSize >= 8), "Incomplete vtt cue box header found.")
            val boxSize = parsableByteArray.readInt()
            val boxType = parsableByteArray.readInt()
            remainingBytesSize -= 8
            val payloadLength = boxSize - 8
            Preconditions.checkState(
                (boxSize >= 8 && payloadLength <= remainingBytesSize &&
                        payloadLength <= parsableByteArray.bytesLeft()),
                "Invalid vtt cue box size found.")
            // Decodes the payload as UTF-8 at the current position before skipping it, so the
            // reader ends right after the child box.
            val payload = String(
                parsableByteArray.data, parsableByteArray.position, payloadLength, StandardCharsets.UTF_8)
            parsableByteArray.skipBytes(payloadLength)
            remainingBytesSize -= payloadLength
            // A settings child replaces any earlier cueBuilder, so when a type repeats, the last
            // child of that type wins.
            if (boxType == 1937011815) {
                val settingsBuilder = CueSettingsBuilder()
                WebvttParsing.parseCueSettings(payload, settingsBuilder)
                cueBuilder = settingsBuilder.toCueBuilder()
            } else if (boxType == 1885436268) {
                cueText = WebvttParsing.parseCueText(
                    null, payload.trim(), Collections.EMPTY_LIST)
            }
        }
        // A cue box without a text child still yields a cue, with empty text.
        if (cueText == null) {
            cueText = ""
        }
        // With no settings child, a default settings builder is used so that every cue is built
        // the same way.
        val cue: Cue = if (cueBuilder != null) {
            cueBuilder.text = cueText
            cueBuilder.image = null
            cueBuilder.build()
        } else {
            val settings = CueSettingsBuilder()
            settings.text = cueText
            settings.toCueBuilder().build()
        }
        return cue
    }

    /**
     * Called when a load starts. target gets a Loading state wrapping the drawable passed through
     * j, or null when there is no placeholder drawable.
     */
    override fun onStart(drawable: Drawable?) {
        (target as AsyncImagePainter).k(Loading(if (drawable != null) (target as AsyncImagePainter).j(drawable) else null))
    }

    override fun onEnded() {
        (target as FrameProcessorHost).executor.execute( CallbackTask(this, 23) )
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        (target as FrameProcessorHost).executor.execute(SizeChangeTask(this, width, height, 0))
    }

    /**
     * relayout is only called when applyTypeface returns true.
     */
    override fun onTypefaceChanged(typeface: Typeface?) {
        if ((target as StyledTextView).applyTypeface(typeface)) {
            (target as StyledTextView).relayout(false)
        }
    }

    override fun onError(drawable: Drawable?) {

    }

    /**
     * Chooses the conversion from the packet format: YUV_420_888 goes to convertJpeg, and JPEG or
     * JPEG_R goes to convertPlanarImage. Any other format throws IllegalArgumentException.
     */
    @Throws(Exception::class)
    fun apply(input: Any?): Any {
        val request: ProcessRequest = input as ProcessRequest
        val packet = request.packet
        val result: Packet
        try {
            // The finally block closes the ImageProxy whether conversion succeeds or throws, so
            // the returned packet holds copied bytes and the image cannot be used after this call.
            result = when (packet.format) {
                ImageFormat.YUV_420_888 -> convertJpeg(request)
                ImageFormat.JPEG, ImageFormat.JPEG_R -> convertPlanarImage(request,packet.format)
                else -> throw IllegalArgumentException("Unexpected format: ${packet.format}")
            }
        }finally {
            (packet.data as ImageProxy).close()
        }
        return result
    }

    override fun setParameters(bundle: Bundle?) {
        (target as MediaCodec).setParameters(bundle)
    }

    override fun shutdown() {
    }

    override fun start() {
    }
    /**
     * Builds a binary class name by replacing dots in the relative name with dollars. For example,
     * package a.b with relative name Outer.Inner gives "a.b.Outer$Inner", and a root package gives
     * just "Outer$Inner". Returns null if the class cannot be loaded or read.
     */
    fun resolveClassMetadata(classId: ClassId, jvmMetadataVersion: MetadataVersion): FoundClass? {
        val relativeClassName = classId.relativeClassName().asString()
        val fqName = relativeClassName.replace('.', '$')
        val classReference = ClassLoading.tryLoadClass(
            if (!classId.packageFqName().isRoot()) "${classId.packageFqName()}.$fqName" else fqName,
            target as ClassLoader)
            ?: return null
        return ReflectClassReader.read(classReference)?.let { FoundClass(it) }
    }
    /**
     * Searches subsets of candidates depth-first, always trying to include a candidate before
     * excluding it, and returns the first supported group. For [A, B], the selections tried are
     * {A, B}, {A}, {B}, {}, so earlier candidates take priority. In the worst case there are 2^n
     * leaf checks.
     */
    fun resolveFeatureGroupByPriority(
        sessionSpec: SessionSpec,
        candidates: ArrayList<Feature>,
        index: Int,
        selected: List<Feature>
    ):ResolveResult{
        // At a leaf, the selected features are joined with the session's own features; because
        // this is a set, a duplicate instance counts once.
        if (index >= candidates.size) {
            @Suppress("UNCHECKED_CAST")
            val features = (sessionSpec.features as Set<Feature>) + selected
            com.bumptech.glide.d_2.H(
                "DefaultFeatureGroupResolver",
                "getFeatureListResolvedByPriority: features = $features, " +
                        "useCases = ${sessionSpec.useCases}"
            )
            // A group may hold at most one feature of each type
            val featureSizes = features.map { it.type() }
            // Any feature type that appears on two or more features rejects the group before the
            // camera is queried.
            for (resolvedFeatureSize in featureSizes.distinct()) {
                val sameSizeFeatures = features.filter { it.type() == resolvedFeatureSize }
                if (sameSizeFeatures.size <= 1) {
                    continue
                }
                return Unsupported.INSTANCE
            }
            // Every feature, and then the group as a whole, must be supported by the camera
            val cameraInfo = target as CameraInfoInternal
            // Built before the per-feature checks but only used by the group-level check that
            // follows them.
            val featureMap = FeatureGroup(features)
            for (feature in features) {
                if (!feature.isSupported(sessionSpec, cameraInfo)) {
                    com.bumptech.glide.d_2.H("CameraInfoInternal", "$feature is not supported.")
                    return Unsupported.INSTANCE
                }
            }
            // Either exception from the group check counts as unsupported. Debug logging happens
            // only when the level check allows it.
            try {
                GroupSupport.check(cameraInfo, sessionSpec, featureMap)
            } catch (e: IllegalArgumentException) {
                if (com.bumptech.glide.d_2.f0(3, "CameraInfoInternal")) {
                    Log.d("CameraInfoInternal",
                        "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                }
                return Unsupported.INSTANCE
            } catch (e: CameraAccessError) {
                if (com.bumptech.glide.d_2.f0(3, "CameraInfoInternal")) {
                    Log.d("CameraInfoInternal",
                        "CameraInfoInternal.isResolvedFeatureGroupSupported failed", e)
                }
                return Unsupported.INSTANCE
            }
            return Supported(FeatureGroup(features))
        }

        // index counts how many candidates have been decided, and selected holds those that were
        // included.
        val item = candidates[index]

        // Recursive call with feature included
        val featureGroupWithFeature = resolveFeatureGroupByPriority(
            sessionSpec, candidates,
            index + 1,
            selected + item
        )
        // Any non-Supported result falls through to the branch without this candidate.
        if (featureGroupWithFeature is Supported) {
            return featureGroupWithFeature
        }

        // Recursive call with feature excluded
        return resolveFeatureGroupByPriority(
            sessionSpec,
            candidates,
            index + 1, selected
        )
    }

    /**
     * Always logs the error. It is forwarded to listeners by posting an EventTask only when the
     * dispatcher has a handler; otherwise it is only logged.
     */
    fun onAudioSinkError(audioSinkError: java.lang.Exception?) {
        Logger.error("MediaCodecAudioRenderer", "Audio sink error", audioSinkError)
        val eventDispatcher = (target as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            handler.post(EventTask(eventDispatcher, audioSinkError, 8))
        }
    }

    /**
     * Only non-repeating sequences are removed from the tracker. The removal locks the pending
     * list itself, so it must use the same monitor as other code that changes that list.
     */
    fun removeCaptureSequence(captureSequence: CaptureSequence) {
        if (!captureSequence.repeating) {
            val tracker = target as SequenceTracker
            @Suppress("UNCHECKED_CAST")
            val pending = tracker.pendingSequences as ArrayList<Any?>
                synchronized(
                    pending
                ) { pending.remove(captureSequence) }
            }
    }

    private fun ignoreFailure(e: Throwable) {
    }

    companion object {
        /**
         * Produces a JPEG packet for the crop region. The output size and crop rect are the crop's
         * size at the origin. For example, crop (100, 50, 740, 530) gives size 640x480, rect (0,
         * 0, 640, 480), and the transform is shifted by (-100, -50).
         */
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun convertJpeg(processRequest: ProcessRequest): Packet {
            val packet = processRequest.packet
            val image = packet.data as ImageProxy
            val cropRect = packet.cropRect
            // Starts empty so that the variable is assigned; it is replaced by the helper's bytes
            // or the method throws.
            var jpegBytes = byteArrayOf()
            try {
                // An EncodeException from this call is rethrown as ImageCaptureException with code
                // 1 and keeps the cause.
                jpegBytes = com.bumptech.glide.d_2.x0(image, cropRect, processRequest.jpegQuality, packet.rotationDegrees)
            }catch (encodeError: EncodeException){
                throw ImageCaptureException(1, "Failed to encode the image to JPEG.", encodeError)
            }
            val exifData: Exif

            // Exif is read back from the bytes just produced. An IOException becomes
            // ImageCaptureException with code 0.
            try {
                val stream: InputStream = ByteArrayInputStream(jpegBytes)
                exifData = Exif(ExifReader(stream))
            } catch (e: IOException) {
                throw ImageCaptureException(
                    0,
                    "Failed to extract Exif from YUV-generated JPEG",
                    e
                )
            }
            // cropRect!! throws NullPointerException when the packet has no crop rect, after the
            // encoding and Exif work is already done.
            return Packet(
                jpegBytes,
                exifData,
                ImageFormat.JPEG,
                Size(
                    cropRect!!.width(),
                    cropRect.height()
                ),
                Rect(0, 0, cropRect.width(), cropRect.height()),
                packet.rotationDegrees,
                Matrix(packet.sensorToBufferTransform).apply {
                    // A copy of the source matrix is shifted, so the packet's original transform
                    // is not changed, and sensor coordinates now map into the cropped image.
                    postTranslate(
                        -cropRect.left.toFloat(),
                        -cropRect.top.toFloat()
                    )
                },
                packet.cameraCaptureResult
            )
        }

        /**
         * May be called only once per wrapper. A second call throws IllegalStateException, and the
         * first delegate stays in place.
         */
        @JvmStatic
        fun setDelegate(wrapper: TaskWrapper, delegate: Factory) {
            if ((wrapper.target as Factory?) != null) {
                throw IllegalStateException()
            }
            wrapper.target = delegate
        }

        /**
         * Returns labels for the transports of a network with internet capability, in a fixed
         * order (wifi, ethernet, vpn, mobile, bluetooth). The list is never empty. For example, a
         * VPN over cellular gives ["vpn", "mobile"].
         */
        @JvmStatic
        fun networkTypes(capabilities: NetworkCapabilities?): ArrayList<String> {
            val list = ArrayList<String>()
            // A null capabilities object or one without internet falls through and returns
            // ["none"].
            if (capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                ) {
                    list.add("wifi")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    list.add("ethernet")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    list.add("vpn")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    list.add("mobile")
                }
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    list.add("bluetooth")
                }
                // Covers an internet-capable network that matched none of the listed transports.
                if (list.isEmpty() && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    list.add("other")
                }
                if (list.isEmpty()) {
                    list.add("none")
                }
                return list
            }
            // Reached only when capabilities is null or has no internet capability.
            list.add("none")
            return list
        }

        // Names the use cases that the feature needs but that are missing, or returns null.
        @JvmStatic
        fun findMissingUseCase(feature: Feature, useCases: List<UseCase>): UseCaseRequirement? {
            // Each flag scans the list once. An empty list makes every flag false, so any feature
            // in a handled case reports its requirement.
            val hasImageCapture = useCases.any { it is ImageCapture }
            val hasPreviewOrVideo = useCases.any { it is Preview || UseCases.isVideoCapture(it) }
            val hasPreviewVideoOrAnalysis =
                useCases.any { it is Preview || it is ImageAnalysis || UseCases.isVideoCapture(it) }
            val hasVideoCapture = useCases.any { UseCases.isVideoCapture(it) }
            // Feature type ordinal 3 needs ImageCapture, ordinal 4 needs video, and ordinals 0 and
            // 1 accept one of the listed use cases. A mode feature (ordinal 2) depends on its mode
            // ordinal, and its other modes need nothing. An ordinal above 4 throws
            // UnexpectedBranchException.
            val missing: String? = when (feature.type().ordinal) {
                0 -> if (hasPreviewOrVideo) null
                else "${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE}"
                1 -> if (hasPreviewVideoOrAnalysis) null
                else "${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE} or ${UseCaseType.IMAGE_ANALYSIS}"
                2 -> when ((feature as ModeFeature).mode.ordinal) {
                    2 -> if (hasVideoCapture) null else UseCaseType.VIDEO_CAPTURE.toString()
                    3 -> if (hasPreviewVideoOrAnalysis) null
                    else "${UseCaseType.PREVIEW} or ${UseCaseType.VIDEO_CAPTURE} or ${UseCaseType.IMAGE_ANALYSIS}"
                    else -> null
                }
                3 -> if (hasImageCapture) null else UseCaseType.IMAGE_CAPTURE.toString()
                4 -> if (hasVideoCapture) null else UseCaseType.VIDEO_CAPTURE.toString()
                else -> throw UnexpectedBranchException(0)
            }
            if (missing != null) {
                return UseCaseRequirement(missing, feature)
            }
            return null
        }
    }

}
