/*
 * Lazy-list item content for a debugger screen, with one shared instance per kind. Kind 0 calls
 * H0.c.d with a 40f layout value, kind 1 emits a section title, and kind 2 emits a title inside a
 * layout node built directly on the composer. Every kind first tests the changed bits and calls
 * V() instead of emitting when the mask matches and D() returns true.
 */
package app.debugger

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.support.DebuggerSections
import h1.r_2
import zi.l_2

class DebugInfoItems(private val kind: Int) :
    Function3<androidx.compose.foundation.lazy.a_2, Composer, Int, Unit> {
    override fun invoke(
        arg1: androidx.compose.foundation.lazy.a_2,
        arg2: Composer,
        arg3: Int
    ) {
        when (kind) {
            0 -> {
                // For example, arg3 = 16 gives 16 and 81 = 16, so D() decides; arg3 = 17 gives 17,
                // which always emits.
                val shouldSkip = (arg3 and 81) == 16 && (arg2 as r_2).D()
                if (shouldSkip) {
                    (arg2 as r_2).V()
                } else {
                    H0.c.d(
                        arg2,
                        androidx.compose.foundation.layout.d_2.g(t1.o.a, 40f)
                    )
                }
            }

            // The title text is read by numeric string resource id from the Context obtained
            // through j(AndroidCompositionLocals_androidKt.b).
            1 -> {
                val shouldSkip = (arg3 and 81) == 16 && (arg2 as r_2).D()
                if (shouldSkip) {
                    (arg2 as r_2).V()
                } else DebuggerSections.sectionTitle(
                    androidx.compose.foundation.layout.a_2.q(
                        t1.o.a,
                        40f,
                        0.0f,
                        0.0f,
                        0.0f,
                        14
                    ),
                    ((arg2 as r_2).j(
                        AndroidCompositionLocals_androidKt.b
                    ) as Context).getString(2131951877),
                    arg2,
                    6
                )
            }

            else -> {
                var flags: Int = arg3
                // When the bits in mask 14 are clear, the f(arg1) result is folded in as 4 for
                // true or 2 for false; with arg3 = 16 that gives 20 or 18, and only 18 passes the
                // 91 mask test below.
                if ((arg3 and 14) == 0) {
                    flags = arg3 or if ((arg2 as r_2).f(arg1)) 4 else 2
                }
                val composerImpl = arg2 as r_2
                val shouldSkip = (flags and 91) == 18 && composerImpl.D()
                if (shouldSkip) {
                    composerImpl.V()
                } else {
                    val modifier = androidx.compose.foundation.layout.a_2.q(
                        androidx.compose.foundation.lazy.a_2.b(
                            arg1,
                            t1.o.a
                        ), 0.0f, 24f, 0.0f, 0.0f, 13
                    )
                    val measurePolicy = H0.o.d(
                        t1.c.H,
                        false
                    )
                    // The hash of T is taken before the node is opened and compared later with
                    // P(), so the hash setter runs only when S is set or the stored value differs.
                    val hashCode = java.lang.Long.hashCode(composerImpl.T)
                    val localMap = composerImpl.l()
                    val materialized = t1.a_2.c(
                        arg2,
                        modifier
                    )
                    composerImpl.f0()
                    val factory = T1.j_2.b
                    // S picks between k(factory) and p0().
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.p0()
                    }
                    // Measure policy, local map and materialized modifier are each applied through
                    // z with their own T1.j_2 setter, in this order around the hash check.
                    h1.b_2.z(arg2, measurePolicy, T1.j_2.g)
                    h1.b_2.z(arg2, localMap, T1.j_2.f)
                    val setHash = T1.j_2.j
                    if (composerImpl.S || (composerImpl.P() != hashCode)) {
                        y0.c.p(hashCode, composerImpl, hashCode, setHash)
                    }
                    h1.b_2.z(arg2, materialized, T1.j_2.d)
                    DebuggerSections.sectionTitle(
                        androidx.compose.foundation.layout.a_2.q(
                            t1.o.a,
                            40f,
                            0.0f,
                            0.0f,
                            0.0f,
                            14
                        ),
                        (composerImpl.j(
                            AndroidCompositionLocals_androidKt.b
                        ) as Context).getString(2131951825),
                        arg2,
                        6
                    )
                    composerImpl.p(true)
                }
            }
        }
    }

    /**
     * The branch depends only on the constructor kind, so these three instances cover every
     * behaviour.
     */
    companion object {
        val SPACER_ITEM = DebugInfoItems(0)
        val TITLE_ITEM = DebugInfoItems(1)
        val INFO_ITEM = DebugInfoItems(2)
    }
}
