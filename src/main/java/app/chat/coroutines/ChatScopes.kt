package app.chat.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The chat's coroutine scopes that outlive a screen. */
object ChatScopes {
    /** The app's scope: work started here goes on after the screen that started it is gone. */
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
}
