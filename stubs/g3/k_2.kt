// Stand-in for g3.k_2, an obfuscated interface of AndroidX DataStore (an AAR; not published under
// this name): a store whose data a suspending block is run on.
package g3

interface k_2 {
    suspend fun a(block: suspend (Any?) -> Unit)
}
