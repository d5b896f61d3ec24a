/*
 * Robolectric tests, run on SDK 35, that drive the articles screen and its view model against the
 * local articles table: listing a category, opening and liking an article, searching, and loading
 * pinned articles. Each test first sets up the init content provider, empties the table with
 * clear(true) and inserts its own ArticleEntity rows. It then polls the main looper until the
 * screen or the database reaches the expected state. Database checks read single columns by id
 * through raw SQL, so they see what the DAO really stored.
 */
package knowledgebase.articles

import android.content.Intent
import android.os.Looper
import app.chat.sync2.ResourceEvent
import app.chat.sync2.ServiceLocator
import app.database.LocalDatabase
import app.knowledgebase.fragments.ArticleData
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import feedback.ArticleReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticlePageTest {
    /**
     * Returns the named column of the row with this id, or null when no row matches; the column
     * name is spliced into the SQL text while the id is bound as an argument.
     */
    private fun column(column: String, id: String): String? =
        LocalDatabase.getInstance().readableDatabase.rawQuery("SELECT $column FROM articles WHERE id = ?", arrayOf(id))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms, and returns the first
     * non-null read. After about five seconds of nulls it returns null, so the assertion that
     * follows fails with a value instead of hanging.
     */
    private fun <T> waitFor(read: () -> T?): T? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /**
     * The articles screen lists a category's kept articles; opening an article's page marks it viewed; a like
     * is kept and sent as a Liked event.
     */
    @Test
    fun articlesListPageViewedMarkAndLike() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val dao = LocalDatabase.getInstance().articleDao()
        // Only id, title, category and language differ between rows; every other constructor
        // argument stays fixed.
        fun article(id: String, title: String, category: String, language: String = "en") = ArticleEntity(id, category,
            "C", title, null, "article", true, null, null, null, "d1", language, "1", "2", null, null, null, null, null)
        // clear(true) empties the table, marked rows included, so nothing is left over from an
        // earlier test.
        runBlocking {
            dao.clear(true)
            dao.insertArticles(listOf(article("a", "A", "c1"), article("b", "B", "c1"), article("c", "C", "c2"),
                article("f", "F", "c1", "fr")))
        }
        // The knowledge base's list: the kept articles of the category in the visitor's language.
        val list = Robolectric.buildActivity(ArticlesActivity::class.java, Intent().putExtra("category_id", "c1")).setup().get()
        // Reads the titles the list fragment currently shows, finding it by its class-name tag and
        // treating every child of its content view as a TextView; it is a lambda so each poll sees
        // the latest children.
        val titles = {
            val content = (list.supportFragmentManager.findFragmentByTag(ArticleData::class.java.name) as ArticleData).contentView!!
            (0 until content.childCount).map { (content.getChildAt(it) as android.widget.TextView).text.toString() }
        }
        // Of the four rows only a and b are both in c1 and in English; c is in another category
        // and f is in French, so the list must settle at exactly A and B.
        assertEquals(listOf("A", "B"), waitFor { titles().takeIf { it.size == 2 } })

        // Starting the screen with article_id instead of category_id opens that article's page,
        // which must write last_viewed_time for a.
        val intent = Intent().putExtra("article_id", "a")
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, intent).setup().get()
        assertNotNull(waitFor { column("last_viewed_time", "a") })

        // The collector starts before the reaction is sent: on the unconfined dispatcher it runs
        // at once up to its first suspension, so first() is already waiting when the event is
        // emitted.
        val event = CoroutineScope(Dispatchers.Unconfined).async { ServiceLocator.events.first() }
        activity.articleViewModel.submitReaction("a", "en", ArticleReaction.Liked)
        // The reaction is stored by name in rated_type and also emitted as a Liked event that
        // carries the article id and null as its last field.
        assertEquals("Liked", waitFor { column("rated_type", "a") })
        assertEquals(ServiceLocator.Event(ResourceEvent.Liked, "a", null), waitFor { event.takeIf { it.isCompleted }?.getCompleted() })
    }

    /**
     * A search on the articles screen shows the kept articles in the visitor's language whose title holds the
     * query (any case), then the kept ones beyond them whose title holds it in any language; one tapped in it is
     * opened and marked opened from a search.
     */
    @Test
    fun searchShowsMatchingArticlesAndThoseBeyondTheList() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val dao = LocalDatabase.getInstance().articleDao()
        fun article(id: String, title: String, language: String = "en") = ArticleEntity(id, "c1", "C", title, null,
            "article", true, null, null, null, "d1", language, "1", "2", null, null, null, null, null)
        runBlocking {
            dao.clear(true)
            dao.insertArticles(listOf(article("a", "Reset password"), article("b", "Billing"),
                article("c", "Password rules"), article("d", "Password (fr)", "fr")))
        }
        // Opened with no extras, the screen lists the kept English articles in title order,
        // although they were inserted as Reset password, Billing, Password rules; the French row d
        // is left out.
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java).setup().get()
        val screen = activity.supportFragmentManager.findFragmentByTag(ArticleData::class.java.name) as ArticleData
        val titles = { screen.contentView!!.let { g -> (0 until g.childCount).map { (g.getChildAt(it) as android.widget.TextView).text.toString() } } }
        val listed = listOf("Billing", "Password rules", "Reset password")
        assertEquals(listed, waitFor { titles().takeIf { it == listed } })
        // The query is set on the fragment and handed to the view model separately; the upper-case
        // PASSWORD must still match the mixed-case titles.
        screen.searchQuery = "PASSWORD"
        screen.viewModel.searchArticles("PASSWORD")
        // English matches come first in title order and matches in other languages follow, so the
        // French d ends the list while Billing drops out.
        val found = listOf("Password rules", "Reset password", "Password (fr)")
        // If the wait times out, the current titles are compared instead, so a failure shows what
        // the screen held.
        assertEquals(found, waitFor { titles().takeIf { it == found } } ?: titles())
        // A tapped article opens its page and, opened from the search, is marked so.
        screen.contentView!!.getChildAt(0).performClick()
        // The first result is c, Password rules, so the started intent must carry article_id c,
        // and c must get recently_viewed_time_from_search.
        assertEquals("c", shadowOf(activity).nextStartedActivity.getStringExtra("article_id"))
        assertNotNull(waitFor { column("recently_viewed_time_from_search", "c") })
    }

    /**
     * The articles' view model loads the kept pinned articles in the visitor's language apart from the others,
     * and the pinned ones of any language.
     */
    @Test
    fun pinnedArticlesLoadApartFromTheOthers() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // This builder passes one more argument, the pinned flag, which may be true, false or
        // null.
        fun article(id: String, language: String, pinned: Boolean?) = ArticleEntity(id, "c1", "C", id, null, "article",
            true, null, null, null, "d1", language, "1", "2", null, null, null, null, null, pinned)
        runBlocking {
            LocalDatabase.getInstance().articleDao().clear(true)
            LocalDatabase.getInstance().articleDao().insertArticles(listOf(article("a", "en", true),
                article("b", "en", null), article("c", "en", false), article("d", "fr", true)))
        }
        // Each load fills its own state flow: loadPinnedArticles(true) fills pinnedArticles,
        // loadPinnedArticles(false) fills unpinnedArticles, and loadPinnedResources fills
        // pinnedResources.
        val model = ArticlesViewModel()
        model.loadPinnedArticles(true)
        model.loadPinnedArticles(false)
        model.loadPinnedResources()
        // Waits until the lazily created flow holds a non-null list and maps it to ids; a flow
        // that is never filled gives null, which fails the comparison.
        fun ids(state: Lazy<MutableStateFlow<List<SalesIQResource.Data>?>>) =
            waitFor { state.value.value }?.map { it.id }
        assertEquals(listOf("a"), ids(model.pinnedArticles))
        // A null pinned flag counts as unpinned alongside false; d, pinned but French, stays out
        // of both language-bound lists and appears only among the pinned resources.
        assertEquals(listOf("b", "c"), ids(model.unpinnedArticles))
        assertEquals(listOf("a", "d"), ids(model.pinnedResources))
    }
}
