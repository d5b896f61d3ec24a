package qd

import app.scopes.CoroutineScopes
import kotlinx.coroutines.CoroutineScope

/** The launcher's coroutine scope under its shrunk name. */
object d_2 {
    /** The widget's scope on the main thread (renewed when the widget's scopes are reset). */
    val a: CoroutineScope
        get() = CoroutineScopes.uiScope
}
