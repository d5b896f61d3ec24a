/*
 * Four public icon slots with no logic; nothing here shifts one slot into the next.
 */
package drawables

import android.graphics.drawable.Drawable

/** The launcher's icons: the one shown and the three shown before it. */
class LauncherDrawableHolder {
    @JvmField var drawable: Drawable? = null
    @JvmField var previousDrawable: Drawable? = null
    @JvmField var olderDrawable: Drawable? = null
    @JvmField var oldestDrawable: Drawable? = null
}
