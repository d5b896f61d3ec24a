package app.dispatch3

import app.fonts.AppSupportState
import app.fonts.FontRequest
import app.fonts.FontResult
import app.fonts.FontSource
import app.fonts.WeightValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Kind 23 picks the font of the nearest weight from a family's list and loads each font once. */
@RunWith(RobolectricTestRunner::class)
class DispatchLambdaFontTest {
    @Test
    fun nearestWeightIsLoadedOnceThenCached() {
        val loads = ArrayList<String>()
        val state = AppSupportState(
            AppSupportState.RequestExecutor(AppSupportState.FontFileCache(), CoroutineScope(Dispatchers.Unconfined)),
            AppSupportState.FontLoader { font -> loads.add(font.path); "typeface:" + font.path },
            { "fallback" },
            AppSupportState.TypefaceSource(RuntimeEnvironment.getApplication()),
        )
        val family = FontSource(listOf(FontSource.Font("light", WeightValue(300), 0), FontSource.Font("bold", WeightValue(700), 0)))
        fun resolve(weight: Int) = (DispatchLambda(23, state, FontRequest(family, WeightValue(weight), 0, 0)).invoke({ _: Any? -> Unit }) as FontResult).value
        // 400 has no exact font: the nearest lighter one up to medium wins; above medium the nearest heavier
        assertEquals("typeface:light", resolve(400))
        assertEquals("typeface:bold", resolve(600))
        assertEquals("typeface:light", resolve(400))
        assertEquals(listOf("light", "bold"), loads)
    }
}
