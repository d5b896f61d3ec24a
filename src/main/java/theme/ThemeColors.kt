/*
 * Wraps fifteen Long values and two further objects (an M_2 and an F_2) into i0_2 holders, each
 * built with T_2.J, to form one palette. ThemeWrapper either builds it from ThemePalette or takes
 * it from ActionHandler.defaultColors(). It then reads four holders back as Long values through
 * the *ColorValue getters to seed its n_2 colour set.
 */
package theme

import A1.F_2
import A1.M_2
import A1.v_2
import androidx.compose.ui.graphics.Color
import h1.T_2
import h1.i0_2

class ThemeColors(
    backgroundPrimary: Long,
    backgroundSecondary: Long,
    backgroundTertiary: Long,
    backgroundQuaternary: Long,
    backgroundQuinary: Long,
    backgroundDisabled: Long,
    backgroundAccent: Long,
    surfacePrimary: Long,
    surfaceSecondary: Long,
    textPrimary: Long,
    textSecondary: Long,
    borderPrimary: Long,
    borderSecondary: Long,
    shadowPrimary: Long,
    accentPrimary: Long,
    gradientDismiss: M_2,
    primaryButton: F_2
) {
    val containerColor: i0_2
    val contentColor: i0_2
    val borderColor: i0_2
    val disabledColor: i0_2
    val pressedColor: i0_2
    val focusedColor: i0_2
    val hoveredColor: i0_2
    val errorColor: i0_2
    val successColor: i0_2
    val iconColor: i0_2
    val textColor: i0_2
    val linkColor: i0_2
    val accentColor: i0_2
    val highlightColor: i0_2
    val shadowColor: i0_2
    val gradientDismiss: i0_2
    val primaryButton: i0_2

    /**
     * The colour the debugger's panels are drawn on, held as a Color (its reader casts it so): the dark
     * grey DebugTheme holds by default (ThemeLocals.LOCAL_THEME).
     */
    val backgroundColor = i0_2(Color(0xff303030L shl 32), T_2.J)

    /**
     * Each getter casts its holder's value to v_2 and returns that object's a, so it throws
     * ClassCastException if value is not a v_2. containerColorValue follows backgroundPrimary,
     * accentColorValue follows borderSecondary, iconColorValue follows textPrimary, and
     * textColorValue follows textSecondary.
     */
    val containerColorValue: Long
        get() = (containerColor.value as v_2).a

    val accentColorValue: Long
        get() = (accentColor.value as v_2).a

    val iconColorValue: Long
        get() = (iconColor.value as v_2).a

    val textColorValue: Long
        get() = (textColor.value as v_2).a

    /**
     * Parameters fill fields in declaration order, except that backgroundAccent goes to
     * focusedColor and backgroundDisabled to hoveredColor. ThemeWrapper's true-flag palette passes
     * ThemePalette.backgroundDisabled for backgroundDisabled, backgroundAccent and accentPrimary,
     * so focusedColor, hoveredColor and shadowColor all start from that one value.
     */
    init {
        this.containerColor = i0_2(v_2(backgroundPrimary), T_2.J)
        this.contentColor = i0_2(v_2(backgroundSecondary), T_2.J)
        this.borderColor = i0_2(v_2(backgroundTertiary), T_2.J)
        this.disabledColor = i0_2(v_2(backgroundQuaternary), T_2.J)
        this.pressedColor = i0_2(v_2(backgroundQuinary), T_2.J)
        this.focusedColor = i0_2(v_2(backgroundAccent), T_2.J)
        this.hoveredColor = i0_2(v_2(backgroundDisabled), T_2.J)
        this.errorColor = i0_2(v_2(surfacePrimary), T_2.J)
        this.successColor = i0_2(v_2(surfaceSecondary), T_2.J)
        this.iconColor = i0_2(v_2(textPrimary), T_2.J)
        this.textColor = i0_2(v_2(textSecondary), T_2.J)
        this.linkColor = i0_2(v_2(borderPrimary), T_2.J)
        this.accentColor = i0_2(v_2(borderSecondary), T_2.J)
        this.highlightColor = i0_2(v_2(shadowPrimary), T_2.J)
        this.shadowColor = i0_2(v_2(accentPrimary), T_2.J)
        this.gradientDismiss = i0_2(gradientDismiss, T_2.J)
        this.primaryButton = i0_2(primaryButton, T_2.J)
    }
}
