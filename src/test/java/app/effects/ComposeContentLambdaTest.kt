package app.effects

import androidx.compose.runtime.Composer
import layout.ElementModifier
import org.junit.Assert.assertEquals
import org.junit.Test
import spacing.PaddingSpec

class ComposeContentLambdaTest {
    @Test
    fun rerunCallsTheContentAgainForcedWithStaticArgumentsOnlyTheSame() {
        val calls = mutableListOf<List<Any>>()
        val holder = object : ContentHolder {
            override fun Content(modifier: ElementModifier, enabled: Boolean, padding: PaddingSpec, composer: Composer, changed: Int) {
                calls += listOf(modifier, enabled, padding, composer, changed)
            }
        }
        val modifier = object : ElementModifier {}
        val padding = PaddingSpec(1f, 2f, 3f, 4f)
        val composer = object : Composer {}
        // First argument static (0b100 in bits 1-3), second different (0b010 in bits 4-6).
        val flags = (0b100 shl 1) or (0b010 shl 4)
        ComposeContentLambda(holder, modifier, true, padding, flags, 0)(composer, 0)
        ComposeContentLambda(holder, modifier, false, padding, flags, 1)(composer, 7)
        val rerun = 1 or (0b010 shl 1) or (0b010 shl 4)
        assertEquals(listOf(listOf(modifier, true, padding, composer, rerun), listOf(modifier, false, padding, composer, rerun)), calls)
    }
}
