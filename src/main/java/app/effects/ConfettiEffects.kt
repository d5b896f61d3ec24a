/*
 * Builds a non-blocking message effect from an optional options map and plays a confetti animation
 * alongside the wrapped content. All options are read when the object is constructed. A missing or
 * unknown presentation style, including a null map, throws at creation rather than at render time.
 */
package app.effects

import androidx.compose.runtime.Composable
import confetti.ConfettiAnimation
import presentation.InvalidEffectException
import presentation.MessageEffect
import scopes.ContentScope
import styles.EffectStyle

class ConfettiEffects(val options: Map<String, Any?>?) : MessageEffect {
    // 1 stands for the confetti presentation, the only one supported
    val presentationMode: Int =
        when (val presentationStyle: String? = options?.get("presentationStyle") as? String) {
            "confetti" -> 1
            else -> throw InvalidEffectException(6, "invalid effects presentation style: $presentationStyle", null)
        }

    val durationMillis: Int = com.bumptech.glide.d_2.W("duration", options) ?: 2000
    
    /**
     * Accepts the intensity as a Double or an Int, so 3 becomes 3.0. Any other type or a missing
     * key falls back to 1.0.
     */
    val intensity: Double = when (val value = options?.get(
        "intensity"
    )) {
        is Double -> value
        is Int -> value.toDouble()
        else -> null
    } ?: 1.0
    
    val style: EffectStyle? = com.bumptech.glide.d_2.X("style", options)

    override val isBlocking: Boolean
        get() = false

    @Composable
    override fun RenderContent(scope: ContentScope, clip: Boolean, content: @Composable ContentScope.() -> Unit) {
        // The wrapped content is composed first, so the confetti is emitted after it.
        content(scope)
        if (presentationMode == 1) {
            ConfettiAnimation(
                style,
                durationMillis,
                intensity
            )
        }
    }
}
