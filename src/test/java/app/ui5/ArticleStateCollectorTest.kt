package app.ui5

import android.content.Intent
import android.os.Bundle
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import kotlin.coroutines.EmptyCoroutineContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ArticleStateCollectorTest {
    private val continuation = object : pi.c<Any?> {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) = Unit
    }

    /** The page's states: the first stops its wait for the article, the third also closes the home screen hosting it. */
    @Test
    fun statesStopThePageAndCloseItsHomeScreen() {
        Robolectric.setupContentProvider(MobilistenInitProvider::class.java)
        val articles = Robolectric.buildActivity(ArticlesActivity::class.java, Intent().putExtra("article_id", "none")).setup().get()
        val page = articles.supportFragmentManager.findFragmentByTag(ArticleFragment::class.java.name) as ArticleFragment
        assertTrue(page.activeJob!!.job.isActive)
        ArticleStateCollector(page).emit(ArticleViewModel.a_2.Active, continuation)
        assertTrue(page.activeJob!!.job.isActive)
        ArticleStateCollector(page).emit(ArticleViewModel.a_2.Stopped, continuation)
        assertTrue(page.activeJob!!.job.isCancelled)
        assertFalse(articles.isFinishing)

        val home = Robolectric.buildActivity(SalesIQActivity::class.java).setup().get()
        val homePage = ArticleFragment().apply { arguments = Bundle().apply { putString("article_id", "none") } }
        home.supportFragmentManager.beginTransaction().add(home.j0.container.id, homePage).commitNow()
        ArticleStateCollector(homePage).emit(ArticleViewModel.a_2.Closed, continuation)
        assertTrue(home.isFinishing)
        assertTrue(homePage.activeJob!!.job.isCancelled)
    }
}
