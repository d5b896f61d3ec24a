/*
 * Composes ThemeWrapper.ProvideTheme under a LocalContext holding the application. Content reads
 * back what ProvideTheme supplies: the ThemeColors from ThemeWrapper.LocalThemeColors, and the
 * colour set from LocalColors whose primary, onSurface and isLight the test checks. Composing
 * before and after adding Robolectric's night qualifier shows the chosen palette follows the
 * system night mode.
 */
package theme

import androidx.compose.ui.platform.LocalContext
import org.robolectric.RuntimeEnvironment.getApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeWrapperTest {

    private fun compose(): Pair<ThemeColors, c1.n_2> {
        var colors: ThemeColors? = null
        var material: c1.n_2? = null
        // The content ignores its three parameters and copies the two locals' current values into
        // the outer variables.
        val content = p1.b_2 { _, _, _ ->
            colors = ThemeWrapper.LocalThemeColors.current as ThemeColors
            material = il.b_2.LocalColors.current as c1.n_2
        }
        LocalContext.provide(getApplication()) {
            ThemeWrapper.ProvideTheme(content, h1.r_2(), 0)
        }
        // The !! fail if the content never ran during composition.
        return colors!! to material!!
    }

    /** The content gets the light palette, or the dark one in night mode, and Material's colours follow its accent, container and icon colours. */
    @Test
    fun contentIsThemedByTheSystemsNightMode() {
        val (light, lightMaterial) = compose()
        // The light container colour is compared as a raw packed value, and the colour set's
        // primary must equal the accent colour.
        assertEquals(0xffffffffL shl 32, light.containerColorValue)
        assertEquals(light.accentColorValue, lightMaterial.primary)
        assertEquals(true, lightMaterial.isLight)

        // "+night" adds night mode to the current configuration, so the next composition must pick
        // the dark palette.
        RuntimeEnvironment.setQualifiers("+night")
        val (dark, darkMaterial) = compose()
        assertEquals(ThemePalette.backgroundPrimary, dark.containerColorValue)
        assertEquals(dark.iconColorValue, darkMaterial.onSurface)
        assertEquals(false, darkMaterial.isLight)
    }
}
