/*
 * Serves the widget's typefaces, screen metrics and saved launcher position from one object. The
 * regular and bold faces are made together on first use and then shared. Screen width and dp
 * conversion use the system resources, which give whole-display metrics rather than a window's.
 * Launcher settings live in the siq_launcher preferences, which are unavailable until the
 * application is known. In that state, saves are skipped silently. adjustForLandscape and
 * updateLauncherPosition both return early without error when the launcher, its layout or the
 * preferences are missing.
 */
package app.display

import android.graphics.Typeface

/** The typefaces the widget's dialogs and lists write in. */
object FontManager {
    /** The widget's regular and bold faces of one family. */
    class Typefaces(@JvmField val regular: Typeface, @JvmField val bold: Typeface)

    /** The family the widget's faces are of. */
    private const val FAMILY = "sans-serif"

    /**
     * Kotlin's default lazy is synchronized, so the faces are made only once even when first read
     * from several threads.
     */
    private val faces by lazy {
        val family = Typeface.create(FAMILY, Typeface.NORMAL)
        // Bold is derived from the regular family face, so both belong to the same family.
        Typefaces(family, Typeface.create(family, Typeface.BOLD))
    }

    /** Whether the widget's typefaces can be used (util.FontManager, once the widget knows its application). */
    @JvmStatic
    fun isReady(): Boolean = util.FontManager.isReady()

    /** The face the widget's plain text is written in. */
    @JvmStatic
    val typeface: Typeface
        get() = faces.regular

    /** The family of the widget's faces, which a conversation started from the pre-chat form is written in. */
    @JvmStatic
    fun getFontFamily(): String = FAMILY

    /** The widget's typefaces, made once on first use. */
    @JvmStatic
    fun getTypefaces(): Typefaces = faces

    /** The launcher's saved settings (its side and height); null before the widget knows its application. */
    @JvmStatic
    fun getPreferences(): android.content.SharedPreferences? =
        app.core.ApplicationManager.application?.getSharedPreferences("siq_launcher", android.content.Context.MODE_PRIVATE)

    /**
     * Returns the whole display's width in pixels, not the width of any window.
     */
    @JvmStatic
    fun getScreenWidth(): Int = android.content.res.Resources.getSystem().displayMetrics.widthPixels

    /** Density-independent pixels to whole pixels. */
    @JvmStatic
    fun dpToPx(dp: Float): Int = kotlin.math.round(dp * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    /** In landscape the current launcher is kept on the shorter screen: its y is held above the bottom edge. */
    @JvmStatic
    fun adjustForLandscape() {
        val launcher = app.launcher.LauncherManager.currentLauncher ?: return
        val params = launcher.layoutParams ?: return
        // With a screen height of 2000 and a launcher size of 150, maxY is 1850.
        val maxY = app.launcher.LauncherManager.screenHeight - app.launcher.LauncherManager.getLauncherSizePx().toInt()
        if (params.y > maxY) {
            // maxOf keeps y at 0 when the launcher is taller than the screen and maxY goes
            // negative. A y of 1900 becomes 1850.
            params.y = maxOf(0, maxY)
            app.launcher.LauncherManager.updateLauncherLayout(launcher)
        }
    }

    /** Saves where the launcher was dropped: its y, whether it sits at the end side, and top or bottom. */
    @JvmStatic
    fun updateLauncherPosition(y: Int, atEnd: Boolean, position: com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB.c) {
        // apply writes asynchronously. When there are no preferences yet, the position is not
        // saved.
        getPreferences()?.edit()
            ?.putInt("launcher_y", y)
            ?.putBoolean("is_launcher_at_end", atEnd)
            ?.putBoolean("is_launcher_in_bottom_side", position == com.zoho.livechat.android.modules.common.ui.views.MobilistenToggleFAB.c.Bottom)
            ?.apply()
    }
}
