/*
 * Robolectric test, run on SDK 35, of the article DAO's sync and clear rules against the real
 * local database. Rows share one department and language, marks are written through updateReaction
 * and markViewed, and results are read back as pipe-joined strings, so a whole table state is
 * compared in one assertion.
 */
package knowledgebase.data

import app.database.LocalDatabase
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import feedback.ArticleReaction
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleDaoTest {
    private fun article(id: String, title: String, category: String = "c1") = ArticleEntity(
        id, category, "Category $category", title, null, "article", true, null, null, null, "d1", "en",
        "1", "2", null, null, null, null, null,
    )

    /**
     * Returns each row as its columns joined by |, with - for a null column; id a, title A2, last
     * viewed 7 and no other marks gives a|A2|7|-|-.
     */
    private fun rows(sql: String): List<String> =
        LocalDatabase.getInstance().readableDatabase.rawQuery(sql, null).use { c ->
            generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "-" } else null }.toList()
        }

    /**
     * A whole category's sync updates the listed articles and adds new ones in one transaction; the kept
     * ones it no longer lists are deleted unless the visitor viewed or rated them, whose marks stay.
     * A partial list deletes nothing; the categories kept are those the articles name;
     * clearing the cache keeps the marked articles.
     */
    @Test
    fun syncKeepsVisitorMarksAndDropsOnlyUnmarkedStaleArticles() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val dao = LocalDatabase.getInstance().articleDao()
        runBlocking {
            dao.clear(true)
            dao.insertArticles(listOf(article("a", "A"), article("b", "B"), article("r", "R"), article("v", "V")))
            dao.updateReaction("r", ArticleReaction.Liked)
            // The third argument picks the column: true writes recently_viewed_time_from_search,
            // so v gets 42 there, while false writes last_viewed_time, so a gets 7.
            dao.markViewed("v", 42L, true)
            dao.markViewed("a", 7L, false)
            // A full sync of c1 that lists a and a new n: a takes the new title but keeps its view
            // mark, n is added, and b is dropped because it is unmarked and no longer listed,
            // while r and v stay for their rating and view.
            dao.syncArticles("d1", "c1", true, listOf(article("a", "A2"), article("n", "N")))
        }
        assertEquals(
            listOf("a|A2|7|-|-", "n|N|-|-|-", "r|R|-|-|Liked", "v|V|-|42|-"),
            rows("SELECT id, title, last_viewed_time, recently_viewed_time_from_search, rated_type FROM articles ORDER BY id"),
        )
        runBlocking {
            // With false the list is partial, so x is added and nothing is removed.
            dao.syncArticles("d1", "c1", false, listOf(article("x", "X")))
            // The kept categories follow the articles passed: after the second call only c2
            // remains, because y is the only article left naming a category, and neither call adds
            // y to the articles table.
            dao.syncCategories("d1", "en", true, listOf(article("a", "A", "c1"), article("y", "Y", "c2")))
            dao.syncCategories("d1", "en", true, listOf(article("y", "Y", "c2")))
        }
        assertEquals(listOf("a", "n", "r", "v", "x"), rows("SELECT id FROM articles ORDER BY id"))
        assertEquals(listOf("c2|Category c2|d1|en"), rows("SELECT * FROM article_categories"))
        // Clearing the cache keeps what the visitor viewed or rated.
        runBlocking { dao.clear(false) }
        // clear(false) drops n and x, which carry no marks, and keeps a, r and v.
        assertEquals(listOf("a", "r", "v"), rows("SELECT id FROM articles ORDER BY id"))
    }
}
