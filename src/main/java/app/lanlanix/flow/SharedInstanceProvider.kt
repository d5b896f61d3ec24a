/*
 * A shared no-argument function object, and each call returns Init2Singleton.instance.
 */
package app.lanlanix.flow

import app.init2.Init2Singleton

class SharedInstanceProvider : () -> Any {

    override fun invoke(): Any {
        return Init2Singleton.instance
    }

    companion object {
        val instance = SharedInstanceProvider()
    }
}
