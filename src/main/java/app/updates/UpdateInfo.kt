package app.updates

/** An update that can be installed: its [versionCode]. */
data class UpdateInfo(val versionCode: Int)
