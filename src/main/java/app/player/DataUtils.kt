/*
 * Gathers stateless helpers in the companion: byte and Base64 decoding, camera use-case
 * classification, opening settings screens, enum and function-type name parsing, UUID creation and
 * bundle marshalling. The class itself implements several media, camera and DRM interfaces with
 * inert behaviour. Support queries answer false or unsupported, DRM key and provisioning calls
 * throw, and close, release and cue callbacks do nothing. A caller therefore gets an object that
 * declines real work rather than failing to build. toBitmap is the one instance method with real
 * logic: it turns a camera packet into an upright Bitmap.
 */
package app.player

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.MediaDrmException
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.provider.Settings
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProcessingUtil
import androidx.camera.core.ImageProxy
import androidx.camera.core.ImageReaderProxys
import androidx.camera.core.Preview
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.UseCase
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.utils.ImageUtil
import androidx.camera.core.processing.Packet
import androidx.camera.core.streamsharing.StreamSharing
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.Format
import androidx.media3.decoder.CryptoConfig
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.extractor.text.SubtitleParser
import app.camera.SessionConfigChecker
import app.camera.UseCaseType
import app.config.JsonOption
import app.imaging.TaskWrapper
import app.media.LazyDependencies
import app.media.Reflection
import app.settings.AppSettingsMessages
import app.text.BundleConverter
import app.usecase.UseCaseChecks
import app.util.ByteArrays
import app.util.HandlerWrapper
import com.google.common.collect.ImmutableList
import com.urbanairship.UALog
import com.urbanairship.UAirship
import java.io.Serializable
import java.nio.ByteBuffer
import java.util.Locale
import kotlin.experimental.and
import kotlin.experimental.or
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKind
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionTypeKindExtractor
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.uuid.ExperimentalUuidApi
import java.security.SecureRandom
import kotlin.uuid.Uuid
import okio.ByteString
import okio.ByteString.Companion.toByteString

class DataUtils() : SubtitleParser.Factory, LazyDependencies, Reflection, SessionConfigChecker, ExoMediaDrm, HandlerWrapper
{
    // Ignores both arguments and builds the same object as the no-argument constructor.
    constructor(serializable: Serializable, value: Any?) : this()

    override fun getCueReplacementBehavior(format: Format): Int = 1
    override fun createCryptoConfig(cq: ByteArray): CryptoConfig
    {
        throw IllegalStateException()
    }
    override fun supportsFormat(format: Format): Boolean = false
    override fun onCues(cv: TaskWrapper) { }
    // Throws for every format, which matches supportsFormat answering false for every format.
    override fun create(format: Format): SubtitleParser
    {
        throw IllegalStateException( "This SubtitleParser.Factory doesn't support any formats." )
    }
    
    // Any result that is not a Boolean, including null, makes the cast throw before anything is
    // logged.
    override fun onResult(p0: Any?) {  UALog.v( "Finished processing notification intent with result %s.", p0 as Boolean) }

    companion object
    {
        // Copies the first byteCount bytes into a new ByteString. The -1234567890 sentinel selects
        // the whole array; any other value must lie in 0..size, or toByteString throws
        // before the copy.
        fun ByteArray.toByteRange( byteCount: Int ): ByteString
        {
            // -1234567890 stands for "the whole array"
            val intLength = if (byteCount != -1234567890) byteCount else size
            return toByteString(0, intLength)
        }
        
        // Checks run in order and the first match wins, so a use case matching several branches
        // gets the earlier type; anything unmatched becomes UNDEFINED.
        fun UseCase.toUseCase(): UseCaseType
        {
            return when
            {
                this is Preview -> UseCaseType.PREVIEW
                this is ImageCapture -> UseCaseType.IMAGE_CAPTURE
                this is ImageAnalysis -> UseCaseType.IMAGE_ANALYSIS
                UseCaseChecks.isVideoCapture(this) -> UseCaseType.VIDEO_CAPTURE
                this is StreamSharing -> UseCaseType.STREAM_SHARING
                else -> UseCaseType.UNDEFINED
            }
        }
        
        // Tries the per-app details screen first and falls back to the general application
        // settings screen. FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity.
        // It returns true as soon as one startActivity call succeeds and false only when both
        // throw ActivityNotFoundException; other exceptions propagate.
        fun openAppSettings(context: Context): Boolean
        {
            try
            {
                // Try opening app settings
                context.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .addCategory(Intent.CATEGORY_DEFAULT)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .setData(Uri.parse("package:" + UAirship.e()))
                )
                return true
            } catch (e: ActivityNotFoundException) {
                UALog.i(e, AppSettingsMessages.detailsScreenFailed)
    
                try {
                    // Try opening global setting screen
                    context.startActivity(
                        Intent(Settings.ACTION_APPLICATION_SETTINGS)
                            .addCategory(Intent.CATEGORY_DEFAULT)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .setData(Uri.parse("package:" + UAirship.e()))
                    )
                    return true
                } catch (e: ActivityNotFoundException) {
                    UALog.i(e, AppSettingsMessages.settingsScreenFailed)
                }
                // Reached only after the fallback also failed and its failure was logged.
                return false
            }
        }
        
        // Locale.ROOT keeps uppercasing independent of the device language; a name with no
        // matching constant makes valueOf throw IllegalArgumentException.
        fun toEnumName(json: String): JsonOption = JsonOption.valueOf(json.uppercase(Locale.ROOT))
        // Returns the first kind whose package equals packageFqName and whose prefix starts
        // className; the rest of the name must be a non-empty run of decimal digits, which becomes
        // the arity. Otherwise it returns null.
        fun findType(className: String, packageFqName: FqName): FunctionTypeKindExtractor.KindWithArity?
        {
            val clazz = listOf(FunctionTypeKind.Function.INSTANCE, FunctionTypeKind.SuspendFunction.INSTANCE, FunctionTypeKind.KFunction.INSTANCE, FunctionTypeKind.KSuspendFunction.INSTANCE).firstOrNull {
                it.packageFqName == packageFqName && className.startsWith(it.classNamePrefix)
            } ?: return null
            
            // The fold builds the number digit by digit: for a suffix "12" it goes 0, 1, 12. For
            // "1a" it turns null at 'a' and stays null. An empty suffix is turned into null by
            // takeIf before folding.
            val index = className.substring(clazz.classNamePrefix.length).takeIf { it.isNotEmpty() }?.fold<Int?>(0) { value, c ->
                if (value != null) {
                    val digit = c - '0'
                    if (digit in 0..9) 10 * value + digit else null
                } else {
                    null
                }
            } ?: return null
            return FunctionTypeKindExtractor.KindWithArity(clazz, index)
        }
        
        @OptIn(ExperimentalUuidApi::class)
        fun randomUuid(): Uuid
        {
            // Sixteen random bytes get the version and variant bits of a random UUID: the high
            // nibble of byte 6 becomes 4 and the top two bits of byte 8 become binary 10.
            val data = ByteArray(16).also { SecureRandom().nextBytes(it) }
            data[6] = (data[6] and 0x0F.toByte())
            data[6] = (data[6] or 64.toByte())
            data[8] = (data[8] and 0x3F.toByte())
            data[8] = (data[8] or 128.toByte())
            // The bytes at offsets 0 and 8 become the high and low halves passed to
            // Uuid.fromLongs.
            val high = ByteArrays.readLong(0, data)
            val low = ByteArrays.readLong(8, data)
            if (high == 0L && low == 0L)
            {
                return Uuid.NIL
            }
            return Uuid.fromLongs(high, low)
        }
        
        fun String.encodeUtf8(): ByteString
        {
            // Running inside with(ByteString) gives okio's own String.encodeUtf8 priority, so this
            // call reaches okio instead of calling this extension again.
            return with(ByteString) { this@encodeUtf8.encodeUtf8() }
        }
        
        // Decodes standard or URL-safe Base64, so '+' and '-' both mean 62 and '/' and '_' both
        // mean 63. Whitespace anywhere is skipped. It returns null for any other symbol or when
        // one character is left over.
        fun String.decodeBase64(): ByteString?
        {
            // Ignore padding characters such as '='.
            var limit = length
            // Only trailing characters are trimmed here; an '=' in the middle later reaches the
            // invalid-symbol branch and yields null.
            while (limit > 0 && (this[limit - 1] == '=' || this[limit - 1] == '\n' || this[limit - 1] == '\r' || this[limit - 1] == ' ' || this[limit - 1] == '\t'))
            {
                limit--
            }
            // limit * 6 / 8 bounds the output size, for example 8 characters give 6 bytes. The
            // arithmetic uses Long so limit * 6 cannot overflow. Embedded whitespace counts toward
            // limit but yields nothing, so the buffer can be larger than needed.
            val out = ByteArray((limit * 6L / 8L).toInt())
            var outCount = 0
            var inCount = 0
            
            var word = 0
            for (pos in 0 until limit)
            {
                val c = this[pos]
                val bits = when (c)
                {
                    in 'A'..'Z' -> c.code - 65
                    in 'a'..'z' -> c.code - 97 + 26
                    in '0'..'9' -> c.code - 48 + 52
                    '+', '-' -> 62
                    '/', '_' -> 63
                    '\n', '\r', ' ', '\t' -> continue
                    else -> return null // Invalid base64 symbol.
                }
    
                // Each symbol adds 6 bits. Earlier bits shift past position 24 but are never read,
                // because every write keeps only the low 8 bits through toByte.
                word = (word shl 6) or bits
                
                inCount++
                if (inCount % 4 == 0)
                {
                    // Every 4 symbols give 3 bytes: "TWFu" builds word 5071214, whose three bytes
                    // are 77, 97 and 110, that is "Man".
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
                    out[outCount++] = word.toByte()
                }
            }
    
            // inCount counts only real symbols, so the leftover count ignores skipped whitespace.
            return when (inCount % 4) {
                1 -> null // One character leftover. This resulted from invalid input.
                2 -> { // Two characters leftover.
                    // Two symbols carry 12 bits and yield one byte: "TQ" gives word 1232, and
                    // shifting left 12 then right 16 gives 77, "M".
                    out[outCount++] = (word shl 12 shr 16).toByte()
                    
                    // Trims the buffer to the bytes actually written when padding or whitespace
                    // left it oversized.
                    if (outCount == out.size) out.toByteString()
                    else out.copyOf(outCount).toByteString()
                }
                3 -> { // Three characters leftover.
                    // Three symbols carry 18 bits; shifting by 6 pads them to 24 so the two bytes
                    // line up. "TWE" gives 77 and 97, "Ma".
                    word = word shl 6
                    out[outCount++] = (word shr 16).toByte()
                    out[outCount++] = (word shr 8).toByte()
    
                    if (outCount == out.size) out.toByteString()
                    else out.copyOf(outCount).toByteString()
                }
                else -> { // No leftover characters.
                    if (outCount == out.size) out.toByteString()
                    else out.copyOf(outCount).toByteString() // Not fully used. Copy the contents.
                }
            }
        }
        
        // Each pair of hex digits becomes one byte, high nibble first. For example, "1f" gives
        // 0x1F. An odd length or an invalid digit makes okio's decodeHex throw.
        fun String.decodeHex(): ByteString
        {
            return with(ByteString) { this@decodeHex.decodeHex() }
        }
        
        // Converts each item in editBundles through BundleConverter(3), stores the list under "c"
        // and the timestamp under "d", and returns the Parcel bytes of that Bundle.
        fun marshallBundle(receivedTimestamp: Long, editBundles: ImmutableList<*>): ByteArray
        {
            val toBundle = BundleConverter(3)
            val formats = ArrayList<Bundle>(editBundles.size)
            for (item in editBundles)
            {
                // Any converted item that is not a Bundle makes the cast throw ClassCastException.
                formats.add(toBundle.apply(item) as Bundle)
            }
            val bundle = Bundle().apply {
                putParcelableArrayList("c", formats)
                putLong("d", receivedTimestamp)
            }
            val parcel = Parcel.obtain()
            parcel.writeBundle(bundle)
            // The bytes are taken before recycle, since a recycled Parcel must not be read again.
            val bytes = parcel.marshall()
            parcel.recycle()
            return bytes
        }
    }
    
    // Expects a Packet holding an ImageProxy. Format 35, which the error text calls YUV, is
    // converted to RGB with rotation applied during conversion. Formats 256 and 4101 are decoded
    // and then rotated with a Matrix. Any other format throws IllegalArgumentException.
    @Throws(Exception::class)
    fun toBitmap(input: Any): Bitmap
    {
        val packet = input as Packet<*>
        val format = packet.format
        val data = packet.data
        val rotationDegrees = packet.rotationDegrees
        var imageReader: SafeCloseImageReaderProxy? = null
        val bitmap: Bitmap
        try
        {
            if (format == 35)
            {
                val image = data as ImageProxy
                // Width and height swap for quarter turns
                val rotated = rotationDegrees % 180 != 0
                // For example, a 640x480 image at 90 degrees gets a 480x640 reader; at 0 or 180
                // degrees it stays 640x480.
                val width = if (rotated) image.height else image.width
                val height = if (rotated) image.width else image.height
                // The reader is kept in a variable so the finally block can close it on every
                // path.
                imageReader = SafeCloseImageReaderProxy(ImageReaderProxys.createIsolatedReader(width, height, 1, 2))
                // The scratch buffer is sized from the unrotated width times height times 4 bytes.
                val rgbImage = ImageProcessingUtil.convertYUVToRGB(
                    image,
                    imageReader,
                    ByteBuffer.allocateDirect(image.width * image.height * 4),
                    rotationDegrees,
                    false,
                )
                // The source image is closed before the null check, so it is released even when
                // conversion fails.
                image.close()
                if (rgbImage == null)
                {
                    throw ImageCaptureException(0, "Can't covert YUV to RGB", null)
                }
                // The RGB image is closed only after the Bitmap has been created from it.
                bitmap = ImageUtil.createBitmapFromImageProxy(rgbImage)
                rgbImage.close()
            }
            else
            {
                if (format != 256 && format != 4101)
                {
                    throw IllegalArgumentException("Invalid postview image format : $format")
                }
                val image = data as ImageProxy
                val source = ImageUtil.createBitmapFromImageProxy(image)
                image.close()
                // postRotate by the packet's degrees turns the decoded image upright; with filter
                // true, a 90-degree turn of 640x480 gives a 480x640 Bitmap.
                val matrix = Matrix()
                matrix.postRotate(rotationDegrees.toFloat())
                bitmap = Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
            }
        }
        catch (e: UnsupportedOperationException)
        {
            // Labels the failure by format, so both accepted non-35 formats are reported as JPEG.
            val type = if (format == 35) "YUV" else "JPEG"
            throw ImageCaptureException(0, "Can't convert $type to bitmap", e)
        }
        finally
        {
            // Runs on success and failure alike; it is null on the non-35 path, where no reader
            // was created.
            imageReader?.close()
        }
        return bitmap
    }
    
    // Every DRM request or response method throws IllegalStateException; only closeSession and
    // release return quietly.
    override fun provideKeyResponse(p0: ByteArray, p1: ByteArray): ByteArray =
        throw IllegalStateException()
    override fun isSessionConfigSupported(sessionConfig: SessionConfig): Boolean = false
    fun getDefaultScale(currentAdditionalRotationDegrees: Float, overflowAngle: Float): Float = 1.0f
    
    override fun requiresSecureDecoder(p0: ByteArray, p1: String): Boolean
    {
        throw IllegalStateException()
    }
    override fun closeSession(p0: ByteArray) { }
    override fun getKeyRequest(p0: ByteArray, p1: List<DrmInitData.SchemeData>?, p2: Int, p3: HashMap<String, String>?): ExoMediaDrm.KeyRequest
    {
        throw IllegalStateException()
    }
    // Reports that no crypto type is supported, which agrees with createCryptoConfig throwing.
    override fun getCryptoType(): Int = C.CRYPTO_TYPE_UNSUPPORTED
    override fun getProvisionRequest(): ExoMediaDrm.ProvisionRequest
    {
        throw IllegalStateException()
    }
    override fun provideProvisionResponse(p0: ByteArray)
    {
        throw IllegalStateException()
    }
    override fun queryKeyStatus(p0: ByteArray): Map<String, String>
    {
        throw IllegalStateException()
    }
    
    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray
    {
        // Throws the checked MediaDrmException declared by @Throws instead of
        // IllegalStateException, so callers opening a session get the DRM-specific failure.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }
    override fun restoreKeys(p0: ByteArray, p1: ByteArray) { throw IllegalStateException() }
    override fun release() { }
}
