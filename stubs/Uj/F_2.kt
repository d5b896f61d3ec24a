// Stand-in for Uj.F_2, an obfuscated class of kotlinx.coroutines holding its top-level functions:
// q waits (delay).
package Uj

object F_2 {
    @JvmStatic
    suspend fun q(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)
}
