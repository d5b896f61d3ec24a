package app.launcher

/** The widget's launcher (its floating chat bubble). */
object LauncherManager {
    /** The launcher's icons; null until the launcher is set up. */
    @JvmField
    @Volatile
    var launcherProperties: LauncherDrawableHolder? = null
}
