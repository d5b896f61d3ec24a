/*
 * Robolectric tests for ArticleMessageViewHolder as it appears in a chat transcript. A helper
 * builds a sent message whose meta holds a resource type, id, title and creator, and the row is
 * taken from ChatTranscript opened on that message. One test checks the bound labels and that a
 * tap on the container starts ArticlesActivity with the article id. The other checks that a
 * non-article type leaves the type label untouched and that a missing id opens nothing. The widget
 * is started before each test, and j_2.opener is put back after every test so that one test's
 * replacement does not carry over.
 */
package app.chat.ui4

import android.view.View
import android.widget.TextView
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.activities.ArticlesActivity
import com.zoho.salesiqembed.j_2
import app.init.InitHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleMessageViewHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val chat = SalesIQChat("c1", "v1", 0L, 1, 1)

    /** The article's row in the list of the chat screen opened on a transcript holding it. */
    private fun row(message: Message): ArticleMessageViewHolder = ChatTranscript.row(ChatTranscript.open(chat, message), message.id)

    private fun ArticleMessageViewHolder.text(id: Int) = itemView.findViewById<TextView>(id)

    private fun message(type: String?, id: String?): Message {
        // The id embeds the type, so a null type yields the id "article-null" and "video" yields
        // "article-video".
        val message = Message(Message.Meta(Message.DisplayCard(""))).apply { chatId = "c1"; this.id = "article-$type"; status = Message.e_2.Sent }
        message.meta!!.resourceType = type
        message.meta!!.resourceId = id
        message.meta!!.resourceTitle = "Refunds"
        message.meta!!.creator = Message.User(7, "Ann")
        // clientTime is fixed so the row's time text can be compared with the message's own
        // formattedClientTime.
        message.clientTime = 1_000L
        return message
    }

    @Before
    fun startWidget() {
        // The avatar's address is made from the widget's channel, which the widget's start sets up.
        InitHelper.initLiveChat(context, "app-key", "access-key", null, null, null, null)
    }

    /**
     * Captured when the test instance is created, before any test replaces it, so resetOpener can
     * restore it.
     */
    private val defaultOpener = j_2.opener

    @After
    fun resetOpener() {
        j_2.opener = defaultOpener
    }

    @Test
    fun bindShowsTheArticleAndATapOpensItById() {
        val message = message("ARTICLE", "a-17")
        val holder = row(message)
        assertEquals("Article", holder.text(R.id.typeLabel).text.toString())
        assertEquals("Refunds", holder.text(R.id.title).text.toString())
        assertEquals("Ann", holder.text(R.id.name).text.toString())
        assertEquals(message.formattedClientTime, holder.text(R.id.time).text.toString())

        // A tap opens the article's page on the articles screen by its id.
        holder.itemView.findViewById<View>(R.id.message_container_layout).performClick()
        val opened = shadowOf(context).nextStartedActivity
        assertEquals(ArticlesActivity::class.java.name, opened.component!!.className)
        assertEquals("a-17", opened.getStringExtra("article_id"))
    }

    @Test
    fun otherResourceTypesKeepTheLabelAndNoIdOpensNothing() {
        val holder = row(message("video", null))
        val typeLabel = holder.text(R.id.typeLabel)
        // Written by hand so that a bind which leaves the label alone shows up as the text staying
        // "before".
        typeLabel.text = "before"
        holder.bind(chat, message("video", null))
        assertEquals("before", typeLabel.text.toString())
        val opened = ArrayList<String>()
        // The replacement records every id it is asked to open; with no resource id the list must
        // stay empty.
        j_2.opener = { _, id -> opened.add(id) }
        holder.itemView.performClick()
        assertEquals(emptyList<String>(), opened)
    }
}
