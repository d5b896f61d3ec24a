// Stand-in for lifecycle-viewmodel-ktx's viewModelScope (an AAR, not on a Maven class path): one
// scope a view model, on the main thread, cancelled when the model is cleared.
@file:JvmName("ViewModelKt")

package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext

private val scopes = WeakHashMap<ViewModel, CoroutineScope>()

private class CloseableScope(override val coroutineContext: CoroutineContext) : CoroutineScope, AutoCloseable {
    override fun close() {
        coroutineContext.cancel()
    }
}

val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(scopes) {
        scopes.getOrPut(this) {
            CloseableScope(SupervisorJob() + Dispatchers.Main.immediate).also { addCloseable(it) }
        }
    }
