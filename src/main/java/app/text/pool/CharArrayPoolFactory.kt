/*
 * Supplies fresh 2048-char arrays; release and close keep nothing and do nothing.
 */
package app.text.pool

import pooling.ObjectFactory

class CharArrayPoolFactory : ObjectFactory {
    override fun obtain(): Any {
        return CharArray(2048)
    }
    override fun release(instance: Any) {}
    override fun close() {}
}
