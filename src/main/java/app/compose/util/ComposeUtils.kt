/*
 * Gathers unrelated static helpers beside an abstract decoder base. The class checks the input
 * buffer in decode before handing it to the subclass hook decodeWithBuffer. The companion holds a
 * lazily filled, shared MDC adapter cache and stateless conversions: packed longs and floats to
 * integer rects, range-checked byte narrowing, one-decimal float text, call-mode names, a Compose
 * lifecycle hook and a shadow modifier.
 */
package app.compose.util

import ui.CheckableOwnerB
import ui.PendingConsentChat
import ui.ShapeDefaults
import core.DecodeResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import android.os.Build
import com.bumptech.glide.manager.d_2
import io.flutter.plugin.platform.e_2
import java.nio.ByteBuffer
import kotlin.math.pow
import unit.IntRect
import decoder.BannerConfig
import calls.CallMode
import metadata.JvmMetadataVersion
import names.ClassIdType
import app.imaging.TaskWrapper
import binary.KotlinBinaryClass
import app.support.DateFormatter
import geometry.Rect
import logfactory.ProviderLookup
import logging.Reporter
import logging.SubstituteServiceProvider
import logspi.MdcAdapter
import logspi.ServiceProvider
import v4.InputBuffer

abstract class ComposeUtils : BannerConfig {

    /**
     * Precondition for decodeWithBuffer: data must be non-null (the !! throws otherwise),
     * array-backed, positioned at zero and with an array offset of zero.
     */
    fun decode(source: InputBuffer): DecodeResult {
        val buffer = source.data!!
        DateFormatter.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0)
        return decodeWithBuffer(source, buffer)
    }

    abstract fun decodeWithBuffer(
        source: InputBuffer,
        buffer: ByteBuffer,
    ): DecodeResult



    companion object {

        /**
         * Shared cache written by getMdcAdapter; it is public and mutable, so any caller can
         * replace it, and any non-null value stops further provider lookups.
         */
        @JvmField
        var mdcAdapter: MdcAdapter? = null



        @JvmStatic
        fun getMdcAdapter(): MdcAdapter {
            // The lookup runs only while the cache is empty; once it is filled, even by a
            // substitute provider's adapter, later calls return that cached instance.
            if (mdcAdapter == null) {
                val provider: ServiceProvider? = ProviderLookup.getProvider()
                when {
                    provider != null -> {
                        mdcAdapter = provider.getMdcAdapter()
                        if (provider is SubstituteServiceProvider) {
                            Reporter.warn("Temporary mdcAdapter given by SubstituteServiceProvider.")
                            Reporter.warn("This mdcAdapter will be replaced after backend initialization has completed.")
                        }
                    }

                    else -> {
                        Reporter.error("Failed to find provider.")
                        Reporter.error("Defaulting to no-operation MDCAdapter implementation.")
                        d_2().also { mdcAdapter = it }
                    }
                }
            }
            return mdcAdapter as MdcAdapter
        }

        @Composable
        @JvmStatic
        fun lifecycleEventEffect(
            event: Lifecycle.Event,
            lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
            onEvent: () -> Unit
        ) {
            // Throws IllegalArgumentException for ON_DESTROY; every other event is accepted.
            require(event != Lifecycle.Event.ON_DESTROY) {
                "LifecycleEventEffect cannot be used to listen for Lifecycle.Event.ON_DESTROY, since Compose disposes of the composition before ON_DESTROY observers are invoked."
            }
            // Lets the observer call the latest onEvent lambda, so a recomposition with a new
            // lambda does not re-register the observer.
            val currentOnEvent by rememberUpdatedState(onEvent)
            // Keyed on the owner: a new owner disposes the old effect, removing its observer,
            // before registering on the new lifecycle.
            DisposableEffect(lifecycleOwner) {
                val observer = LifecycleEventObserver { _, currentEvent ->
                    if (currentEvent === event) {
                        currentOnEvent()
                    }
                }
                lifecycleOwner.lifecycle.addObserver(observer)
                onDispose {
                    lifecycleOwner.lifecycle.removeObserver(observer)
                }
            }
        }

        /**
         * Builds a rect from a packed offset (x in the high 32 bits, y in the low 32 bits)
         * and a size packed the same way.
         */
        @JvmStatic
        fun Long.toIntRectFromPacked(size: Long): IntRect = IntRect(
            left = (this shr 32).toInt(),
            top = (this and 0xffffffffL).toInt(),
            right = (this shr 32).toInt() + (size shr 32).toInt(),
            bottom = (this and 0xffffffffL).toInt() + (size and 0xffffffffL).toInt()
        )




        @JvmStatic
        fun requireSizeAndStep(size: Int, step: Int) {
            // The message takes one of two forms: size 3 with step 0 gives the "Both size 3 and
            // step 0" text, while equal values such as 0 and 0 mention only size.
            require(size > 0 && step > 0) {
                if (size != step) {
                    buildString {
                        append("Both size ")
                        append(size)
                        append(" and step ")
                        append(step)
                        append(" must be greater than zero.")
                    }
                } else {
                    "size $size must be greater than zero."
                }
            }
        }

        @JvmStatic
        fun Long.toByteExact(): Byte {

            // The arithmetic shift leaves zero only for 0..255, so negatives fail; 200 passes and
            // becomes byte -56 after narrowing.
            DateFormatter.checkArgument(this shr Byte.SIZE_BITS == 0L, "out of range: %s", this)
            return toInt().toByte()
        }


        /**
         * Returns null when resolution yields nothing; a metadata value of any other type makes
         * the cast throw.
         */
        @JvmStatic
        fun TaskWrapper.findClassData(
            classId: ClassIdType,
            jvmMetadataVersion: JvmMetadataVersion
        ): KotlinBinaryClass? =
            resolveClassMetadata(classId, jvmMetadataVersion)?.metadata as KotlinBinaryClass?

        @JvmStatic
        fun roundToIntRect(rect: Rect): IntRect =
            IntRect(
                left = Math.round(rect.left),
                top = Math.round(rect.top),
                right = Math.round(rect.right),
                bottom = Math.round(rect.bottom),
            )


        @JvmStatic
        fun Modifier.shadow(
            elevation: Float,
            shape: CheckableOwnerB = ShapeDefaults.DefaultShape,
            clip: Boolean = elevation.compareTo(0f) > 0,
            ambientColor: Long = PendingConsentChat.DefaultShadowColor,
            spotColor: Long = PendingConsentChat.DefaultShadowColor
        ): Modifier {
            // clip defaults to elevation > 0, so with the defaults a zero or negative elevation
            // adds no layer and returns the receiver unchanged; clip = true forces a layer even at
            // zero.
            return if (elevation.compareTo(0f) > 0 || clip) {
                this.then(
                    ShadowGraphicsLayerElement(
                        elevation = elevation,
                        shape = shape,
                        clip = clip,
                        ambientColor = ambientColor,
                        spotColor = spotColor
                    )
                )
            } else {
                this
            }
        }

        @JvmStatic
        fun CallMode.toConnectionTypeName(): String =
            when (this) {
                // This when has no else branch and covers every CallMode case, so a new CallMode
                // constant needs a name here.
                CallMode.Online -> "online"
                CallMode.Offline -> "offline"
                CallMode.CallOnline -> "call_online"
                CallMode.CallOffline -> "call_offline"
            }


        /**
         * Formats the value with one decimal place, rounding half up.
         */
        @JvmStatic
        fun Float.formatFloatRounded(): String {
            if (this.isNaN()) return "NaN"
            if (this.isInfinite()) return if (this < 0) "-Infinity" else "Infinity"

            // Evaluates to 1, so values are scaled by 10: 1.25f becomes 12.5, truncates to 12, has
            // a fraction of 0.5 and rounds to 13, giving 1.3.
            val decimals = Math.max(1, 0)
            val multiplier = 10.0.pow(decimals).toFloat()
            val shifted = this * multiplier
            // toInt truncates toward zero, which affects negatives: -1.26f gives -12.6, truncated
            // to -12, difference below 0.5, result -1.2.
            val truncated = shifted.toInt()
            val rounded = (if (shifted - truncated >= 0.5f) truncated + 1 else truncated) / multiplier

            return if (decimals > 0) {
                rounded.toString()
            } else {
                rounded.toInt().toString()
            }
        }


        @JvmStatic
        fun Long.applyPlatformViewLabel(label: String) {
            // Below API 29 the call is skipped and nothing happens.
            if (Build.VERSION.SDK_INT >= 29) {
                e_2.i(this, label)
            }
        }
    }
}
