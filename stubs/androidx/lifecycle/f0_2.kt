// Stand-in for obfuscated coroutine-scope accessors of androidx.lifecycle (lifecycle-runtime-ktx and
// lifecycle-viewmodel-ktx, AARs): k is a lifecycle owner's scope, m a view model's scope; e makes the
// saved state handle of a view model from its creation extras (their string keys).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.WeakHashMap

object f0_2 {
    private val viewModelScopes = WeakHashMap<ViewModel, CoroutineScope>()

    /** The scope of owner's lifecycle, cancelled when it is destroyed. */
    @JvmStatic
    fun k(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** One scope for each view model, on the main thread. */
    @JvmStatic
    fun m(viewModel: ViewModel): CoroutineScope = synchronized(viewModelScopes) {
        viewModelScopes.getOrPut(viewModel) { CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate) }
    }

    @JvmStatic
    fun e(extras: w3.c): SavedStateHandle =
        SavedStateHandle(extras.map.filterKeys { it is String }.mapKeys { it.key as String })

    /**
     * The lifecycle owner of a view's tree (ViewTreeLifecycleOwner.get): here the first context of
     * the view or its parents that is, or wraps, a lifecycle owner; null when none is.
     */
    @JvmStatic
    fun h(view: android.view.View): LifecycleOwner? {
        var current: android.view.View? = view
        while (current != null) {
            var context: android.content.Context? = current.context
            while (context != null) {
                if (context is LifecycleOwner) return context
                context = (context as? android.content.ContextWrapper)?.baseContext
            }
            current = current.parent as? android.view.View
        }
        return null
    }

    /** The scope of a view model (the same one m gives). */
    @JvmStatic
    fun k(viewModel: ViewModel): CoroutineScope = m(viewModel)
}
