// Stand-in for Wj.x_2, an obfuscated name of kotlinx.coroutines' SendChannel: send hands a value on,
// blocking the thread while the channel is full.
package Wj

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.trySendBlocking

class x_2(val channel: SendChannel<Any?>) {
    fun send(value: Any?): Boolean = channel.trySendBlocking(value).isSuccess
}
