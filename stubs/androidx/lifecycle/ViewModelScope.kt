// Stand-in for androidx.lifecycle's viewModelScope (lifecycle-viewmodel-ktx, an AAR): a scope on
// the main thread, one a view model, cancelled when the model is cleared.
package androidx.lifecycle

import java.io.Closeable
import java.util.WeakHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

private class CloseableCoroutineScope(override val coroutineContext: CoroutineContext) : CoroutineScope, Closeable {
    override fun close() = coroutineContext.cancel()
}

private val viewModelScopes = WeakHashMap<ViewModel, CoroutineScope>()

val ViewModel.viewModelScope: CoroutineScope
    get() = synchronized(viewModelScopes) {
        viewModelScopes.getOrPut(this) {
            CloseableCoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { addCloseable(it) }
        }
    }
