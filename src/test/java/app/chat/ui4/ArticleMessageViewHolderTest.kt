package app.chat.ui4

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.salesiqembed.h
import com.zoho.salesiqembed.j_2
import app.init.InitHelper
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticleMessageViewHolderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val row = ConstraintLayout(context)
    private val parent = ConstraintLayout(context)

    private fun <T : View> add(view: T, viewId: Int): T {
        view.id = viewId
        row.addView(view, ConstraintLayout.LayoutParams(10, 10))
        return view
    }

    private val container = add(LinearLayout(context), R.id.message_container_layout)
    private val divider = add(View(context), R.id.reply_divider)
    private val typeLabel = add(TextView(context), R.id.typeLabel)
    private val title = add(TextView(context), R.id.title)
    private val avatar = add(ImageView(context), R.id.profile_image).apply { background = ColorDrawable(0) }
    private val name = add(TextView(context), R.id.name)
    private val time = add(TextView(context), R.id.time)

    private fun message(type: String?, id: String?): Message {
        val message = Message(Message.Meta(Message.DisplayCard("")))
        message.meta!!.resourceType = type
        message.meta!!.resourceId = id
        message.meta!!.resourceTitle = "Refunds"
        message.meta!!.creator = Message.User(7, "Ann")
        message.clientTime = 1_000L
        return message
    }

    @Before
    fun startWidget() {
        // The avatar's address is made from the widget's channel, which the widget's start sets up.
        InitHelper.initLiveChat(context, "app-key", "access-key", null, null, null, null)
    }

    @After
    fun resetOpener() {
        j_2.opener = null
    }

    @Test
    fun bindShowsTheArticleAndATapOpensItById() {
        val holder = ArticleMessageViewHolder(row, parent, null, null)
        val message = message("ARTICLE", "a-17")
        holder.bind(SalesIQChat("c1", "v1", 0L, 1, 1), message)
        assertEquals("Article", typeLabel.text.toString())
        assertEquals("Refunds", title.text.toString())
        assertEquals("Ann", name.text.toString())
        assertEquals(message.formattedClientTime, time.text.toString())

        val opened = ArrayList<Pair<h, String>>()
        j_2.opener = { type, id -> opened.add(type to id) }
        container.performClick()
        assertEquals(listOf(h.Articles to "a-17"), opened)
    }

    @Test
    fun otherResourceTypesKeepTheLabelAndNoIdOpensNothing() {
        val holder = ArticleMessageViewHolder(row, parent, null, null)
        typeLabel.text = "before"
        holder.bind(SalesIQChat("c1", "v1", 0L, 1, 1), message("video", null))
        assertEquals("before", typeLabel.text.toString())
        val opened = ArrayList<String>()
        j_2.opener = { _, id -> opened.add(id) }
        parent.performClick()
        assertEquals(emptyList<String>(), opened)
    }
}
