// Stand-in for Wj.q_2, an obfuscated name of kotlinx.coroutines' ChannelResult companion: b gives a
// result's element, or null when it holds none.
package Wj

import kotlinx.coroutines.channels.ChannelResult

object q_2 {
    @JvmStatic
    fun b(result: Any?): Any? = (result as ChannelResult<*>).getOrNull()
}
