/*
 * Creates a new DepartmentListAdapter on every call, with its clicks wired to a ChatActionListener
 * built from the given DialogHost and the number 29.
 */
package app.dialog

import app.chat.list.DepartmentListAdapter
import app.support.ChatActionListener

class ChatConfigFactory(
    val cache: DialogHost
) : () -> DepartmentListAdapter {
    override fun invoke(): DepartmentListAdapter {
        val adapter = DepartmentListAdapter()
        adapter.clickListener = ChatActionListener(cache, 29)
        return adapter
    }
}
