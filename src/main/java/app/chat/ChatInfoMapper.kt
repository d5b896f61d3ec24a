/*
 * Acts as a function chosen by index: a membership test on a pair's second value, or a
 * comma-joined summary built from context mappers.
 */
package app.chat

import android.content.Context

internal class ChatInfoMapper(
    private val index: Int,
    private val items: List<*>
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any = when (index) {
        0 -> (value as Pair<String, String?>).second in items
        else -> (value as Context).let { context ->
            items
                .mapNotNull { mapper -> (mapper as (Context) -> String?)(context) }
                .joinToString(", ")
        }
    }
}
