/*
 * Reads distinct pairs of category id and name from the article table on the IO dispatcher and
 * turns each row into a ResourceLink, closing the cursor when done.
 */
package knowledgebase.articles

import app.database.LocalDatabase
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import resourcelist.ResourceLink

/** The categories of the kept articles in the visitor's language, by name, each as a row that leads to its articles. */
internal suspend fun ArticlesViewModel.articlesCategoriesLoader(): List<ResourceLink> = withContext(Dispatchers.IO) {
    val sql = "SELECT DISTINCT category_id, category_name FROM articles WHERE language = ? AND category_id IS NOT NULL " +
        "AND category_name IS NOT NULL ORDER BY category_name"
    // The single parameter is bound to whatever H1() returns.
    LocalDatabase.getInstance().readableDatabase.rawQuery(sql, arrayOf(H1())).use { cursor ->
        val categories = ArrayList<ResourceLink>()
        // After moveToNext the cursor position is the row's index, so the links are numbered 0, 1,
        // 2 in name order.
        while (cursor.moveToNext()) categories.add(ResourceLink(cursor.getString(0), cursor.getString(1), cursor.position, 0))
        categories
    }
}
