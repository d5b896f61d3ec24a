/*
 * Builds one SQL SELECT over the articles table from the given filters and runs it through the
 * DAO's database on the IO dispatcher once the flow is collected. Each cursor row becomes an
 * ArticleEntity, and the whole list is emitted once.
 */
package knowledgebase.data

import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The kept enabled articles, read off the caller's thread when collected: in the language (null: any), of the
 * category (null: of all categories), of the departments (none: of any department), with [offline] only those
 * whose content is kept (readable without the server), with [search] only those whose title holds it (any
 * case), and none of the [excludedIds]; with [pinned] (null: any) only those pinned or only those not; by title.
 */
fun observeKeptArticles(
    dao: ArticleDao,
    locale: String?,
    categoryId: String?,
    offline: Boolean,
    departments: List<String>?,
    search: String?,
    excludedIds: List<String?>,
    pinned: Boolean?,
): Flow<List<ArticleEntity>> = flow {
    val where = mutableListOf("(enabled IS NULL OR enabled = 1)")
    // Placeholders bind to args by position, so every clause that adds a ? must append its values
    // here in the same order as the clause.
    val args = mutableListOf<String>()
    // Backslash, % and _ in the search are escaped with a backslash so they match literally; for
    // example 50% becomes the pattern %50\%%.
    if (search != null) { where += "title LIKE ? ESCAPE '\\'"; args += "%" + search.replace(Regex("[\\\\%_]")) { "\\" + it.value } + "%" }
    // Null ids are dropped, and when none remain no clause is added; ids a and b give id NOT IN
    // (?,?).
    excludedIds.filterNotNull().takeIf { it.isNotEmpty() }?.let { ids ->
        where += "id NOT IN (" + ids.joinToString(",") { "?" } + ")"
        args += ids
    }
    if (locale != null) { where += "language = ?"; args += locale }
    if (categoryId != null) { where += "category_id = ?"; args += categoryId }
    if (offline) where += "content IS NOT NULL"
    // "Not pinned" also takes rows whose pinned is NULL.
    if (pinned != null) where += if (pinned) "pinned = 1" else "(pinned IS NULL OR pinned = 0)"
    if (!departments.isNullOrEmpty()) {
        where += "department_id IN (" + departments.joinToString(",") { "?" } + ")"
        args += departments
    }
    val sql = "SELECT ${ArticleDao.COLUMNS},last_viewed_time FROM articles WHERE ${where.joinToString(" AND ")} ORDER BY title"
    val articles = dao.database.query(sql, args.toTypedArray()).use { c ->
        fun text(i: Int) = if (c.isNull(i)) null else c.getString(i)
        // The sequence ends at the first null, which comes when the cursor has no more rows;
        // toList reads every row before use closes the cursor.
        generateSequence {
            if (!c.moveToNext()) null else ArticleEntity(
                c.getString(0), text(1), text(2), text(3), text(4), text(5), if (c.isNull(6)) null else c.getInt(6) != 0,
                text(7), text(8), text(9), text(10), text(11), text(12), text(13), text(14), text(15), text(16), text(17),
                if (c.isNull(19)) null else c.getLong(19), if (c.isNull(18)) null else c.getInt(18) != 0,
            )
        }.toList()
    }
    emit(articles)
}.flowOn(Dispatchers.IO)
