/*
 * Runs one of many unrelated zero-argument actions, chosen by an integer code, against a single
 * untyped target object. DispatchedLambda holds only the target and the code; invoke() casts the
 * target to the type that code expects and returns that action's result. Most codes just forward
 * to one call on the target. A few carry their own full logic: image decoding with EXIF rotation
 * and sampling, GIF decoding, SVG rasterization, and mapping annotation arguments. Nothing is
 * shared between calls except the DataStore singleton and the layer scope that code 0 reads from
 * NodeCoordinator.
 */
package app.dispatch4

import adapters.SourceInputStream
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Movie
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Trace
import android.util.Log
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.P_2
import androidx.fragment.app.Fragment
import androidx.room.G_2
import arguments.JavaArrayArgument
import arguments.JavaEnumArgument
import binary.BinaryClass
import binding.LayoutBinding
import app.flutter.bridge.FlutterSuspendDispatch
import builtins.FqNames
import channels.ChannelClient
import coil.compose.AsyncImagePainter
import com.seldevel.debugger.ui.r_2
import com.google.accompanist.drawablepainter.DrawablePainter
import com.zoho.livechat.android.modules.conversations.ui.ConversationsViewModel
import concurrency.CoroutineLauncher
import concurrency.Disposable
import constants.EnumValue
import decode.BitmapDecoder
import decode.BitmapPaints
import decode.DecodeResult
import decode.ExceptionCatchingSource
import decode.ExifData
import decode.ExifInputStream
import decode.ExifSupport
import decode.GifFrameSource
import decode.ResourceMetadata
import decode.SourceDecoder
import dimension.Dimensions
import drawables.PainterCallback
import enums.EnumOrdinals
import errors.InvalidModeException
import exif.ExifReader
import flows.FlowOps
import flows.SharingModes
import gif.AnimatedMovieDrawable
import graphics.LayerScope
import input.InputConnectionOwner
import app.launcher.LauncherDragListener
import layout.OnPositionedDispatcher
import lists.ListUtils
import mapping.AnnotationArgumentMapper
import mapping.AnnotationParameterNames
import mapping.RetentionAnnotation
import mapping.TargetAnnotation
import app.chat3.MessageRepository
import naming.ClassId
import naming.Name
import navigation.NavGraphInflater
import packages.PackageScope
import parsing.Lengths
import refresh.RefreshTarget
import app.chatstate.FlowWrapper
import remote.RemoteStoreUpdate
import reporting.ReportLevelSettings
import resolve.ResolverComponents
import retention.RetentionKind
import scopes.MemberScope
import size.ImageSize
import storage.DataStore
import streams.Buffers
import svg.SvgDocument
import sync.SyncCoordinator
import sync.SyncStartAction
import updates.UpdateRequest
import app.messages.usecase.MessageUseCaseO
import util.UriUtils
import vector.Box
import vector.CaptureController
import vector.RendererState
import vector.Style
import vector.SvgRoot
import app.work.impl.SwitchLambda
import java.io.File
import java.util.Stack
import kotlin.jvm.internal.Lambda
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Closure whose behavior is picked by kind, which is fixed at construction. target must have the
 * type that kind's branch casts it to; otherwise invoke() fails with ClassCastException. Any kind
 * from 0 to 28 selects its own branch. Every other value, including negative ones, falls into the
 * final branch, which treats target as a LauncherDragListener.
 */
class DispatchedLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Returns Unit for the side-effect-only branches. Every other branch returns the value it
     * computed, typed as Any?, so callers must know what their kind produces.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The block is run on the scope held in NodeCoordinator.o0 instead of a fresh one.
                // The outline is then rebuilt from that scope's shape, size, layout direction and
                // density, so it reflects whatever the block changed.
                val f = target as (LayerScope) -> Unit
                val scope: LayerScope = NodeCoordinator.o0
                f.invoke(scope)
                scope.outline = scope.shape.createOutline(scope.size, scope.layoutDirection, scope.density)
                Unit
            }
            1 -> MessageUseCaseO((target as ConversationsViewModel).e1.value as MessageRepository)
            2 -> (target as ChannelClient).api.fetch()
            // Builds a text message that embeds the target's string form. Nothing is sent from
            // here.
            3 -> "Creating channel with payload: " + target
            4 -> "Updating remote data store for source " + (target as RemoteStoreUpdate).source
            5 -> {
                // A fresh K_2 counter is created on every invocation and passed only to the
                // SyncStartAction below. Each shared flow built here therefore gets its own.
                val ref = kotlin.jvm.internal.K_2(0)
                val t = target as SyncCoordinator
                // Combines the coordinator's updates and trigger into one wrapped flow and
                // attaches a start action bound to this coordinator. It then shares the result in
                // the coordinator's scope. Each invocation builds a new shared flow rather than
                // reusing one.
                FlowOps.share(
                    FlowOps.withStartAction(
                        FlowWrapper(t.updates, t.trigger, FlutterSuspendDispatch(3, 2, null), 1),
                        SyncStartAction(null, t, ref)
                    ),
                    t.scope,
                    SharingModes.of(2, 100L),
                    1
                )
            }
            6 -> (target as AsyncImagePainter).V.value
            7 -> PainterCallback(target as DrawablePainter, 0)
            8 -> {
                val settings = target as ReportLevelSettings
                // Yields one entry when migrationLevel is null and two when it is set. The second
                // entry is the migration description prefixed with "under-migration:".
                buildList {
                    add(settings.globalLevel.description)
                    val underMigration = settings.migrationLevel
                    if (underMigration != null) {
                        add("under-migration:" + underMigration.description)
                    }
                }.toTypedArray()
            }
            9 -> {
                val decoder = target as BitmapDecoder
                val options = BitmapFactory.Options()
                val requestOptions = decoder.options
                val imageSource = decoder.source
                // Wrapping the raw source lets read failures be picked up from
                // exceptionSource.exception after each pass. Each of the three checks below
                // rethrows such a failure before any result from that pass is used.
                val exceptionSource = ExceptionCatchingSource(imageSource.openSource())
                val buffered = Buffers.buffer(exceptionSource)
                // Read only the bounds and the MIME type first.
                options.inJustDecodeBounds = true
                // The bounds pass and the EXIF pass both read through peek() views. That leaves
                // buffered itself for the final pixel decode further down.
                BitmapFactory.decodeStream(SourceInputStream(buffered.peek(), 2), null, options)
                val boundsError = exceptionSource.exception as Exception?
                if (boundsError != null) throw boundsError
                // Must be reset before the real decode; otherwise BitmapFactory would again return
                // only bounds and no bitmap.
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                // Ordinal 0 never reads EXIF. Ordinal 1 reads it only when the detected MIME type
                // is in ExifSupport.mimeTypes. Ordinal 2 always reads it. Any other ordinal throws
                // InvalidModeException.
                val policy = EnumOrdinals.ordinal(decoder.exifPolicy)
                val exifData = when {
                    policy == 0 -> ExifData.NONE
                    policy == 1 && (mimeType == null || !ExifSupport.mimeTypes.contains(mimeType)) -> ExifData.NONE
                    policy == 1 || policy == 2 -> {
                        val exif = ExifReader(ExifInputStream(SourceInputStream(buffered.peek(), 2)))
                        val orientation = exif.getIntAttribute(1, "Orientation")
                        // Orientation values 2, 4, 5 and 7 are treated as flipped. The rotation
                        // angle comes separately from rotationDegrees().
                        val flipped = (orientation == 2) || (orientation == 7) || (orientation == 4) || (orientation == 5)
                        ExifData(flipped, exif.rotationDegrees())
                    }
                    else -> throw InvalidModeException(0)
                }
                val rotation = exifData.rotationDegrees
                val isFlipped = exifData.isFlipped
                val exifError = exceptionSource.exception as Exception?
                if (exifError != null) throw exifError
                options.inMutable = false
                val colorSpace = requestOptions.colorSpace
                val context = requestOptions.context
                val size = requestOptions.size
                if (colorSpace != null) {
                    options.inPreferredColorSpace = colorSpace
                }
                options.inPremultiplied = requestOptions.premultipliedAlpha
                var config = requestOptions.config
                // The flip or rotation is later drawn through a Canvas, so a null or HARDWARE
                // config is replaced by ARGB_8888 whenever that step will run.
                if ((isFlipped || rotation > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // RGB_565 is used only for JPEG sources, only when ARGB_8888 would otherwise be
                // requested, and only when the request allows it.
                if (requestOptions.allowRgb565 && config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg") {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source whose own config is RGBA_F16 keeps that config unless HARDWARE was
                // chosen. In every other case the config chosen above is used.
                options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else config
                val metadata = imageSource.metadata()
                // For resource images at original size, BitmapFactory's own density scaling is
                // used. It scales from the resource's density to the display density with no
                // sampling.
                if (metadata is ResourceMetadata && size == ImageSize.ORIGINAL) {
                    options.inSampleSize = 1
                    options.inScaled = true
                    options.inDensity = metadata.density
                    options.inTargetDensity = context.resources.displayMetrics.densityDpi
                } else {
                    val outWidth = options.outWidth
                    val outHeight = options.outHeight
                    if (outWidth > 0 && outHeight > 0) {
                        // For 90 and 270 degree rotations the stored width and height are swapped.
                        // A 4000x3000 image rotated 90 degrees is sized as 3000x4000, which is the
                        // shape it will have once displayed.
                        val srcWidth = if (rotation != 90 && rotation != 270) outWidth else outHeight
                        val srcHeight = if (rotation != 90 && rotation != 270) outHeight else outWidth
                        val scale = requestOptions.scale
                        val isOriginalSize = size == ImageSize.ORIGINAL
                        // At original size the target equals the source, which gives a sample size
                        // of 1 and a scale factor of 1.0.
                        val dstWidth = if (isOriginalSize) srcWidth else UriUtils.toPx(size.width, scale)
                        val dstHeight = if (isOriginalSize) srcHeight else UriUtils.toPx(size.height, scale)
                        // Power-of-two sample size, then density scaling for the remainder.
                        val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                        // In the 4000x3000 into 1000x1000 example, ordinal 0 takes the smaller
                        // sample, 2, and ordinal 1 takes the larger, 4.
                        var sampleSize = when (EnumOrdinals.ordinal(scale)) {
                            0 -> min(widthSample, heightSample)
                            1 -> max(widthSample, heightSample)
                            else -> throw InvalidModeException(0)
                        }
                        if (sampleSize < 1) sampleSize = 1
                        options.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // Measures how much the sampled image still has to be scaled. With sample
                        // 2 the sampled image is 2000x1500, so the width scale is 0.5 and the
                        // height scale is about 0.667.
                        val widthScale = dstWidth / (srcWidth / sample)
                        val heightScale = dstHeight / (srcHeight / sample)
                        // Ordinal 0 takes the larger scale, about 0.667 in the example. Ordinal 1,
                        // with sample 4, gets scales 1.0 and about 1.333, takes the smaller, 1.0,
                        // and leaves the image unscaled.
                        var scaleFactor = when (EnumOrdinals.ordinal(scale)) {
                            0 -> max(widthScale, heightScale)
                            1 -> min(widthScale, heightScale)
                            else -> throw InvalidModeException(0)
                        }
                        // When inexact sizes are allowed, upscaling is dropped and the sampled
                        // image is kept as it is.
                        if (requestOptions.allowInexactSize && scaleFactor > 1.0) {
                            scaleFactor = 1.0
                        }
                        val isUnscaled = scaleFactor == 1.0
                        options.inScaled = !isUnscaled
                        // BitmapFactory scales by inTargetDensity divided by inDensity. Pinning
                        // one side at Int.MAX_VALUE keeps the ratio as precise as possible. For a
                        // factor of 0.5, inDensity is Int.MAX_VALUE and inTargetDensity is about
                        // half of it.
                        if (!isUnscaled) {
                            if (scaleFactor > 1.0) {
                                options.inDensity = (Int.MAX_VALUE / scaleFactor).roundToInt()
                                options.inTargetDensity = Int.MAX_VALUE
                            } else {
                                options.inDensity = Int.MAX_VALUE
                                options.inTargetDensity = (Int.MAX_VALUE * scaleFactor).roundToInt()
                            }
                        }
                    } else {
                        // With unknown or non-positive bounds, no sampling or scaling is attempted
                        // and the image decodes at its stored size.
                        options.inSampleSize = 1
                        options.inScaled = false
                    }
                }
                // The final decode consumes buffered and closes it through use, even when decoding
                // throws.
                val decoded = buffered.use { BitmapFactory.decodeStream(SourceInputStream(it, 2), null, options) }
                val decodeError = exceptionSource.exception as Exception?
                if (decodeError != null) throw decodeError
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }
                var bitmap: Bitmap = decoded
                // The bitmap's density is set to the display density, so a drawable built from it
                // is not rescaled again on that display.
                bitmap.density = context.resources.displayMetrics.densityDpi
                // Apply the EXIF flip and rotation.
                if (isFlipped || rotation > 0) {
                    val matrix = Matrix()
                    // The flip and the rotation both pivot on the image center. Rotating a 400x300
                    // image by 90 degrees about (200, 150) maps its bounds to left 50, top -50.
                    val imgCenterX = bitmap.width / 2f
                    val imgCenterY = bitmap.height / 2f
                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, imgCenterX, imgCenterY)
                    }
                    if (rotation > 0) {
                        matrix.postRotate(rotation.toFloat(), imgCenterX, imgCenterY)
                    }
                    val imgRect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                    matrix.mapRect(imgRect)
                    val left = imgRect.left
                    // Shifts the mapped bounds back to the origin so the result lands fully inside
                    // the new bitmap. In the 400x300 example the shift is (-50, 50).
                    if (left != 0f || imgRect.top != 0f) {
                        matrix.postTranslate(-left, -imgRect.top)
                    }
                    // For 90 and 270 degree rotations the output bitmap takes the swapped
                    // dimensions. A null config on the decoded bitmap falls back to ARGB_8888.
                    val rotatedBitmap = if (rotation != 90 && rotation != 270) {
                        Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    } else {
                        Bitmap.createBitmap(bitmap.height, bitmap.width, bitmap.config ?: Bitmap.Config.ARGB_8888)
                    }
                    Canvas(rotatedBitmap).drawBitmap(bitmap, matrix, BitmapPaints.paint)
                    // The decoded bitmap is recycled once drawn. From here on, only rotatedBitmap
                    // is referenced.
                    bitmap.recycle()
                    bitmap = rotatedBitmap
                }
                val drawable = BitmapDrawable(context.resources, bitmap)
                // The result counts as sampled when either power-of-two sampling or density
                // scaling was applied.
                val isSampled = (options.inSampleSize > 1) || options.inScaled
                DecodeResult(drawable, isSampled)
            }
            10 -> {
                val decoder = target as SourceDecoder
                val source = decoder.source
                val u = decoder.options
                val buffered = Buffers.buffer(GifFrameSource(source.openSource()))
                val movie: Movie? = buffered.use { Movie.decodeStream(it.inputStream()) }
                // A stream that yields no Movie, or one with zero or negative width or height, is
                // rejected.
                if ((movie == null) || (movie.width() <= 0) || (movie.height() <= 0)) {
                    throw IllegalStateException("Failed to decode GIF.")
                }
                // RGB_565 is used only for opaque GIFs when the request allows it. Otherwise the
                // requested config is used with HARDWARE swapped for ARGB_8888, and a null request
                // passes through as null.
                val conf = if (movie.isOpaque && u.allowRgb565) {
                    Bitmap.Config.RGB_565
                } else {
                    val requested = u.config
                    if (requested == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else requested
                }
                val parameters = u.parameters
                val movie2 = AnimatedMovieDrawable(movie, conf, u.scale)
                if (parameters.map.get("coil#repeat_count") != null) {
                    throw ClassCastException()
                }
                // The drawable is set to repeat indefinitely.
                movie2.repeatCount = -1
                if (parameters.map.get("coil#animation_start_callback") != null) {
                    throw ClassCastException()
                }
                if (parameters.map.get("coil#animation_end_callback") != null) {
                    throw ClassCastException()
                }
                if (parameters.map.get("coil#animated_transformation") != null) {
                    throw ClassCastException()
                }
                movie2.animatedTransformation = null
                movie2.opacity = 1
                movie2.isTransformed = false
                movie2.invalidateSelf()
                // The GIF result is always reported as not sampled.
                DecodeResult(movie2, false)
            }
            11 -> {
                val decoder = target as SourceDecoder
                val source = decoder.source
                val u = decoder.options
                val svgSource = source.openSource()
                val document = svgSource.use { SvgDocument.fromStream(it.inputStream()) }
                val rootElem = document.root as SvgRoot?
                    ?: throw IllegalArgumentException("SVG document is empty")
                // The intrinsic size comes from the viewBox when one exists. Otherwise it comes
                // from the document's declared size.
                val box = rootElem.viewBox
                val boxRect = if (box == null) null
                else RectF(box.minX, box.minY, box.maxX(), box.maxY())
                val width: Float
                val height: Float
                if (boxRect != null) {
                    width = boxRect.width()
                    height = boxRect.height()
                } else {
                    if (document.root as SvgRoot? == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    width = document.documentSize().width
                    if (document.root as SvgRoot? == null) {
                        throw IllegalArgumentException("SVG document is empty")
                    }
                    height = document.documentSize().height
                }
                val scale = u.scale
                val size = u.size
                // At original size, a non-positive intrinsic dimension falls back to 512.
                // Otherwise the requested size is converted to pixels with the request's scale.
                val svgSize = if (size == ImageSize.ORIGINAL) {
                    val h = if (height > 0f) height else 512f
                    val w = if (width > 0f) width else 512f
                    Pair(w, h)
                } else {
                    val originalWidthPx = Dimensions.toPx(size.width, scale)
                    val originalHeightPx = Dimensions.toPx(size.height, scale)
                    Pair(originalWidthPx, originalHeightPx)
                }
                val originalWidthPx = svgSize.first.toFloat()
                val originalHeightPx = svgSize.second.toFloat()
                val dstWidth: Int
                val dstHeight: Int
                // A single multiplier keeps the SVG's aspect ratio. For a 100x50 SVG into 400x400,
                // the ratios are 4 and 8. Ordinal 0 uses 8 and gives 800x400; ordinal 1 uses 4 and
                // gives 400x200.
                if (width > 0f && height > 0f) {
                    val widthRatio = originalWidthPx / width
                    val heightRatio = originalHeightPx / height
                    val multiplier = when (EnumOrdinals.ordinal(u.scale)) {
                        0 -> max(widthRatio, heightRatio)
                        1 -> min(widthRatio, heightRatio)
                        else -> throw InvalidModeException(0)
                    }
                    dstWidth = (multiplier * width).toInt()
                    dstHeight = (multiplier * height).toInt()
                } else {
                    // Without a usable intrinsic size, the target size is used as it is, rounded
                    // to whole pixels.
                    dstWidth = originalWidthPx.roundToInt()
                    dstHeight = originalHeightPx.roundToInt()
                }
                // Giving a viewBox-less document a viewBox matching its intrinsic size lets the
                // renderer scale it to the bitmap instead of drawing it at its declared size.
                if (boxRect == null && width > 0f && height > 0f) {
                    val svgElem = document.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                    svgElem.viewBox = Box(0f, 0f, width, height)
                }
                val svgElem2 = document.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                // Setting root width and height to 100% makes the root fill whatever viewport it
                // is rendered into, which here is the whole bitmap.
                svgElem2.width = Lengths.parse("100%")
                val svgElem3 = document.root as SvgRoot? ?: throw IllegalArgumentException("SVG document is empty")
                svgElem3.height = Lengths.parse("100%")
                val conf = u.config
                // A null or HARDWARE config becomes ARGB_8888, because the bitmap is drawn into
                // through a Canvas below.
                val supportedConf = if (conf == null || conf == Bitmap.Config.HARDWARE) Bitmap.Config.ARGB_8888 else conf
                val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, supportedConf)
                if (u.parameters.map.get("coil#css") != null) {
                    throw ClassCastException()
                }
                val canvas = Canvas(bitmap)
                // The viewport starts as the full canvas. It is narrowed only if the root's width
                // or height converts to a smaller pixel length.
                val viewport = Box(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
                val renderer = CaptureController()
                renderer.canvas = canvas
                renderer.document = document
                val document2 = document.root as SvgRoot?
                if (document2 == null) {
                    Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.")
                } else {
                    val rootViewBox = document2.viewBox
                    val aspectRatio = document2.preserveAspectRatio
                    // The renderer's state, state stack, parent stack and matrix stack are all set
                    // up before beginRender(). The default style is applied first, and a copy of
                    // that starting state is pushed as the base of the state stack.
                    renderer.state = RendererState()
                    renderer.stateStack = Stack<RendererState>()
                    renderer.applyStyle(renderer.state as RendererState, Style.defaults())
                    val firstStyle = renderer.state as RendererState
                    firstStyle.viewPort = null
                    firstStyle.preserveSpace = false
                    (renderer.stateStack as Stack<RendererState>).push(RendererState(firstStyle))
                    renderer.parentStack = Stack()
                    renderer.matrixStack = Stack()
                    // An explicit preserveSpace on the root overrides the false set on the
                    // starting state. Only the current state gets it, not the copy already pushed.
                    val preserveSpace = document2.preserveSpace
                    if (preserveSpace != null) {
                        (renderer.state as RendererState).preserveSpace = preserveSpace
                    }
                    renderer.beginRender()
                    val rootViewport = Box(viewport)
                    val elemWidth = document2.width
                    if (elemWidth != null) {
                        rootViewport.width = elemWidth.toPixels(renderer, rootViewport.width)
                    }
                    val elemHeight = document2.height
                    if (elemHeight != null) {
                        rootViewport.height = elemHeight.toPixels(renderer, rootViewport.height)
                    }
                    renderer.renderRoot(document2, rootViewport, rootViewBox, aspectRatio)
                    renderer.endRender()
                }
                val drawable = BitmapDrawable(u.context.resources, bitmap)
                // The SVG result is always reported as sampled.
                DecodeResult(drawable, true)
            }
            12 -> {
                val argument = (target as RetentionAnnotation).argument
                val enumArgument = if (argument is JavaEnumArgument) argument else null
                // The enum entry name is looked up in retentionByName. A name missing from that
                // table yields null and ends in an empty map.
                val retention = if (enumArgument != null) {
                    (AnnotationArgumentMapper.retentionByName as Map<*, *>)[Name.identifier(enumArgument.value.name).asString()] as RetentionKind?
                } else null
                val fromAnnotation = if (retention != null) {
                    val classId = ClassId.topLevel(FqNames.annotationRetention)
                    val entryName = Name.identifier(retention.name)
                    EnumValue(classId, entryName)
                } else null
                // The result is a single-entry map under retentionValue when the retention
                // resolves, and an empty map otherwise.
                val pairs = if (fromAnnotation != null) mapOf(Pair(AnnotationParameterNames.retentionValue, fromAnnotation)) else null
                pairs ?: emptyMap<Any?, Any?>()
            }
            13 -> {
                val argument = (target as TargetAnnotation).argument
                // An array argument maps all of its elements, and a lone enum argument is mapped
                // as a one-element list. Any other argument kind gives null, which ends in an
                // empty map.
                val targets = when (argument) {
                    is JavaArrayArgument -> AnnotationArgumentMapper.mapTargets(argument.elements())
                    is JavaEnumArgument -> AnnotationArgumentMapper.mapTargets(listOf(argument))
                    else -> null
                }
                val pairs = if (targets != null) mapOf(Pair(AnnotationParameterNames.allowedTargets, targets)) else null
                pairs ?: emptyMap<Any?, Any?>()
            }
            14 -> {
                // Cancels with a null cause.
                CoroutineLauncher.cancel((target as P_2).G, null)
                Unit
            }
            // Does nothing and returns Unit.
            15 -> Unit
            16 -> (target as Fragment).defaultViewModelCreationExtras
            17 -> G_2.`_access$createNewStatement`(target as G_2)
            18 -> {
                val dispatcher = target as OnPositionedDispatcher
                // pendingDispatch is cleared before dispatch() runs, so the dispatcher no longer
                // holds this request while dispatching.
                dispatcher.pendingDispatch = null
                // The trace section is closed in finally, so it stays balanced even when
                // dispatch() throws.
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            // Each invocation returns a new inflater.
            19 -> NavGraphInflater()
            20 -> {
                val packageScope = target as PackageScope
                val fragment = packageScope.packageFragment
                // Builds one member scope per binary class in the package fragment. Classes for
                // which the factory returns null are left out. The list is then compacted and
                // returned as an array.
                val parts = (fragment.binaryClasses as Map<*, *>).values
                val members = ArrayList<MemberScope>()
                for (part in parts) {
                    val components = packageScope.resolverContext.components as ResolverComponents
                    val scope = components.scopeFactory.createScope(fragment, part as BinaryClass)
                    if (scope != null) members.add(scope)
                }
                ListUtils.compact(members).toTypedArray()
            }
            21 -> {
                RefreshTarget.refresh(target as RefreshTarget)
                Unit
            }
            22 -> {
                (target as r_2).invoke()
                Unit
            }
            23 -> {
                DispatchHelpers.process(target as UpdateRequest)
                Unit
            }
            24 -> {
                // Lazily creates the single DataStore under DataStore.lock. The first call creates
                // and stores it, and later calls return that same instance.
                synchronized(DataStore.lock) {
                    var instance = DataStore.instance
                    if (instance == null) {
                        instance = DataStore()
                        DataStore.instance = instance
                    }
                    instance
                }
            }
            25 -> {
                (target as Disposable).dispose()
                Unit
            }
            26 -> {
                // The service is looked up through the context of the binding's root view. The
                // cast requires the returned service to be an InputMethodManager.
                val systemService = ((target as LayoutBinding).root as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            27 -> {
                val view = (target as InputConnectionOwner).view
                // The false argument creates the connection as not a full editor.
                BaseInputConnection(view, false)
            }
            28 -> {
                val file = (target as SwitchLambda).invoke() as File
                // Only files with the preferences_pb extension are accepted. Any other extension
                // throws IllegalStateException naming the file.
                if (file.extension != "preferences_pb") {
                    throw IllegalStateException(
                        ("File extension for file: " + file + " does not match required extension for Preferences file: preferences_pb").toString()
                    )
                }
                // Returns the absolute form of the file, so a relative path is resolved against
                // the current working directory.
                file.absoluteFile
            }
            else -> {
                (target as LauncherDragListener).resetDispatches(true)
                Unit
            }
        }
    }
}
