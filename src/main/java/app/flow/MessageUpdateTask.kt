/*
 * Marks the given ids deleted in a single UPDATE, with one placeholder per id and each id bound by
 * position.
 */
package app.flow

import androidx.room.RoomDatabase

/**
 * Updates the inbox's stored messages of [ids] through [dao]'s database; kind 1 marks them deleted
 * (DeleteIdsLambda). The ids go in as parameters, one "?" each.
 */
class MessageUpdateTask(
    val dao: EventQueryState,
    val ids: Set<String>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        require(kind == 1) { "unknown update kind $kind" }
        // An empty set returns before any statement is compiled.
        if (ids.isEmpty()) return
        val database = dao.database as RoomDatabase
        val sql = "UPDATE richpush SET deleted = 1 WHERE message_id IN (" + ids.joinToString(", ") { "?" } + ")"
        val statement = database.compileStatement(sql)
        // Bind indexes are 1-based: the ids a and b bind at 1 and 2.
        ids.forEachIndexed { index, id -> statement.bindString(index + 1, id) }
        statement.executeUpdateDelete()
    }
}
