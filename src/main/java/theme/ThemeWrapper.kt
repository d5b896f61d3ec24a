/*
 * A composable entry point that chooses a ThemeColors and a matching n_2 set from the flag p.z
 * returns. It merges four ThemeColors values into the n_2 set through n_2.a. It then renders
 * content inside il.b_2.b, through a ContentLambda that carries the chosen colours and dirty.
 * LocalThemeColors falls back, through ThemeFactory, to ActionHandler.defaultColors(), the same
 * call used when the flag is false.
 */
package theme

import A1.O_2
import A1.v_2
import X.p
import androidx.compose.runtime.Composer
import c1.n_2
import c1.o
import content.ContentLambda
import h1.Z0_2
import h1.r_2
import restart.RestartLambda

object ThemeWrapper {
    @JvmField
    val LocalThemeColors: Z0_2 =
        Z0_2(ThemeFactory.INSTANCE)

    @JvmStatic
    fun ProvideTheme(content: p1.b_2, composer: Composer, changed: Int) {
        val colors: ThemeColors
        val materialColors: n_2
        val composerImpl = composer as r_2
        composerImpl.d0(-852196528)
        // dirty ORs 4 or 2 into the caller's changed bits, and the body is skipped only when dirty
        // masked with 0x5b equals 18 and D() returns true. Example: changed 16 with g false gives
        // 18, and 18 and 0x5b is 18, so a true D() skips; changed 0 gives 2, so the body runs.
        val dirty = (if (composerImpl.g(false)) 4 else 2) or changed
        if ((dirty and 0x5b) == 18 && composerImpl.D()) {
            composerImpl.V()
        } else {
            val darkTheme = p.z(composerImpl)
            if (darkTheme) {
                colors = ThemeColors(
                    ThemePalette.backgroundPrimary,
                    ThemePalette.backgroundSecondary,
                    ThemePalette.backgroundTertiary,
                    ThemePalette.backgroundQuaternary,
                    ThemePalette.backgroundQuinary,
                    ThemePalette.backgroundDisabled,
                    ThemePalette.backgroundDisabled,
                    ThemePalette.surfacePrimary,
                    ThemePalette.surfaceSecondary,
                    ThemePalette.textPrimary,
                    ThemePalette.textSecondary,
                    ThemePalette.borderPrimary,
                    ThemePalette.borderSecondary,
                    ThemePalette.shadowPrimary,
                    ThemePalette.backgroundDisabled,
                    Qh.c.l(
                        listOf(
                            v_2(O_2.c(822083583)),
                            v_2(v_2.m)
                        )
                    ),
                    Qh.c.i(
                        listOf(
                            v_2(O_2.e(4283387844L)),
                            v_2(O_2.e(4286730420L))
                        )
                    )
                )
            } else {
                colors = ActionHandler.defaultColors()
            }
            if (darkTheme) {
                o.a
                materialColors = n_2(
                    O_2.e(4290479868L),
                    O_2.e(4281794739L),
                    O_2.e(4278442694L),
                    O_2.e(4278442694L),
                    O_2.e(4279374354L),
                    O_2.e(4279374354L),
                    O_2.e(4291782265L),
                    v_2.b,
                    v_2.b,
                    v_2.f,
                    v_2.f,
                    v_2.b,
                    false
                )
            } else {
                materialColors = o.c()
            }
            // n_2.a receives the chosen n_2 set, accentColorValue once, and containerColorValue
            // and iconColorValue twice each. Changing which ThemeColors fields feed those getters
            // changes these inputs too.
            il.b_2.b(
                n_2.a(
                    materialColors,
                    colors.accentColorValue,
                    colors.containerColorValue,
                    colors.containerColorValue,
                    colors.iconColorValue,
                    colors.iconColorValue,
                    6606
                ),
                null,
                null,
                p1.c.b(
                    composerImpl,
                    -96271620,
                    ContentLambda(colors, content, dirty, 8)
                ),
                composerImpl,
                3072
            )
        }
        // A null result from t() ends the call here; otherwise its d gets a RestartLambda built
        // from the original changed, not dirty, and from content.
        val endRestartGroup = composerImpl.t()
        if (endRestartGroup == null) {
            return
        }
        endRestartGroup.d = RestartLambda(changed, 2, content)
    }
}
