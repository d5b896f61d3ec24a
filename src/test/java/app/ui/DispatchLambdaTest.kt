/*
 * Drives DispatchLambda, which takes a kind number plus that kind's arguments and is then invoked
 * with one value. Four kinds are exercised under Robolectric. Each test builds the arguments its
 * kind expects, invokes it, and checks the state or result left behind.
 */
package app.ui

import android.content.res.Configuration
import android.view.View
import android.widget.FrameLayout
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DispatchLambdaTest {

    @Test
    fun anchoredExtentsOnlyGrow() {
        val state = G7.m_2()
        DispatchLambda(6, t1.i_2(-1f, 0f), state).invoke(R1.y_2(400, 200))
        // The 300 here is smaller than the 400 already held, so d stays at 400.
        DispatchLambda(6, t1.i_2(-1f, 0f), state).invoke(R1.y_2(300, 200))
        // A different anchor pair raises c to 250. None of the three calls moves e off 0.
        DispatchLambda(6, t1.i_2(0f, 1f), state).invoke(R1.y_2(400, 250))
        assertEquals(400, state.d.value)
        assertEquals(250, state.c.value)
        assertEquals(0, state.e.value)
    }

    @Test
    fun windowClassesFollowWidthInPortraitAndHeightInLandscape() {
        val view = FrameLayout(RuntimeEnvironment.getApplication())
        // A 700 by 400 layout. In portrait the width decides the classes: MEDIUM width, COMPACT
        // height and the TABLET suite.
        view.layout(0, 0, 700, 400)
        val portrait = Configuration().apply { orientation = Configuration.ORIENTATION_PORTRAIT }
        val tall = DispatchLambda(8, view, portrait).invoke(S7.b_2(1f)) as R7.e_2
        assertEquals(R7.d_2.MEDIUM, tall.widthSizeClass)
        assertEquals(R7.d_2.COMPACT, tall.heightSizeClass)
        assertEquals(R7.b_2.TABLET, tall.navigationSuiteType)
        val landscape = Configuration().apply { orientation = Configuration.ORIENTATION_LANDSCAPE }
        // The same view in landscape yields MOBILE, because the height decides now.
        assertEquals(R7.b_2.MOBILE, (DispatchLambda(8, view, landscape).invoke(S7.b_2(1f)) as R7.e_2).navigationSuiteType)
    }

    @Test
    fun tooLongFormTextIsDroppedAndFocusFallsBackToDown() {
        val form = Y6.G_2()
        val field = Y6.E_2("")
        form.a["name"] = field
        DispatchLambda(11, Y6.x_2("name", 3), form).invoke("abc")
        // The limit passed with the field name is 3. "abc" fits and is written; "abcd" is too long
        // and is dropped, so h keeps "abc".
        DispatchLambda(11, Y6.x_2("name", 3), form).invoke("abcd")
        assertEquals("abc", field.h.value)

        val focus = y1.k_2(3, 2)
        // Invoked with null, kind 13 sets focused to 2 under Ltr and to 1 under Rtl.
        DispatchLambda(13, LayoutDirection.Ltr, focus).invoke(null)
        assertEquals(2, focus.focused)
        DispatchLambda(13, LayoutDirection.Rtl, focus).invoke(null)
        assertEquals(1, focus.focused)
    }

    @Test
    fun qualifiersComeFromTheSectionThenTheDefaultsThenNone() {
        val sections = gj.o().apply { a[1] = gj.j_2.a }
        val defaults = arrayOf(gj.j_2.b, gj.j_2.c)
        // An index present in the section map wins. A missing index falls back to the defaults
        // array at that index. With no sections and index 5, which is past both defaults, gj.d_2.e
        // comes back.
        assertSame(gj.j_2.a, DispatchLambda(27, sections, defaults).invoke(1))
        assertSame(gj.j_2.b, DispatchLambda(27, sections, defaults).invoke(0))
        assertSame(gj.d_2.e, DispatchLambda(27, null, defaults).invoke(5))
    }
}
