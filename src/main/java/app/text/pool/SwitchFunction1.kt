/*
 * Single Function1 class whose constructor kind picks which small lambda invoke runs, so one class
 * stands in for many callbacks. Each branch first casts the argument to the type that kind
 * expects, so a wrong argument type throws there. Several branches only cast and then return Unit,
 * true or a fixed value. Other branches measure text, run a layout scope, build a view holder from
 * composition locals, log camera completions, switch on JSON options or rewrite map keys.
 */
package app.text.pool

import app.compose.DeviceFeatureFalse
import app.compose.DeviceFeatureTrue
import app.dispatch4.LayoutScope
import android.content.Context
import android.util.Log
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.unit.Density
import formSubmitHandler.ComposerHandle
import formSubmitHandler.CompositionLocalReader
import painting.AndroidViewHolder
import painting.PlaceholderItem
import painting.ViewConfig
import painting.ViewConfigKey
import events.ItemEvent
import events.UnusedScope
import keys.EntryPair
import keys.KeyWrapper
import camera.tasks.MainExecutor
import jsonconfig.JsonConfig
import text.TextHolder
import receivers.ReceiverHolder
import layout.LayoutNode2
import geometry.OffsetHolder
import semantics.SemanticsHelper
import semantics.SemanticsKey
import kotlin.Unit
import kotlin.jvm.functions.Function1

class SwitchFunction1(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 1 return a length: that of a plain char sequence, or that of the text
            // held by a TextHolder.
            0 -> return (p1 as CharSequence).length
            1 -> return (p1 as TextHolder).text.length
            2 -> {
                p1 as LayoutScope
                p1.perform()
                return Unit
            }
            3 -> {
                p1 as Placeable.PlacementScope?
                return Unit
            }
            4 -> {
                p1 as Long
                return Unit
            }
            5 -> {
                val composeUiConfig = p1 as ComposerHandle
                // All three values come from the composer's composition locals; when no ViewConfig
                // is provided, the result is null and no holder is built.
                val context = CompositionLocalReader.read(composeUiConfig, AndroidCompositionLocals_androidKt.b) as Context
                val density = CompositionLocalReader.read(composeUiConfig, androidx.compose.ui.platform.n0_2.h) as Density
                val viewConfig = CompositionLocalReader.read(composeUiConfig, ViewConfigKey.LocalViewConfig) as ViewConfig?
                return viewConfig?.let {
                    AndroidViewHolder(
                        context,
                        density,
                        it.gestureDetectionTimeoutMillis,
                        it.longPressTimeoutMillis,
                    )
                }
            }
            6 -> {
                SemanticsHelper.assign(p1 as SemanticsPropertyReceiver, SemanticsKey.DEFAULT)
                return Unit
            }
            7 -> return PlaceholderItem(p1 as Int)
            8 -> {
                p1 as ReceiverHolder
                return Unit
            }
            // Halves the value, so 5f gives 2.5f.
            9 -> return (p1 as Float) / 2
            10 -> {
                // Nullable cast: kinds 10 and 15 accept null and still return true.
                p1 as LayoutNode2?
                return true
            }
            11 -> {
                p1 as Int
                // The Int argument is ignored; every call yields NaN.
                return Float.NaN
            }
            12 -> return true
            13 -> {
                val composeUiConfig = p1 as ComposerHandle
                val context = CompositionLocalReader.read(composeUiConfig, AndroidCompositionLocals_androidKt.b) as Context
                // TV devices (leanback) get their own value
                return if (!context.packageManager.hasSystemFeature("android.software.leanback")) {
                    DeviceFeatureFalse.value
                } else {
                    DeviceFeatureTrue.value
                }
            }
            14 -> {
                p1 as OffsetHolder?
                return Unit
            }
            15 -> {
                p1 as LayoutNode2?
                return true
            }
            16 -> {
                p1 as Long
                return Unit
            }
            // True for any state except 2.
            17 -> return (p1 as LayoutNode2).state != 2
            18 -> {
                p1 as Float
                return Unit
            }
            19 -> {
                p1 as UnusedScope
                return true
            }

            20 -> {
                p1 as Throwable?
                if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                    Log.d("CXCP", "setTorchIfRequired: torch control completed")
                }
                return Unit
            }
            21 -> {
                p1 as Throwable?
                if (com.bumptech.glide.d_2.f0(3, "CXCP")) {
                    Log.d("CXCP", "setExternalFlashAeModeAsync: state3AControl.updateSignal completed")
                }
                return Unit
            }

            22 -> {
                p1 as ItemEvent
                return Unit
            }

            23 -> {
                (p1 as JsonConfig).run {
                    // All four options are switched on together, whatever they held before.
                    firstOption = true;
                    secondOption = true;
                    thirdOption = true;
                    fourthOption = true
                }
                return Unit
            }

            24 -> {
                p1 as Map.Entry<*, *>
                // Rebuilds the entry as a pair whose key is the wrapped key's content and whose
                // value is unchanged. Kind 25 does the same, but passes the key through
                // MainExecutor.normalize instead.
                return EntryPair((p1.key as KeyWrapper).content, p1.value)
            }

            25 -> {
                p1 as Map.Entry<*, *>
                return EntryPair(MainExecutor.normalize(p1.key as String), p1.value)
            }

            // Kinds 26 and 27 map a single key in the same two ways as kinds 24 and 25.
            26 -> return (p1 as KeyWrapper).content

            27 -> {
                p1 as String
                return MainExecutor.normalize(p1)
            }

            28-> {
                p1 as Placeable.PlacementScope?
                return Unit
            }
            else -> {
                // Every unlisted kind, 29 and above or negative, behaves like kinds 3 and 28.
                p1 as Placeable.PlacementScope?
                return Unit
            }
        }
    }
}
