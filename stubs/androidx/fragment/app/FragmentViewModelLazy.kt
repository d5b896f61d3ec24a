// Stand-in for androidx.fragment:fragment-ktx's viewModels (an AAR, not on a Maven class path):
// each fragment keeps its view models in a store, made by their no-argument constructors and
// cleared when the fragment is destroyed.
package androidx.fragment.app

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import java.util.WeakHashMap

object FragmentViewModelStores {
    private val stores = WeakHashMap<Fragment, ViewModelStore>()

    @JvmStatic
    fun <VM : ViewModel> get(fragment: Fragment, type: Class<VM>): VM {
        return ViewModelProvider(fragment).get(type)
    }

    @JvmStatic
    fun storeOf(fragment: Fragment): ViewModelStore =
        stores.getOrPut(fragment) {
            ViewModelStore().also { store ->
                fragment.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        stores.remove(fragment)
                        store.clear()
                    }
                })
            }
        }
}

inline fun <reified VM : ViewModel> Fragment.viewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { FragmentViewModelStores.get(this, VM::class.java) }

/** The fragment's view model of the class, made by the factory factoryProducer gives the first time. */
inline fun <reified VM : ViewModel> Fragment.viewModels(noinline factoryProducer: () -> ViewModelProvider.Factory): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this, factoryProducer()).get(VM::class.java) }
