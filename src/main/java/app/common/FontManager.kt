/*
 * Keeps the widget's typefaces in one lazily made instance and forwards size questions to display
 * helpers. typeface and regular are both read from getTypefaces() once, when the instance is
 * built. medium is the platform's sans-serif-medium face, not one of the widget's.
 */
package app.common

import android.graphics.Typeface
import units.DisplayUnits

/** The typeface of the widget's dialog titles, and the screen's sizes the dialogs are fitted to. */
class FontManager private constructor() {
    /** The face dialog titles are written in: the widget's regular face. */
    @JvmField
    val typeface: Typeface = app.display.FontManager.getTypefaces().regular

    companion object {
        /**
         * The lazy is synchronized, so concurrent first calls still build only one instance.
         */
        private val shared by lazy { FontManager() }

        /**
         * Every call returns that same instance.
         */
        @JvmStatic
        fun getInstance(): FontManager = shared

        /** Pixels of dp on this device's display. */
        @JvmStatic
        fun dpToPx(dp: Float): Int = DisplayUnits.dpToPx(dp)

        /** The display's width in pixels. */
        @JvmStatic
        fun screenWidth(): Int = app.ui.FontManager.getDisplaySize().x

        /** The display's height in pixels. */
        @JvmStatic
        fun screenHeight(): Int = app.ui.FontManager.getDisplaySize().y

        /** The family of the widget's faces (app.display.FontManager's). */
        @JvmStatic
        fun getFontFamily(): String = app.display.FontManager.getFontFamily()
    }

    /** The widget's regular face. */
    @JvmField
    val regular: Typeface = app.display.FontManager.getTypefaces().regular

    /** The same regular face, under the name the home screen's tabs read (app.chat.ui5.TabPageListener). */
    val regularTypeface: Typeface
        get() = regular

    /** The medium face titles are written in. */
    @JvmField
    val medium: Typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
}
