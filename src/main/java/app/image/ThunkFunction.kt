/*
 * Zero-argument function that returns its delegate's result, optionally unwrapping it as a node.
 */
package app.image

import app.json.Node
import app.json.NodeWrapper
import kotlin.jvm.internal.Lambda

class ThunkFunction(val delegate: () -> Any, val type : Int) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Type 0 returns the result as is; any other type requires a Node and unwraps it once if
        // it is a NodeWrapper.
        return when(type) {
            0 -> delegate()
            else -> {
                val obj = delegate() as Node
                if (!(obj is NodeWrapper)) obj else obj.unwrap()
            }
        }
    }
}
