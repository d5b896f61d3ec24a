/*
 * Buffers attribute sets and removals in the order they are called and flushes them to a
 * ChannelWriter as one list on commit.
 */
package app.channels

import json.JsonValue

/**
 * Kind 0: collects attribute changes and hands them to [writer] in one call on [commit], each
 * stamped with the commit time. Nothing reaches the writer before the commit.
 */
class BatchWriter(private val writer: ChannelWriter, private val kind: Int) {
    private val pending = ArrayList<AttributeUpdate>()

    fun setAttribute(name: String, value: JsonValue) {
        pending.add(AttributeUpdate().also { it.attributeName = name; it.attributeValue = value })
    }

    fun removeAttribute(name: String) {
        pending.add(AttributeUpdate().also { it.attributeName = name })
    }

    fun commit() {
        // A single clock read stamps the whole batch. pending is emptied before the write, and an
        // empty batch still calls the writer, with an empty list.
        val now = System.currentTimeMillis()
        val updates = pending.map { it.buildUpdate(now) }
        pending.clear()
        writer.write(updates)
    }
}
