package knowledgebase.articles

import android.content.Intent
import android.os.Looper
import app.chat.sync2.ResourceEvent
import app.chat.sync2.ServiceLocator
import app.database.LocalDatabase
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import feedback.ArticleReaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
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
    private fun column(column: String, id: String): String? =
        LocalDatabase.getInstance().readableDatabase.rawQuery("SELECT $column FROM articles WHERE id = ?", arrayOf(id))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    private fun <T> waitFor(read: () -> T?): T? {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    /** Opening an article's page marks the kept article viewed; a like is kept and sent as a Liked event. */
    @Test
    fun articlePageMarksViewedAndKeepsLike() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val dao = LocalDatabase.getInstance().articleDao()
        runBlocking {
            dao.clear(true)
            dao.insertArticles(listOf(ArticleEntity("a", "c1", "C", "A", null, "article", true, null, null, null,
                "d1", "en", "1", "2", null, null, null, null, null)))
        }
        val intent = Intent().putExtra("article_id", "a")
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, intent).setup().get()
        assertNotNull(waitFor { column("last_viewed_time", "a") })

        val event = CoroutineScope(Dispatchers.Unconfined).async { ServiceLocator.events.first() }
        activity.articleViewModel.reactToArticle("a", "en", ArticleReaction.Liked)
        assertEquals("Liked", waitFor { column("rated_type", "a") })
        assertEquals(ServiceLocator.Event(ResourceEvent.Liked, "a", null), waitFor { event.takeIf { it.isCompleted }?.getCompleted() })
    }
}
