// Stand-in for Zj.l_2, a shrunk class of kotlinx.coroutines that loads the main dispatcher: a is
// the main thread's dispatcher.
package Zj

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

object l_2 {
    @JvmField
    val a: MainCoroutineDispatcher = Dispatchers.Main
}
