package app.effects

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import presentation.InvalidEffectException
import scopes.ContentScope

class ConfettiEffectsTest {
    @Test
    fun readsItsOptionsAndDrawsTheContentFirst() {
        val effect = ConfettiEffects(mapOf("presentationStyle" to "confetti", "duration" to 800, "intensity" to 2, "style" to mapOf("size" to 12)))
        assertEquals(1, effect.presentationMode)
        assertEquals(800, effect.durationMillis)
        assertEquals(2.0, effect.intensity, 0.0)
        assertEquals(12, effect.style?.size)
        assertFalse(effect.isBlocking)
        var drawn = 0
        effect.RenderContent(object : ContentScope {}, false) { drawn++ }
        assertEquals(1, drawn)
    }

    @Test
    fun missingOptionsTakeDefaultsAndAnUnknownStyleIsRefused() {
        val effect = ConfettiEffects(mapOf("presentationStyle" to "confetti", "intensity" to "high"))
        assertEquals(2000, effect.durationMillis)
        assertEquals(1.0, effect.intensity, 0.0)
        assertEquals(null, effect.style)
        val error = assertThrows(InvalidEffectException::class.java) { ConfettiEffects(mapOf("presentationStyle" to "balloons")) }
        assertEquals(6, error.code)
        assertThrows(InvalidEffectException::class.java) { ConfettiEffects(null) }
    }
}
