/*
 * Creates Flutter platform views in one of two modes fixed by the constructor used. The
 * BinaryMessenger constructor yields embedded views, each bound to its own MethodChannel. The
 * ManagerLookup constructor yields player views whose PlayerConfig is read from the creation
 * parameters. Both pass StandardMessageCodec to the superclass, so parameters arrive as decoded
 * maps. For players, the companion readers turn each map entry into a config field and fall back
 * to a fixed default when a key is missing or holds the wrong type.
 */
package app.flutter.bridge

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory
import managers.ManagerLookup
import util.ApplicationHolder
import app.player2.PlayerConfig
import app.player2.PlayerPlatformView

// kind 0 builds embedded views over a method channel, kind 1 builds player views.
class EmbeddedViewFactory : PlatformViewFactory {
    /**
     * Set once by the constructor; create treats 0 as embedded and every other value as player.
     */
    val kind: Int
    /**
     * Holds the BinaryMessenger when kind is 0 and the ManagerLookup when kind is 1, and create
     * casts it back by kind, so the two fields must stay paired.
     */
    val source: Any

    constructor(binaryMessenger: BinaryMessenger) : super(StandardMessageCodec.INSTANCE) {
        kind = 0
        source = binaryMessenger
    }

    constructor(b: ManagerLookup) : super(StandardMessageCodec.INSTANCE) {
        kind = 1
        source = b
    }

    public override fun create(context: Context?, i: Int, obj: Any?): PlatformView = when (kind) {
        0 -> {
            // The channel name is built from the platform view id i and the fixed prefix, so each
            // embedded view gets its own channel.
            val channel = MethodChannel(
                source as BinaryMessenger,
                ApplicationHolder.concat(i, "com.airship.flutter/EmbeddedView_")
            )
            // A non-map obj, a missing key and a non-String value all end in the fallback id
            // "defaultId".
            val o: Any? = (obj as? Map<*, *>)?.get("embeddedId")
            // A null context fails checkNotNull with IllegalStateException.
            EmbeddedPlatformView(checkNotNull(context), channel, if (o is String) o as String else null ?: "defaultId")
        }
        else -> {
            // Non-map creation parameters become an empty map, so every field below takes its
            // default.
            val m = (obj as? Map<*, *>) ?: emptyMap<Any?, Any?>()
            // playerId defaults to 0 when absent.
            val b = readInt("playerId", 0, m)
            // Arguments are positional and must follow PlayerConfig's constructor order. Missing
            // flags become true and missing colors stay null, except the background color, which
            // defaults to -16777216. The progress bar bottom margin defaults to -4, gradient
            // height to 96 and gradient opacity to 0.75.
            val e = PlayerConfig(
                readBoolean("showNativeControls", m),
                readBoolean("showFullscreenButton", m),
                readBoolean("showSettingsButton", m),
                readBoolean("showVolumeButton", m),
                readBoolean("showSubtitleButton", m),
                readBoolean("showPlayPauseButton", m),
                readBoolean("showRewindButton", m),
                readBoolean("showForwardButton", m),
                readBoolean("showProgressBar", m),
                readBoolean("showTimeLabels", m),
                readBoolean("disableSeekPreview", m),
                readBoolean("applyWhiteIcons", m),
                readBoolean("keepScreenOn", m),
                readInt("playerBackgroundColorArgb", -16777216, m),
                readIntOrNull("controlsTrackColorArgb", m),
                readIntOrNull("controlsBufferedColorArgb", m),
                readIntOrNull("controlsBackgroundColorArgb", m),
                readIntOrNull("controlsIconColorArgb", m),
                readIntOrNull("playPauseColorArgb", m),
                readIntOrNull("timeLabelColorArgb", m),
                readIntOrNull("progressBarColorArgb", m),
                readInt("controlsIconVerticalPaddingDp", 0, m),
                readInt("controlsTextVerticalPaddingDp", 0, m),
                readInt("controlsLeadingSpaceDp", 0, m),
                readInt("progressBarTranslationDp", 0, m),
                readInt("progressBarBottomMarginDp", -4, m),
                readBoolean("bottomGradientEnabled", m),
                readInt("bottomGradientHeightDp", 96, m),
                when (val first: Any? = m.get("bottomGradientOpacity")) {
                    is Double -> first.toDouble()
                    is Number -> first.toDouble()
                    else -> 0.75
                }
            )
            // Unlike the embedded branch, a null context here throws NullPointerException from !!.
            PlayerPlatformView(
                source as ManagerLookup,
                context!!,
                b,
                e
            )
        }
    }

    companion object {
        /**
         * Only an actual Boolean counts; a missing key or a value of another type yields true, so
         * every absent flag is enabled.
         */
        @JvmStatic
        fun readBoolean(key: String, map: Map<*, *>): Boolean = map.get(key) as? Boolean ?: true

        /**
         * Any Number is narrowed with toInt, so 2.9 gives 2 and a Long outside Int range keeps
         * only its low 32 bits; non-numbers and missing keys give defaultValue.
         */
        @JvmStatic
        fun readInt(key: String, defaultValue: Int, map: Map<*, *>): Int = when (val value: Any? = map.get(key)) {
            is Int -> value
            is Long -> value.toInt()
            is Number -> value.toInt()
            else -> defaultValue
        }

        /**
         * Same conversion as readInt, but it returns null instead of a default, so an absent key
         * stays distinct from any value actually given.
         */
        @JvmStatic
        fun readIntOrNull(key: String, map: Map<*, *>): Int? = when (val value: Any? = map.get(key)) {
            is Int -> value
            is Long -> value.toInt()
            is Number -> value.toInt()
            else -> null
        }
    }
}
