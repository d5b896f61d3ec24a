/*
 * Runs ArticlesActivity on a single article and checks the article page's feedback buttons and its
 * link handling. The page's data does not arrive synchronously, so waitFor alternates main looper
 * idles with short sleeps until a read returns non-null. rated queries the articles table directly
 * to see what a tap stored.
 */
package app.ui5

import android.content.Intent
import android.os.Looper
import android.view.View
import app.database.LocalDatabase
import com.zoho.livechat.android.modules.knowledgebase.data.datasources.local.entities.ArticleEntity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleFeedbackTest {
    /**
     * Polls up to 500 times, about five seconds of sleeps. On timeout it returns null instead of
     * failing, and the caller's assertion reports the failure.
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
     * Reads rated_type for one article id. A missing row gives null, which keeps waitFor polling.
     */
    private fun rated(id: String): String? =
        LocalDatabase.getInstance().readableDatabase.rawQuery("SELECT rated_type FROM articles WHERE id = ?", arrayOf(id))
            .use { if (it.moveToFirst()) it.getString(0) else null }

    /** A like on an article's page is sent once: its count goes up, then the buttons give way to the thanks note. */
    @Test
    fun likeIsSentOnceAndThanked() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        runBlocking {
            // The article is inserted before the activity starts. Its stats JSON holds 3 views and
            // 4 likes, and the likes are the count checked below.
            LocalDatabase.getInstance().articleDao().insertArticles(listOf(ArticleEntity("a", "c1", "C", "Refunds", null, "article",
                true, null, null, null, "d1", "en", "1", "2", null, null, "{\"viewed\":3,\"liked\":4}", null, null)))
        }
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, Intent().putExtra("article_id", "a")).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag(ArticleFragment::class.java.name) as ArticleFragment
        assertEquals("en", waitFor { page.articleData() }!!.language!!.code)
        // takeIf keeps waitFor polling until the view shows exactly "4", not just any text.
        assertEquals("4", waitFor { page.positiveCountView().text.toString().takeIf { it == "4" } })

        page.likeFeedbackView!!.performClick()
        // A dislike tapped right after the like must not count: the stored rating stays Liked and
        // the negative count stays at 0.
        page.dislikeFeedbackView!!.performClick()
        assertEquals("Liked", waitFor { rated("a") })
        // Moving the main looper forward two seconds runs the delayed steps that follow the like.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The 4 stored likes plus this one give 5.
        assertEquals("5", page.positiveCountView().text.toString())
        assertEquals(View.VISIBLE, page.thanksFeedbackView.visibility)
        assertEquals("Thanks for your feedback", page.thanksFeedbackView.text.toString())
        assertEquals(View.GONE, page.likeFeedbackView!!.visibility)
        assertEquals(View.GONE, page.dislikeFeedbackView!!.visibility)
        assertEquals(page.likeIconSelected, page.likeIcon!!.drawable)
        assertEquals("0", page.negativeCountView().text.toString())
    }

    /** A web link in an article opens in a Custom Tab, a phone link in its app; other links load in the page; a video goes full screen. */
    @Test
    fun articleLinksOpenOutsideThePage() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        // Article b is never inserted, so only the web view's two clients are exercised.
        val activity = Robolectric.buildActivity(ArticlesActivity::class.java, Intent().putExtra("article_id", "b")).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag(ArticleFragment::class.java.name) as ArticleFragment
        val web = page.articleWebView!!
        val client = shadowOf(web).webViewClient
        // An https link returns true, so the web view does not load it. It also starts an activity
        // whose intent carries the custom tabs session extra.
        assertEquals(true, client.shouldOverrideUrlLoading(web, "https://example.com/help"))
        val tab = shadowOf(activity).nextStartedActivity
        assertEquals("https://example.com/help", tab.dataString)
        assertEquals(true, tab.hasExtra("android.support.customtabs.extra.SESSION"))
        // A tel link also returns true and starts an activity with that link as its data.
        assertEquals(true, client.shouldOverrideUrlLoading(web, "tel:123"))
        assertEquals("tel:123", shadowOf(activity).nextStartedActivity.dataString)
        // A file link returns false, so the web view loads it itself.
        assertEquals(false, client.shouldOverrideUrlLoading(web, "file:///android_asset/a.html"))
        // A video in the article asking for full screen covers the page's window (the front screen, which the
        // once-registered lifecycle tracker follows only in the first test's application).
        manager.ApplicationManager.onResumed(activity)
        val video = View(activity)
        shadowOf(web).webChromeClient.onShowCustomView(video, android.webkit.WebChromeClient.CustomViewCallback {})
        assertEquals(activity.window.decorView, video.parent)
    }
}
