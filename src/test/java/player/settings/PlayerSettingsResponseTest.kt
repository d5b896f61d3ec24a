/*
 * Checks how PlayerSettingsResponse.toSettings turns the response's string fields into typed
 * settings. Colour strings become colour ints, or white for the key colour and null for the
 * caption font colour. The comma-separated speed list is filtered to usable values, or replaced by
 * SpeedDefaults.SPEEDS when none survive. A null resume position becomes zero. The response helper
 * fixes every other field, so each test varies only these four.
 */
package player.settings

import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerSettingsResponseTest {
    private fun response(keyColor: String, fontColor: String?, speeds: String?, resume: Long?) = PlayerSettingsResponse(
        thumbnailUrl = "t", controls = "play", keyColor = keyColor, captionsFontSize = 20,
        captionsFontColor = fontColor, captionsBackgroundColor = null, uiLanguage = "en", showHeatmap = false,
        fontFamily = "rubik", playbackSpeeds = speeds, drmEnabled = false, vastTagUrl = null,
        captionsPath = "c", seekPath = "s", videoUrl = "v", resumePosition = resume,
    )

    @Test
    fun toSettingsParsesColorsAndKeepsOnlyUsableSpeeds() {
        // Of "0.5, abc, 9, 1.0", "abc" does not parse and 9 is dropped as unusable, which leaves
        // 0.5 and 1.0. The font colour "nocolor" gives null, and the null resume position reads as
        // 0.
        val settings = response("#ff0000", "nocolor", "0.5, abc, 9, 1.0", null).toSettings()
        assertEquals(Color.RED, settings.keyColor)
        assertNull(settings.captionsFontColor)
        assertEquals(listOf(0.5f, 1.0f), settings.playbackSpeeds)
        assertEquals(0L, settings.resumePosition)
    }

    @Test
    fun unreadableKeyColorAndSpeedsFallBack() {
        // Neither "abc" nor 0 is a usable speed, so the whole default list is used. A blank speed
        // string gets the same defaults. A given resume position of 42 passes through unchanged.
        val settings = response("bad", null, "abc, 0", 42L).toSettings()
        assertEquals(Color.WHITE, settings.keyColor)
        assertEquals(SpeedDefaults.SPEEDS, settings.playbackSpeeds)
        assertEquals(SpeedDefaults.SPEEDS, response("bad", null, " ", 0L).toSettings().playbackSpeeds)
        assertEquals(42L, settings.resumePosition)
    }
}
