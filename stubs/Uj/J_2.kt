// Stand-in for Uj.J_2, an obfuscated name of kotlinx.coroutines' Deferred: A gives its value once it
// has completed (and throws its failure, or that it is not complete yet).
package Uj

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

class J_2(val deferred: Deferred<Any?>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun A(): Any? = deferred.getCompleted()
}
