package app.chat.net

/** The chat's debug settings. */
object DebugConfig {
    /** Whether the widget's account is a development account, whose HTTP calls are logged whole; a setting, off unless set. */
    @JvmField
    @Volatile
    var isAccountTypeDev: Boolean = false
}
