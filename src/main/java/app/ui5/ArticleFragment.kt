/*
 * Builds an article page entirely in code: a title, a web view for the content, like and dislike
 * rows, and a hidden thanks note. onCreateView creates the views and keeps handles to them.
 * onViewCreated then launches two reaction observers in the view's lifecycle scope, plus a wait
 * for the article in the shared articles list that fills in the title, content and counts. Taps go
 * to ArticleFeedbackClickListener with kind 0 for like or 1 for dislike. updateReactionCount shows
 * a sent reaction and hands its count to an animation listener. The lateinit count and thanks
 * views are set only in onCreateView, so nothing may read them before it runs.
 */
package app.ui5

import Uj.x0_2
import android.animation.ObjectAnimator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticleViewModel
import com.zoho.livechat.android.modules.knowledgebase.ui.viewmodels.ArticlesViewModel
import java.text.NumberFormat
import ui.feedback.FeedbackAnimatorListener

/**
 * An article's page (hosted by ArticlesActivity for an article id, "article_id"): the article's title and content
 * (a web view: its web links open in a Custom Tab, mail and phone links in their apps) and its feedback row, a like and a dislike button with their counts; a reaction is sent once, its count goes up, the two
 * buttons fade out and a thanks note fades in.
 */
class ArticleFragment : Fragment() {
    /** The hosting screen's article view model (sends reactions). */
    val articleViewModel: ArticleViewModel by lazy { ViewModelProvider(requireActivity()).get(ArticleViewModel::class.java) }

    /** The shown article's id. */
    val articleId: String? get() = arguments?.getString("article_id")

    /** The page's running job: the wait for the article's kept data (it ends with the page's view). */
    @JvmField
    var activeJob: x0_2? = null

    /** The hosting screen when it is the widget's home screen (SalesIQActivity), else null. */
    fun getLanlaNixActivity(): SalesIQActivity? = activity as? SalesIQActivity

    /** Set once a reaction is sent: later taps on like or dislike do nothing. */
    var reactionInProgress = false

    /** The article's content; its links go through [ArticleWebViewClient], its full-screen videos [PlainInputFragment]. */
    var articleWebView: WebView? = null

    /**
     * Both icons are set in onCreateView. updateReactionCount receives one of them and does
     * nothing while it is still null.
     */
    var likeIcon: ImageView? = null
    var dislikeIcon: ImageView? = null

    /** The like button's look once liked (placeholder: a green square). */
    val likeIconSelected: Drawable = ColorDrawable(Color.rgb(0x2E, 0x7D, 0x32))

    /** The like and dislike buttons with their counts, and the thanks note shown after a reaction. */
    var likeFeedbackView: View? = null
    /**
     * This row is the whole click target for dislike, so its icon, label and count act as one
     * button.
     */
    var dislikeFeedbackView: View? = null
    /**
     * Reading this before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var thanksFeedbackView: TextView
    private var titleView: TextView? = null
    /**
     * The count views are written by onViewCreated's data wait and read through positiveCountView
     * and negativeCountView.
     */
    private lateinit var likeCount: TextView
    private lateinit var dislikeCount: TextView

    /**
     * These are read-only aliases of the two feedback rows for code outside the page.
     */
    val positiveFeedbackView: View? get() = likeFeedbackView
    val negativeFeedbackView: View? get() = dislikeFeedbackView

    /** The dislike button's look once disliked (placeholder: a red square). */
    fun dislikeIconSelected(): Drawable = ColorDrawable(Color.rgb(0xC6, 0x28, 0x28))

    /**
     * This is valid only after onCreateView, because it reads a lateinit property.
     */
    fun positiveCountView(): TextView = likeCount

    fun negativeCountView(): TextView = dislikeCount

    /**
     * Every count on the page, including the first 0, goes through this format.
     */
    fun countFormat(): NumberFormat = NumberFormatProvider.instance()

    /** The article's kept data (title, language, counts), from the screen's listed articles. */
    fun articleData(): SalesIQResource.Data? =
        ViewModelProvider(requireActivity()).get(ArticlesViewModel::class.java).dataFlow.value.value.firstOrNull { it.id == articleId }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // The kind given to ArticleFeedbackClickListener tells which reaction a tap sends: 0 for
        // like, 1 for dislike.
        fun button(kind: Int, label: Int): Pair<LinearLayout, Pair<ImageView, TextView>> {
            val icon = ImageView(context).apply { setImageDrawable(ColorDrawable(Color.GRAY)); minimumWidth = 48; minimumHeight = 48 }
            // Each count shows a formatted 0 until the article's data arrives.
            val text = TextView(context).apply { text = countFormat().format(0) }
            val row = LinearLayout(context).apply { addView(icon); addView(TextView(context).apply { setText(label) }); addView(text) }
            // The listener is set on the row, so a tap anywhere on icon, label or count sends the
            // reaction.
            row.setOnClickListener(ArticleFeedbackClickListener(this, kind))
            return row to (icon to text)
        }
        val (like, likeViews) = button(0, R.string.siq_article_like)
        val (dislike, dislikeViews) = button(1, R.string.siq_article_dislike)
        likeFeedbackView = like
        dislikeFeedbackView = dislike
        likeIcon = likeViews.first
        likeCount = likeViews.second
        dislikeIcon = dislikeViews.first
        dislikeCount = dislikeViews.second
        // The thanks note is GONE, taking no space, until a reaction brings it in.
        thanksFeedbackView = TextView(context).apply { setText(R.string.siq_article_feedback_thanks); visibility = View.GONE }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).also { titleView = it })
            addView(WebView(context).also { web ->
                web.webViewClient = ArticleWebViewClient(this@ArticleFragment)
                // A video in the article goes full screen over the window (the web pages' chrome client).
                web.webChromeClient = PlainInputFragment()
                // The web view is kept so the data wait in onViewCreated can load the content into
                // it.
                articleWebView = web
            })
            // The like and dislike rows sit side by side in one horizontal row under the content.
            addView(LinearLayout(context).apply { addView(like); addView(dislike) })
            addView(thanksFeedbackView)
        }
    }

    /** Shows the article's id until its kept data (title, content, counts) is listed, then that data. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        titleView?.text = articleId
        // A like or dislike kept for the article is shown back on the page.
        viewLifecycleOwner.lifecycleScope.launch { ArticleResumeCollector(this@ArticleFragment).run() }
        // Both observers run in the view's lifecycle scope, so they are cancelled when the view is
        // destroyed and start again with a new view.
        viewLifecycleOwner.lifecycleScope.launch { ArticleDislikeObserver(this@ArticleFragment).run() }
        // The flow held at this moment is the one watched; if dataFlow later holds a different
        // flow, this wait does not follow it.
        val listed = ViewModelProvider(requireActivity()).get(ArticlesViewModel::class.java).dataFlow.value
        // The wait is kept in activeJob and runs in the view's scope, so it ends with the view
        // even if the article never appears.
        activeJob = x0_2(viewLifecycleOwner.lifecycleScope.launch {
            // The first call suspends until some list contains the article and then stops
            // collecting; the second picks it from that list, and with duplicate ids the first
            // match wins.
            val data = listed.first { list -> list.any { it.id == articleId } }.first { it.id == articleId }
            // A null title leaves the id showing.
            titleView?.text = data.title ?: articleId
            // The content is loaded as HTML with no base URL; when there is no content, the web
            // view stays empty.
            data.content?.let { articleWebView?.loadDataWithBaseURL(null, it, "text/html", "utf-8", null) }
            // Once a reaction has been sent, its counts are on screen, so the listed counts do not
            // overwrite them.
            if (!reactionInProgress) {
                // Missing stats show as 0 for both counts.
                likeCount.text = countFormat().format(data.stats?.liked ?: 0)
                dislikeCount.text = countFormat().format(data.stats?.disliked ?: 0)
            }
        })
    }

    /**
     * Shows a sent reaction: the button takes its selected look and pops; then the liked ([disliked] false) or
     * disliked count shows [count] and the feedback row gives way to the thanks note.
     */
    fun updateReactionCount(icon: ImageView?, selected: Drawable, disliked: Boolean, count: Int) {
        // Without an icon, for example before onCreateView has run, nothing changes: neither the
        // look, the counts nor the thanks note.
        icon ?: return
        icon.setImageDrawable(selected)
        // The pop scales only the width, from 1 to 1.3 and back, over 300 ms.
        val pop = ObjectAnimator.ofFloat(icon, "scaleX", 1.0f, 1.3f, 1.0f)
        pop.duration = 300L
        // The listener gets true for a like, false for a dislike, together with the count to show.
        pop.addListener(FeedbackAnimatorListener(!disliked, this, count))
        pop.start()
    }
}
