// Stand-in for k3.j_2, an obfuscated lambda class of AndroidX DataStore (an AAR; not published under
// this name): the suspending block handed to a store, run with the store's data.
package k3

import kotlin.coroutines.Continuation

class j_2(private val block: suspend (Any?) -> Unit, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) :
    suspend (Any?) -> Unit {
    override suspend fun invoke(data: Any?) {
        block(data)
    }
}
