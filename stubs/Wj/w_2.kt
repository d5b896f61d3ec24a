// Stand-in for Wj.w_2, an obfuscated name of kotlinx.coroutines' ProducerScope: k offers a value to
// its channel without waiting.
package Wj

import kotlinx.coroutines.channels.SendChannel

class w_2(val channel: SendChannel<Any?>) {
    fun k(value: Any?): Boolean = channel.trySend(value).isSuccess
}
