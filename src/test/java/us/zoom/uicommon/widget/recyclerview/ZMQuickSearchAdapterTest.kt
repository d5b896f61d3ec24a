/*
 * Tests ZMQuickSearchAdapter through ContactAdapter, which binds names into TextViews and gives
 * names starting with "Z" custom type 2. The adapter keeps position 0 as a placeholder, puts
 * header items under their own named section first, and sorts data into sections headed by a key
 * row. A section whose last item is removed loses its key row. Positions found with getPositionAt
 * are the ones passed to the RecyclerView adapter and to performDataClick.
 */
package us.zoom.uicommon.widget.recyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import us.zoom.proguard.SectionItem

@RunWith(RobolectricTestRunner::class)
class ZMQuickSearchAdapterTest {

    /**
     * As a data class, a new Contact with the same name and section equals a stored one, which
     * removeData and getPositionAt depend on. The section defaults to the name itself.
     */
    data class Contact(val name: String, override val sectionName: String? = name) : SectionItem {
        override val sortKey: String get() = name
        override fun itemId(): Long = name.hashCode().toLong()
    }

    /** A contact list as a screen of the app would make one. */
    class ContactAdapter(context: Context) : ZMQuickSearchAdapter<Contact, Contact, Contact>(context) {
        /**
         * Names in the order they were bound.
         */
        val bound = ArrayList<String>()

        override fun bindData(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int, data: Contact) {
            (holder.itemView as TextView).text = data.name
            bound += data.name
        }

        override fun bindSectionKey(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int, data: SectionKeyItem?) {
            (holder.itemView as TextView).text = data?.getSectionName()
        }

        override fun createSectionViewHolder(parent: ViewGroup, customType: Int) =
            BaseRecyclerAdapter.BaseViewHolder(TextView(parent.context))

        override fun createDataViewHolder(parent: ViewGroup, customType: Int) =
            BaseRecyclerAdapter.BaseViewHolder(TextView(parent.context))

        /**
         * This custom type is packed into the RecyclerView view type, so "Zed" gives 0x10002
         * below.
         */
        override fun getDataCustomType(item: Contact, position: Int): Int = if (item.name.startsWith("Z")) 2 else 1
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Starts at 1 to skip the placeholder at position 0, and shows section key rows in brackets.
     */
    private fun rows(adapter: ContactAdapter): List<String> = (1 until adapter.itemCount).map {
        when (val item = adapter.getItemAt(it)) {
            is Contact -> item.name
            is ZMQuickSearchAdapter.SectionKeyItem -> "[${item.getSectionName()}]"
            else -> "?"
        }
    }

    @Test
    fun dataIsSortedIntoLetterSections() {
        val adapter = ContactAdapter(context)
        adapter.addDatas(listOf(Contact("bob"), Contact("Alice"), Contact("7up"), Contact("alan"), Contact("Zed")))
        // "7up" goes under "#"; "alan" and "Alice" share "A" and are ordered ignoring case, so
        // "alan" comes first.
        assertEquals(listOf("[#]", "7up", "[A]", "alan", "Alice", "[B]", "bob", "[Z]", "Zed"), rows(adapter))
        assertEquals(5, adapter.getDataCount())
        assertEquals(ZMQuickSearchAdapter.TYPE_DATA, adapter.getItemTypeAt(2))
        // Position 0 is the placeholder, which getItemTypeAt reports as TYPE_INVALID.
        assertEquals(ZMQuickSearchAdapter.TYPE_INVALID, adapter.getItemTypeAt(0))
    }

    @Test
    fun headersComeFirstAndEmptySectionsGo() {
        val adapter = ContactAdapter(context)
        adapter.headerSectionName = "Starred"
        adapter.addData(Contact("bob"))
        // A header item with no section is listed under the header section name, ahead of the
        // letter sections.
        adapter.addHeader(Contact("Ann", sectionName = null))
        assertEquals(listOf("[Starred]", "Ann", "[B]", "bob"), rows(adapter))
        // Section B becomes empty, so its key row is dropped with bob.
        adapter.removeData(Contact("bob"))
        assertEquals(listOf("[Starred]", "Ann"), rows(adapter))
        // Setting a footer section name at this point throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { adapter.footerSectionName = "More" }
    }

    @Test
    fun setDataListReplacesTheDataAndThenRunsTheRunnable() {
        val adapter = ContactAdapter(context)
        adapter.addDatas(listOf(Contact("bob"), Contact("carl")))
        var ran = false
        // The runnable has already run when setDataList returns, and the old data is fully
        // replaced.
        adapter.setDataList(listOf(Contact("dan"))) { ran = true }
        assertTrue(ran)
        assertEquals(listOf("[D]", "dan"), rows(adapter))
    }

    @Test
    fun viewTypesPackTheRowKindAndRowsAnswerClicks() {
        val adapter = ContactAdapter(context)
        adapter.addDatas(listOf(Contact("Zed"), Contact("amy")))
        val recycler = adapter.getRecyclerAdapter()
        val zedRow = adapter.getPositionAt(Contact("Zed"))
        // Rows are 0 placeholder, 1 "[A]", 2 amy, 3 "[Z]", 4 Zed. A contact not in the list gives
        // -1.
        assertEquals(4, zedRow)
        assertEquals(2, adapter.getPositionAt(Contact("amy")))
        assertEquals(-1, adapter.getPositionAt(Contact("bea")))
        // The row kind sits above the low 16 bits, and Zed's custom type 2 sits in them.
        assertEquals(0x10002, recycler.getItemViewType(zedRow))
        assertEquals(ZMQuickSearchAdapter.TYPE_PLACEHOLDER, recycler.getItemViewType(0))
        val clicked = ArrayList<String?>()
        adapter.onItemClickListener = object : ZMQuickSearchAdapter.ItemClickListener<Contact, Contact, Contact>() {
            override fun onDataClick(holder: BaseRecyclerAdapter.BaseViewHolder, view: View, pos: Int, t: Contact?) {
                clicked += t?.name
            }
        }
        // The holder is created from the packed view type, and binding it writes the contact's
        // name.
        val holder = recycler.onCreateViewHolder(FrameLayout(context), recycler.getItemViewType(zedRow))
        recycler.onBindViewHolder(holder, zedRow)
        assertEquals("Zed", (holder.itemView as TextView).text.toString())
        // performDataClick passes the data at that row to the listener's onDataClick.
        adapter.performDataClick(zedRow)
        assertEquals(listOf<String?>("Zed"), clicked)
    }
}
