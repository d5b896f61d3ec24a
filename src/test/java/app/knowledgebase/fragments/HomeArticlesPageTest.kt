/*
 * Tests the home screen's articles page from end to end, with three articles kept in the local
 * database. The setup turns offline mode off, starts the init provider and stores the three
 * articles in two categories. Loads and searches finish on later looper turns, so waitFor idles
 * and polls until a read returns a value. The tests open the list through the home tab, open a
 * category, go back, search, and show a stored like.
 */
package app.knowledgebase.fragments

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import app.config.SystemConfig
import app.database.LocalDatabase
import app.ui5.ArticleFragment
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import feedback.ArticleReaction
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeArticlesPageTest {
    /**
     * Runs the main looper and retries the read up to 500 times, 10 ms apart, which is about 5
     * seconds, and returns null if the read never gives a value.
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
     * Each child of the content view is taken as a TextView and its text is read in display order.
     */
    private fun titles(list: ArticleData) =
        list.contentView!!.let { g -> (0 until g.childCount).map { (g.getChildAt(it) as TextView).text.toString() } }

    @Before
    fun keptArticles() {
        // Offline mode is switched off before the provider starts.
        SystemConfig.overrides["chat_in_offline_mode"] = "false"
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        fun article(id: String, title: String, category: String, name: String) = ArticleEntity(id, category, name, title,
            null, "article", true, null, null, null, "d1", "en", "1", "2", null, null, null, null, null)
        runBlocking {
            // Clearing first keeps the rows from earlier tests out, so the lists contain exactly
            // these three articles.
            LocalDatabase.getInstance().articleDao().clear(true)
            LocalDatabase.getInstance().articleDao().insertArticles(listOf(article("a", "Refunds", "c1", "Billing"),
                article("b", "Invoices", "c1", "Billing"), article("c", "Sign in", "c2", "Account")))
        }
    }

    @After
    fun clearConfig() = SystemConfig.overrides.clear()

    /** Opens the home screen (conversations and articles both on) and shows its articles page through its tab. */
    private fun openArticlesPage(): Pair<SalesIQActivity, ArticlesContainerFragment> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesIQActivity::class.java)
        val activity = Robolectric.buildActivity(SalesIQActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Two visible tabs mean conversations and articles are both on, and the conversations page
        // shows first.
        assertEquals(2, activity.j0.tabLayout.tabCount)
        assertEquals(View.VISIBLE, activity.j0.tabLayout.visibility)
        assertSame(activity.conversationsHost, activity.C())
        activity.j0.tabLayout.getTabAt(1)!!.customView!!.performClick()
        return activity to activity.C() as ArticlesContainerFragment
    }

    /** The articles page lists the kept articles; a tapped category shows its articles, and back returns to the list. */
    @Test
    fun theHomeScreensArticlesPageListsKeptArticlesAndOpensACategory() {
        val (activity, page) = openArticlesPage()
        val list = page.getArticlesFragment()!!
        val all = listOf("Invoices", "Refunds", "Sign in")
        // The titles are sorted because the test does not fix the list order.
        assertEquals(all, waitFor { titles(list).takeIf { it.size == 3 } }?.sorted())

        list.subCategoryTabButton.performClick()
        assertEquals(listOf("Account", "Billing"), waitFor { titles(list).takeIf { it == listOf("Account", "Billing") } })
        // Categories are listed as Account then Billing, so child 1 opens Billing.
        list.contentView!!.getChildAt(1).performClick()
        val category = page.getArticlesFragment()!!
        assertEquals("Billing", category.getTitle())
        assertEquals(listOf("Invoices", "Refunds"), waitFor { titles(category).takeIf { it.size == 2 } }?.sorted())

        // Back returns to the same list fragment, visible again, while the activity keeps running.
        activity.onBackPressed()
        assertSame(list, page.getArticlesFragment())
        assertEquals(View.VISIBLE, list.view!!.visibility)
        assertTrue(!activity.isFinishing)
    }

    /** The home screen's own search item, open over the articles page, runs through the page's debounced search and finds one; closed, every article is back. */
    @Test
    fun aSearchOnTheArticlesPageFindsOne() {
        val (activity, page) = openArticlesPage()
        val list = page.getArticlesFragment()!!
        waitFor { titles(list).takeIf { it.size == 3 } }
        val item = shadowOf(activity).optionsMenu.findItem(com.zoho.livechat.android.R.id.action_search)
        item.expandActionView()
        (item.actionView as SearchView).setQuery("refu", false)
        // The clock is moved 600 ms so the debounced search runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // If the wait times out, the current titles are compared, so a failure shows what was
        // listed.
        assertEquals(listOf("Refunds"), waitFor { titles(list).takeIf { it == listOf("Refunds") } } ?: titles(list))

        item.collapseActionView()
        // Collapsing the search clears the query, and after the same 600 ms all three articles are
        // back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(listOf("Invoices", "Refunds", "Sign in"), waitFor { titles(list).takeIf { it.size == 3 } }?.sorted())
    }

    /** A like kept for an article is shown back on its page. */
    @Test
    fun anArticlesLikeIsShownBackOnItsPage() {
        // The article page is opened on its own with article "a", one of the stored articles.
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, Intent().putExtra("article_id", "a")).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag(ArticleFragment::class.java.name) as ArticleFragment
        activity.articleViewModel.submitReaction("a", "en", ArticleReaction.Liked)
        // The like icon has to become the exact selected drawable instance, not just an equal one.
        assertSame(page.likeIconSelected, waitFor { page.likeIcon!!.drawable.takeIf { it === page.likeIconSelected } })
        assertTrue(page.reactionInProgress)
    }
}
