/*
 * Checks that the home screen's search item filters the conversations list by chat title, and that
 * while open it hides the tabs and floating button and stops page swiping, giving all three back
 * on close. Each test stores chats through ConversationSyncer with keep, then calls openHome,
 * which waits until the conversations page lists that many rows and returns the activity with its
 * search item. rows forces a layout on the list and reads each row's chat id. rowsWhen idles the
 * main looper until a condition on those ids holds or 15 seconds pass. Config overrides set before
 * each test are cleared after it.
 */
package app.chat.ui5

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.chat.sync.ConversationSyncer
import app.config.SystemConfig
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.common.ui.activities.SalesIQActivity
import com.zoho.livechat.android.provider.MobilistenInitProvider
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {
    @Before
    fun keepTheApplication() {
        SystemConfig.overrides["chat_in_offline_mode"] = "false"
        // Set before any activity is built in a test, since each test builds its activity only
        // after this runs.
        MobilistenInitProvider.application = RuntimeEnvironment.getApplication()
    }

    @After
    fun clearConfig() = SystemConfig.overrides.clear()

    /** The chats of the rows the conversations page shows, the list laid out as on screen. */
    private fun rows(activity: SalesIQActivity): List<String?> {
        val list = activity.conversationsFragment.requireView() as RecyclerView
        // A RecyclerView adds child views only during layout, so without this measure and layout
        // childCount stays 0; only rows that fit in 480 by 1600 pixels are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 1600)
        // One entry per child view, in layout order; a holder with no chat gives null rather than
        // being skipped.
        return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as app.chat.ui4.ChatViewHolder).chat?.chid }
    }

    /** The rows once the condition holds for them (waiting up to 15 s: a loaded machine is slow to load the chats). */
    private fun rowsWhen(activity: SalesIQActivity, condition: (List<String?>) -> Boolean): List<String?> {
        val end = System.currentTimeMillis() + 15000
        // The condition is checked before any idling, so a list that already matches returns at
        // once.
        while (!condition(rows(activity)) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Returned even when the deadline passed, so the caller's assertEquals reports the rows
        // actually shown instead of hanging.
        return rows(activity)
    }

    private fun keep(chid: String, question: String, time: Long) =
        ConversationSyncer.syncConversation(SalesIQChat("conv_$chid", chid, "visitor", 1L, 4, 0).apply {
            this.question = question
            lastmsgtime = time
        })

    /** Opens the home screen once its conversations page lists the kept chats; gives it and its search item. */
    private fun openHome(chats: Int): Pair<SalesIQActivity, android.view.MenuItem> {
        val intent = Intent(RuntimeEnvironment.getApplication(), SalesIQActivity::class.java)
        val activity = Robolectric.buildActivity(SalesIQActivity::class.java, intent).setup().get()
        // Waiting for exactly this many rows means no test starts typing before every kept chat is
        // listed.
        assertEquals(chats, rowsWhen(activity) { it.size == chats }.size)
        // The search item is found in the options menu that Robolectric records for the activity.
        return activity to shadowOf(activity).optionsMenu.findItem(com.zoho.livechat.android.R.id.action_search)
    }

    /**
     * With three kept chats, a word of one's title typed in the home screen's own search item, over the conversations
     * page, leaves that one; while the search is open it takes over the screen, and closed it gives it back, its box
     * emptied and every chat listed again.
     */
    @Test
    fun aWordOfAChatsTitleTypedInTheScreensSearchLeavesThatChat() {
        keep("refund", "Refund for my order", 300L)
        keep("delivery", "Late delivery", 200L)
        keep("login", "Cannot sign in", 100L)
        val (activity, item) = openHome(3)
        item.expandActionView()
        assertFalse(activity.searchCollapsed)
        assertEquals(View.GONE, activity.binding.tabLayout.visibility)
        assertEquals(View.GONE, activity.binding.fab.visibility)
        assertFalse(activity.binding.viewPager.swipeEnabled)

        (item.actionView as SearchView).findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)
            .setText("DELIVERY")
        // Advances the looper clock 400 ms so any work the query posts with a delay up to that
        // long runs before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertEquals(listOf("delivery"), rowsWhen(activity) { it == listOf("delivery") })

        item.collapseActionView()
        assertTrue(activity.searchCollapsed)
        assertEquals(View.VISIBLE, activity.binding.tabLayout.visibility)
        assertEquals(View.VISIBLE, activity.binding.fab.visibility)
        assertTrue(activity.binding.viewPager.swipeEnabled)
        // Closing the item must empty the query, not just hide the box.
        assertEquals("", (item.actionView as SearchView).query.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // With the box emptied, the filter has to drop so all three chats come back.
        assertEquals(3, rowsWhen(activity) { it.size == 3 }.size)
    }

    /** A search on the articles page, closed, leaves the box to the conversations page: its search then filters the chats. */
    @Test
    fun afterAnArticlesSearchTheConversationsSearchStillFiltersTheChats() {
        keep("parcel", "Where is my parcel", 300L)
        keep("password", "Reset my password", 100L)
        val (activity, item) = openHome(2)
        // The box is looked up once and reused, so both searches type into the same view whatever
        // page is showing.
        val box = (item.actionView as SearchView).findViewById<SearchView.SearchAutoComplete>(androidx.appcompat.R.id.search_src_text)

        // Tab 1's custom view is clicked to move to the articles page before searching there.
        activity.binding.tabLayout.getTabAt(1)!!.customView!!.performClick()
        item.expandActionView()
        box.setText("jack")
        // 600 ms here, longer than the conversations searches, so the articles search's delayed
        // work has finished before the item is closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        item.collapseActionView()

        activity.binding.tabLayout.getTabAt(0)!!.customView!!.performClick()
        item.expandActionView()
        box.setText("password")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        // Only "password" may remain, so the earlier articles search must not have kept hold of
        // the box or filtered this page.
        assertEquals(listOf("password"), rowsWhen(activity) { it == listOf("password") })
    }
}
