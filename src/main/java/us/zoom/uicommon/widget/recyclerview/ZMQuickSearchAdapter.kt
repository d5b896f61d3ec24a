/*
 * Keeps one RecyclerView row list made of a fixed placeholder row followed by header, data and
 * footer areas, each built from sections that may show a section header row. The area-specific add
 * and remove methods work out an item's section key and title, find or create its section, and
 * compute the absolute row by summing the rows of everything before it. Rows are then inserted or
 * removed either at once on the inner DiffListAdapter or through a pending transaction that
 * reaches the adapter on commit. Each area keeps unsorted sections in insertion order ahead of
 * sorted sections held in a TreeMap, and its row counter fixes where the next area starts. View
 * types pack the row kind in the high 16 bits and a subclass-chosen type in the low bits, which
 * createViewHolder unpacks to pick a factory.
 */
package us.zoom.uicommon.widget.recyclerview

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.Comparator
import java.util.LinkedHashMap
import java.util.TreeMap
import us.zoom.proguard.SectionItem
import us.zoom.proguard.StringCollator
import us.zoom.uicommon.widget.recyclerview.DiffListAdapter.ItemChangeListener

/**
 * Subclasses must provide data and section view holders, data binding and data custom types;
 * header and footer support is optional through open methods that default to blank views.
 */
@Suppress("unused")
abstract class ZMQuickSearchAdapter<Header : SectionItem, Data : SectionItem, Footer: SectionItem>(context: Context) {


    /**
     * Class to represent the list item, this is needed to manage header, data and footer areas
     * as 1 single list.
     */
    abstract class ListItem constructor(val viewType: Int,
                                        private var label: String?) {
        /**
         * Identity used by ItemAdapter.getItemId when stable ids are enabled; each subclass
         * derives it from its own content.
         */
        abstract fun getItemId2(): Long
        /**
         * Returns the wrapped payload as the requested type, or null for the placeholder;
         * bindItem, click dispatch and the diff callback ask for the type that matches the row's
         * viewType.
         */
        abstract fun <T> getItem(): T?

        fun setLabel(value: String?) {
            label = value
        }

        fun getLabel(): String? = label
    }

    /**
     * A data item corresponded to the section list
     */
    class DataItem<T: SectionItem>(viewType: Int,
                                   label: String?,
                                   private val data: T) : ListItem(viewType, label) {
        /**
         * Data rows take their id from the item itself, so an item keeps its id when its position
         * changes.
         */
        override fun getItemId2(): Long = data.itemId()
        override fun <T> getItem(): T? = data as? T
        fun getData():T = data
    }

    /**
     * A placeholder item, always kept at the first position of the list
     */
    class PlaceholderItem: ListItem(TYPE_PLACEHOLDER, null) {
        override fun getItemId2(): Long = Int.MAX_VALUE.toLong()
        override fun <T> getItem(): T? = null
    }

    /**
     * A section header item holding a [SectionKeyItem]
     */
    class SectionHeaderItem(label: String?,
                            private val sectionViewType: Int,
                            private val key: String) : ListItem(TYPE_SECTION_KEY, label) {
        /**
         * Built once from the constructor values; bindSectionKey, the section click callbacks and
         * the diff callback all work with this object.
         */
        private val sectionKeyItem = SectionKeyItem(key, label)
        /**
         * The id comes from the key's hash, so two header rows with equal keys get equal ids.
         */
        override fun getItemId2(): Long = key.hashCode().toLong()
        override fun <T> getItem(): T? = sectionKeyItem as? T
        fun getKey(): String = key
        fun getSectionCount(): Int = sectionViewType
    }


    /**
     * Exposed section item
     */
    class SectionKeyItem(private var sectionKey: String?,
                         private var sectionName: String?) {
        fun getSectionKey(): String? = sectionKey
        fun getSectionName(): String? = sectionName
        fun setSectionKey(value: String?) {
            sectionKey = value
        }

        fun setSectionName(value: String?) {
            sectionName = value
        }

        /**
         * Two section items are equal only when both key and name match, with TextUtils.equals
         * treating two nulls as equal; ItemDiffCallback relies on this to match section header
         * rows across updates.
         */
        override fun equals(other: Any?): Boolean {
            val compared = other as? SectionKeyItem ?: return false
            return TextUtils.equals(sectionKey, compared.sectionKey)
                    && TextUtils.equals(sectionName, compared.sectionName)
        }
    }

    /**
     * Only onDataClick must be implemented; the other click callbacks do nothing by default and
     * the long-click ones return false, so the long press is not consumed.
     */
    abstract class ItemClickListener<Header: SectionItem, Data: SectionItem, Footer: SectionItem> {
        open fun onSectionClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                                view: View,
                                pos: Int,
                                d: SectionKeyItem?) {
        }
        open fun onSectionLongClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                                    view: View,
                                    pos: Int,
                                    d: SectionKeyItem?): Boolean {
            return false
        }

        open fun onHeaderClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                               view: View,
                               pos: Int,
                               t: Header?) {
        }
        open fun onHeaderLongClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                                   view: View,
                                   pos: Int,
                                   t: Header?): Boolean {
            return false
        }
        open fun onFooterClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                               view: View,
                               pos: Int,
                               t: Footer?) {
        }
        open fun onFooterLongClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                                   view: View,
                                   pos: Int,
                                   t: Footer?): Boolean {
            return false
        }
        abstract fun onDataClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                                 view: View,
                                 pos: Int,
                                 t: Data?)
        open fun onDataLongClick(holder: BaseRecyclerAdapter.BaseViewHolder,
                                 view: View,
                                 pos: Int,
                                 t: Data?): Boolean {
            return false
        }
    }



    interface ChangeListener {
        fun onChangeStart()
        fun onChangeEnd()
    }


    /**
     * Section key comparator.
     */
    private class SectionNameComparator : Comparator<String> {
        /**
         * Orders section keys for the TreeMaps: equal values give 0, a null key sorts before any
         * other, and other pairs are ordered by StringCollator.compareStrings.
         */
        override fun compare(item1: String?, item2: String?): Int {
            if (item1 == item2) {
                return 0
            } else if (item1 == null) {
                return -1
            } else if (item2 == null) {
                return 1
            }
            return StringCollator.compareStrings(item1, item2)
        }
    }

    /**
     * Links each area to the viewType stored on its item rows, which is also the high half of the
     * packed RecyclerView view type.
     */
    private enum class SectionType(val viewType: Int) {
        HEADER(TYPE_HEADER),
        FOOTER(TYPE_FOOTER),
        DATA(TYPE_DATA)
    }

    private abstract class BaseItemComparator<T: SectionItem> constructor(): Comparator<T>


    /**
     * Item comparator by sort key.
     */
    private class SortKeyComparator<T: SectionItem> constructor(): BaseItemComparator<T>() {
        /**
         * A null item sorts first and a null sort key compares as an empty string; binarySearch
         * depends on this being the same order the sorted sections were built in.
         */
        override fun compare(item1: T?, item2: T?): Int {
            if (item1 == item2) return 0
            if (item1 == null) return -1
            if (item2 == null) return 1
            return StringCollator.compareStrings(item1.sortKey ?: "", item2.sortKey ?: "")
        }
    }

    /**
     * Rebuilds all rows from the sections currently held by the three areas.
     */
    fun notifyAllSections() {
        // An empty adapter has nothing to rebuild.
        if (itemCount <= 0) {
            return
        }

        // The item lists are captured before clearing, because clearSections empties the section
        // containers; the captured lists are the sections' own ArrayLists, which survive the
        // clear.
        val headerSections = headerArea.getSectionLists()
        val dataSections = dataArea.getSectionLists()
        val footerSections = footerArea.getSectionLists()

        // All removals and re-insertions go through one transaction, so the adapter gets a single
        // combined update on commit.
        val transaction = adapter.getTransaction()
        clearAllSections(transaction)

        // Areas are re-added in header, data, footer order because dataStart and footerStart are
        // computed from the counts of the areas before them; addItems regroups each list and
        // re-sorts sorted sections.
        headerSections.forEach { list ->
            addHeaderList(list, transaction)
        }

        dataSections.forEach { list ->
            addDataList(list, transaction)
        }

        footerSections.forEach { list ->
            addFooterList(list, transaction)
        }

        transaction.commit()
    }

    companion object {

        private const val TAG = "ZMQuickSearchAdapter"

        /**
         * Number of placeholder rows in front of the header area
         */
        private const val PLACEHOLDER_COUNT = 1

        /**
         * The invalid viewType
         */
        const val TYPE_INVALID = -1

        /**
         * The viewType related to data item
         */
        const val TYPE_DATA = 1

        /**
         * The viewType related to section key(or section headers)
         */
        const val TYPE_SECTION_KEY = 2

        /**
         * The viewType related to header items
         */
        const val TYPE_HEADER = 3

        /**
         * The viewType related to footer items
         */
        const val TYPE_FOOTER = 4

        /**
         * Reserved view type
         */
        const val TYPE_RESERVED = 5

        /**
         * Placeholder item type(no content item)
         */
        const val TYPE_PLACEHOLDER = 6


        /**
         * Default section char and key
         */
        const val DEFAULT_SECTION_CHAR = '#'
        const val DEFAULT_SECTION_KEY = "#"
    }

    /**
     * Lowercase ASCII letters are uppercased, uppercase ones kept, other first characters kept
     * only if emptyStyle.isLetter accepts them, and null, empty or rejected names give '#'. For
     * example "apple" and "Apple" both give 'A', so they land in one section.
     */
    private fun toSectionChar(key: String?): Char {
        if (key.isNullOrEmpty()) {
            return DEFAULT_SECTION_CHAR
        }

        val ch = key[0]

        return when {
            ch in 'a'..'z' -> {
                ch.uppercaseChar()
            }

            ch in 'A'..'Z' -> {
                ch
            }

            emptyStyle.isLetter(ch) -> {
                ch
            }

            else -> {
                DEFAULT_SECTION_CHAR
            }
        }
    }

    /**
     * Owns the actual row list; every insertion and removal ends up here, either directly or
     * through a transaction from getTransaction.
     */
    private val adapter = ItemAdapter(context)

    /**
     * One shared comparator is used for sorting, inserting and removing, so all three agree on
     * item order inside sorted sections.
     */
    private val itemComparator: BaseItemComparator<SectionItem> = SortKeyComparator()
    private val sectionComparator: SectionNameComparator = SectionNameComparator()

    /**
     * Each area gets its own TreeMap built with sectionComparator, so sorted sections iterate in
     * section-key order, which is also their row order.
     */
    private val headerArea = SectionArea<Header>(arrayListOf(), TreeMap(sectionComparator), SectionType.HEADER)
    private val dataArea = SectionArea<Data>(arrayListOf(), TreeMap(sectionComparator), SectionType.DATA)
    private val footerArea = SectionArea<Footer>(arrayListOf(), TreeMap(sectionComparator), SectionType.FOOTER)

    /**
     * Header rows start right after the placeholder row.
     */
    private val headerOffset: Int = PLACEHOLDER_COUNT

    /**
     * When true, data items are grouped by the index character of their section name; when false,
     * by the whole name.
     */
    var sortByKey: Boolean = true

    /**
     * Decides which non-ASCII first characters count as letters and supplies the section title for
     * an index character.
     */
    var emptyStyle: EmptyStyle = EmptyStyle.default

    /**
     * Passed to the transaction commit in setDataList.
     */
    var animationsEnabled : Boolean = true

    /**
     * Title for header items with no section name; the setter refuses changes once any row besides
     * the placeholder exists, since rows already built keep the title they were created with.
     */
    var headerSectionName: String = ""
        set(value) {
            if (value == field) {
                return
            }
            if (hasMultipleItems()) {
                throw IllegalStateException("You should always call this before adding any data into the list")
            }
            field = value
        }

    var footerSectionName: String = ""
        set(value) {
            if (value == field) {
                return
            }
            if (hasMultipleItems()) {
                throw IllegalStateException("You should always call this before adding any data into the list")
            }
            field = value
        }

    /**
     * Title for data items whose name yields no index character or is empty; its default equals
     * DEFAULT_SECTION_KEY.
     */
    var dataSectionName: String = DEFAULT_SECTION_KEY
        set(value) {
            if (value == field) {
                return
            }
            if (hasMultipleItems()) {
                throw IllegalStateException("You should always call this before adding any data into the list")
            }
            field = value
        }

    /**
     * The item listener to deal with the user interaction with item.
     */
    var onItemClickListener: ItemClickListener<Header, Data, Footer>? = null

    /**
     * Puts the placeholder at position 0 straight into the adapter; every other offset here starts
     * after it and clearAllSections leaves it in place. This runs after the property initializers
     * above it, so the adapter already exists.
     */
    init {
        // insert a placeholder first
        insertItem(0, PlaceholderItem(), null)
    }

    /**
     * The context is the one given to the constructor, held by the inner adapter.
     */
    protected fun getContext(): Context = adapter.context

    /**
     * RecyclerView adapter holding the rows of all areas.
     */
    private inner class ItemAdapter constructor(val context: Context)
        : DiffListAdapter<ListItem, BaseRecyclerAdapter.BaseViewHolder>(ItemDiffCallback()) {
        override fun onCreateViewHolder(parent: ViewGroup,
                                        viewType: Int): BaseRecyclerAdapter.BaseViewHolder {
            return this@ZMQuickSearchAdapter.createViewHolder(parent, viewType)
        }
        override fun onBindViewHolder(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {
            bindItem(holder, position)
        }

        /**
         * Falls back to the base id only when no row exists at the position.
         */
        override fun getItemId(position: Int): Long {
            val listItem = getItem(position)
            return listItem?.getItemId2() ?: super.getItemId(position)
        }

        /**
         * Returns the packed type from getItemKeyAt, which onCreateViewHolder later unpacks.
         */
        override fun getItemViewType(position: Int): Int {
            return getItemKeyAt(position)
        }
    }


    /**
     * @return The number of header items, section header rows not counted
     */
    val headerCount: Int
        get() {
            return headerArea.getItemCount()
        }

    /**
     * @return The number of data items, section header rows not counted
     */
    fun getDataCount(): Int {
        return dataArea.getItemCount()
    }

    /**
     * @return The number of footer items, section header rows not counted
     */
    val footerCountValue: Int
        get() {
            return footerArea.getItemCount()
        }

    /**
     * Data rows begin after the placeholder and every header row, section headers included; with 2
     * header rows, dataStart is 1 + 2 = 3.
     */
    private val dataStart: Int
        get() {
            return headerOffset + headerArea.getCount()
        }

    /**
     * Continuing that example with 5 data rows, footerStart is 3 + 5 = 8. Both values are
     * recomputed on each read, so they follow every change to an area counter.
     */
    private val footerStart: Int
        get() {
            return dataStart + dataArea.getCount()
        }

    /**
     * ItemAdapter.getItemId supplies the ids used when this is enabled.
     */
    fun setHasStableIds(hasStableIds: Boolean) {
        adapter.setHasStableIds(hasStableIds)
    }

    /**
     * Return true if anything besides the placeholder is in the list.
     */
    fun hasMultipleItems(): Boolean {
        // The placeholder accounts for one row, so more than one means real content exists.
        return itemCount > 1
    }

    val itemCount : Int
        get() {
            return adapter.itemCount
        }

    /**
     * Represent an area which contains section lists
     */
    private class SectionArea<T: SectionItem>(private val normalList: ArrayList<Section<T>>,
                                              private val orderedList: TreeMap<String, Section<T>>,
                                              private val sectionType: SectionType,
                                              private var count: Int = 0) {
        /**
         * Drops every section and resets the row counter; callers remove the matching adapter rows
         * themselves.
         */
        fun clearSections() {
            normalList.clear()
            orderedList.clear()
            count = 0
        }

        /**
         * Callers keep this equal to the rows the area occupies, adding what each insert reports
         * and subtracting what each removal reports.
         */
        fun setCount(value: Int) {
            count = value
        }

        /**
         * Lists come out in row order, unsorted sections first and then sorted ones in key order;
         * each inner list is the section's own ArrayList, not a copy.
         */
        fun getSectionLists(): List<List<T>> {
            val result = mutableListOf<List<T>>()

            normalList.forEach { section ->
                result.add(section.getItems())
            }
            orderedList.forEach { section ->
                result.add(section.value.getItems())
            }
            return result
        }

        /**
         * @return The number of rows in this area, section header rows included
         */
        fun getCount(): Int {
            return count
        }

        fun getNormalList(): ArrayList<Section<T>> {
            return normalList
        }

        fun getOrderedMap(): TreeMap<String, Section<T>> {
            return orderedList
        }

        fun getSectionType(): SectionType {
            return sectionType
        }

        /**
         * Uses the row counter, not the section containers.
         */
        fun isEmpty(): Boolean {
            return count <= 0
        }

        /**
         * @return The number of items in all sections
         */
        fun getItemCount(): Int {
            // Counts item rows only, so a headed section with 3 items adds 3 here but 4 to
            // getCount.
            var result = 0
            normalList.forEach { section ->
                result += section.getItems().size
            }
            orderedList.forEach { section ->
                result += section.value.getItems().size
            }
            return result
        }
    }

    class Section<T: SectionItem>(private val name: String,
                                  private val key: String,
                                  items: List<T>) {
        /**
         * The items are copied into a new list, so later changes to the caller's list do not reach
         * the section.
         */
        private val items = ArrayList<T>(items)
        /**
         * Whether the section shows a header row is fixed by its first item at construction; an
         * empty section never has one, and items added later do not change it.
         */
        private val hasHeader = items.isNotEmpty() && items[0].showSectionHeader()

        /**
         * Single-item form, used by addItem when it creates a section.
         */
        constructor(name: String, key: String, item: T) : this(name, key, listOf(item))

        fun getItems(): ArrayList<T> {
            return items
        }

        fun getKey(): String {
            return key
        }

        fun getName(): String {
            return name
        }

        fun hasHeader(): Boolean {
            return hasHeader
        }
    }

    /**
     * Pairs an adapter position with the data found there; returned by findData.
     */
    data class FindResult<T : SectionItem>(val position: Int,
                                           val data: T)


    private class ItemDiffCallback: DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Rows of different kinds never match, so DiffUtil never turns a header row into a
            // data row.
            if (oldItem.viewType != newItem.viewType) return false
            return when(newItem.viewType) {
                TYPE_DATA
                , TYPE_HEADER
                , TYPE_FOOTER -> {
                    // Item rows compare through SectionItem.areItemsTheSame; the non-null
                    // assertion relies on item rows always carrying a payload.
                    oldItem.getItem<SectionItem>()!!.areItemsTheSame(newItem.getItem<SectionItem>())
                }

                TYPE_SECTION_KEY -> {
                    // Section header rows match when key and name are equal, through
                    // SectionKeyItem.equals.
                    oldItem.getItem<SectionKeyItem>() == newItem.getItem<SectionKeyItem>()
                }

                else-> {
                    // The placeholder row lands here and always matches itself.
                    true
                }
            }
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            // Checks only newItem's kind; DiffUtil calls this only after areItemsTheSame returned
            // true, which already required equal kinds.
            return when(newItem.viewType) {
                TYPE_DATA
                , TYPE_HEADER
                , TYPE_FOOTER -> {
                    oldItem.getItem<SectionItem>()!!.areContentsTheSame(newItem.getItem<SectionItem>())
                }

                TYPE_SECTION_KEY -> {
                    oldItem.getItem<SectionKeyItem>() == newItem.getItem<SectionKeyItem>()
                }

                else-> {
                    true
                }
            }
        }
    }

    /**
     * Forces a full rebind without diffing or moving rows.
     */
    protected fun notifyAllData() {
        adapter.notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        notifyAllData()
    }

    /**
     * Out-of-range positions are ignored instead of passed to the adapter.
     */
    fun notifyItemChanged(position: Int) {
        if (position >= 0 && position < itemCount) {
            adapter.notifyItemChanged(position)
        }
    }

    /**
     * Scans every row from position 0, skips rows without a SectionItem payload, and refreshes
     * only the first row whose payload equals the item.
     */
    fun notifySectionItemChanged(item: SectionItem) {
        for (index in 0 until itemCount) {
            val data = getItemAtAlt(index)?.getItem<Any>() as? SectionItem
            if (data != null && data == item) {
                adapter.notifyItemChanged(index)
                return
            }
        }
    }

    /**
     * Visits every row of the data area, section header rows included, and refreshes each row for
     * which action returns true; unlike notifySectionItemChanged it does not stop at the first
     * match.
     */
    fun notifyDataChanged(action: (data: Data) -> Boolean) {
        for (index in dataStart until footerStart) {
            val data = getItemAtAlt(index)?.getItem<Any>() as? Data
            if (data != null && action(data)) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Finds the section with the given key, or else the first ordered section whose key sorts after it.
     * @return The section (or null) and its row offset inside the area
     */
    private fun findSection(sect: String,
                            area: SectionArea<*>): Pair<Section<*>?, Int> {
        var offset = 0
        // Unsorted sections are matched by exact key, and each one passed adds its item rows plus
        // one for a shown header; passing a headed section of 2 items and a headerless one of 3
        // gives offset 5.
        for (section in area.getNormalList()) {
            if (section.getKey() == sect) {
                return section to offset
            }
            offset += section.getItems().size + if (section.hasHeader()) 1 else 0
        }
        // Sorted sections are walked in key order and the walk stops at the first key not below
        // sect, which is either the match or the section that would follow it.
        for (section in area.getOrderedMap().values) {
            if (sectionComparator.compare(section.getKey(), sect) < 0) {
                offset += section.getItems().size + if (section.hasHeader()) 1 else 0
            } else {
                return section to offset
            }
        }

        // Nothing found: the offset then covers every section in the area.
        return null to offset
    }

    private fun <T : SectionItem> findItem(itemData: T, area: SectionArea<T>, startIndex: Int): Int {
        // The item is looked up under the key computed from its current section name, the same way
        // the add path computed it.
        val sectKey = getSectionKey(itemData.sectionName, area.getSectionType())
        var offset = startIndex
        var section: Section<T>? = null
        // Sort modes other than SORT_NONE and SORT_DEFAULT leave section null, giving -1.
        when (itemData.sectionSortMode) {
            SortMode.SORT_NONE -> {
                for (normalSection in area.getNormalList()) {
                    if (normalSection.getKey() == sectKey) {
                        section = normalSection
                        break
                    }
                    offset += normalSection.getItems().size + if (normalSection.hasHeader()) 1 else 0
                }
            }

            SortMode.SORT_DEFAULT -> {
                // Sorted sections always follow all unsorted ones, so the unsorted rows are
                // skipped first.
                for (normalSection in area.getNormalList()) {
                    offset += normalSection.getItems().size + if (normalSection.hasHeader()) 1 else 0
                }
                // The map lookup avoids walking the sorted sections when the key is absent.
                if (area.getOrderedMap()[sectKey] != null) {
                    for ((key, value) in area.getOrderedMap()) {
                        if (key == sectKey) {
                            section = value
                            break
                        }
                        offset += value.getItems().size + if (value.hasHeader()) 1 else 0
                    }
                }
            }

            else -> {
            }
        }
        var position = -1
        if (section != null) {
            // Matched by equals, not by sort key.
            val index = section.getItems().indexOf(itemData)
            // Item rows follow the section's header row, if it shows one.
            if (index >= 0) {
                // Example: with startIndex 1, one preceding headed section of 2 items and a headed
                // target section holding the item at index 1, the position is 1 + 3 + 1 + 1 = 6.
                position = offset + index + if (section.hasHeader()) 1 else 0
            }
        }
        return position
    }

    /**
     * Get the position of the item in the data area
     *
     * @return the position, -1 if no item was found
     */
    fun getPositionAt(data: Data): Int {
        // findItem adds the section offsets to dataStart, the first data row.
        return findItem(data, dataArea, dataStart)
    }

    /**
     * Get the position of the item in the header area
     *
     * @return the position, -1 if no item was found
     */
    fun getHeaderPosition(data: Header): Int {
        return findItem(data, headerArea, headerOffset)
    }

    /**
     * Get the position of the item in the footer area
     *
     * @return the position, -1 if no item was found
     */
    fun getFooterPosition(data: Footer): Int {
        return findItem(data, footerArea, footerStart)
    }

    /**
     * type must be an area viewType (TYPE_HEADER, TYPE_DATA or TYPE_FOOTER); anything else gives
     * -1.
     */
    fun getSectionStartPosition(sectKey: String, type: Int): Int {
        val area: SectionArea<*>
        val offset: Int

        when (type) {
            SectionType.DATA.viewType -> {
                area = dataArea
                offset = dataStart
            }
            SectionType.HEADER.viewType -> {
                area = headerArea
                offset = headerOffset
            }
            SectionType.FOOTER.viewType -> {
                area = footerArea
                offset = footerStart
            }
            else -> {
                return -1
            }
        }

        // For a sorted key that does not exist, findSection can return the section that would
        // follow it, so the result then points at that neighbour's start.
        val result = findSection(sectKey, area)

        if (result.first != null) {
            // This is the section's header row if it shows one, otherwise its first item row.
            return offset + result.second
        }
        return -1
    }

    /**
     * Return the area type of the position.
     * @return [TYPE_HEADER], [TYPE_DATA], [TYPE_FOOTER] or [TYPE_INVALID]
     */
    fun getItemTypeAt(position: Int): Int {
        // Position 0 is the placeholder and falls through to TYPE_INVALID. With 2 header rows, 5
        // data rows and 1 footer row, positions 1 to 2 are headers, 3 to 7 data and 8 footer.
        if (position >= headerOffset && position < dataStart) {
            return SectionType.HEADER.viewType
        }
        if (position >= dataStart && position < footerStart) {
            return SectionType.DATA.viewType
        }
        if (position >= footerStart && position < itemCount) {
            return SectionType.FOOTER.viewType
        }
        return TYPE_INVALID
    }

    /**
     * The public clear methods apply at once, without a transaction.
     */
    fun clearHeaders() {
        clearHeaderArea(null)
    }

    fun clearFooters() {
        clearFooterArea(null)
    }

    fun clearData() {
        clearDataArea(null)
    }

    /**
     * The rows are removed before the sections are cleared, since getCount still holds the row
     * count at that point.
     */
    private fun clearHeaderArea(transaction: ItemChangeListener<ListItem>?) {
        if (headerArea.isEmpty()) {
            return
        }
        removeItems(headerOffset, headerArea.getCount(), transaction)
        headerArea.clearSections()
    }

    /**
     * Same order as clearHeaderArea: the count is used before clearSections resets it.
     */
    private fun clearFooterArea(transaction: ItemChangeListener<ListItem>?) {
        if (footerArea.isEmpty()) {
            return
        }
        removeItems(footerStart, footerArea.getCount(), transaction)
        footerArea.clearSections()
    }

    private fun clearDataArea(transaction: ItemChangeListener<ListItem>?) {
        if (dataArea.isEmpty()) {
            return
        }
        removeItems(dataStart, dataArea.getCount(), transaction)
        dataArea.clearSections()
    }

    /**
     * Each area's start is read at call time, so adding a header shifts where data and footer rows
     * begin.
     */
    fun addHeader(data: Header) {
        addItem(data, headerArea, headerOffset)
    }

    fun addFooter(data: Footer) {
        addItem(data, footerArea, footerStart)
    }

    fun addData(item: Data) {
        addItem(item, dataArea, dataStart)
    }

    /**
     * Removes the item's row, plus its section header row when the section empties.
     */
    fun removeHeader(data: Header) {
        removeItem(data, headerArea, headerOffset)
    }

    fun removeFooter(data: Footer) {
        removeItem(data, footerArea, footerStart)
    }

    fun removeData(item: Data) {
        removeItem(item, dataArea, dataStart)
    }

    /**
     * Batch form: items are grouped by section first, so each section is located once per group.
     */
    fun addHeaders(items: List<Header>) {
        addHeaderList(items, null)
    }

    fun addFooters(items: List<Footer>) {
        addFooterList(items, null)
    }

    fun addDatas(items: List<Data>) {
        addDataList(items, null)
    }

    private fun addHeaderList(items: List<Header>, transaction: ItemChangeListener<ListItem>?) {
        addItems(items, headerArea, headerOffset, transaction)
    }

    private fun addFooterList(items: List<Footer>, transaction: ItemChangeListener<ListItem>?) {
        addItems(items, footerArea, footerStart, transaction)
    }

    private fun addDataList(items: List<Data>, transaction: ItemChangeListener<ListItem>?) {
        addItems(items, dataArea, dataStart, transaction)
    }

    /**
     * With no transaction the adapter changes at once; otherwise the change is recorded and
     * reaches the adapter on commit.
     */
    private fun insertItem(pos: Int, item: ListItem, transaction: ItemChangeListener<ListItem>?) {
        if (transaction == null) {
            adapter.insertItem(pos, item)
        } else {
            transaction.onInserted(pos, item)
        }
    }

    /**
     * Insert items to position
     * @param position The position will be inserted to
     * @param items The rows to insert
     * @param transaction The pending transaction, or null to apply the change at once
     */
    private fun insertItems(position: Int, items: List<ListItem>, transaction: ItemChangeListener<ListItem>?) {
        if (transaction == null) {
            adapter.insertItems(position, items)
        } else {
            transaction.onInserted(position, items)
        }
    }

    private fun removeItems(position: Int, count: Int, transaction: ItemChangeListener<ListItem>?) {
        if (transaction == null) {
            adapter.removeItems(position, count)
        } else {
            transaction.onRemoved(position, count)
        }
    }

    private fun <T : SectionItem> removeItem(item: T,
                                             area: SectionArea<T>,
                                             offset: Int,
                                             transaction: ItemChangeListener<ListItem>? = null) {
        // The key is recomputed from the item's current section name, the same way addItem derived
        // it.
        val sectKey = getSectionKey(item.sectionName, area.getSectionType())
        var section: Section<T>? = null
        var count = 0

        when (item.sectionSortMode) {
            SortMode.SORT_NONE -> {
                // position ends at the matching section's first row, or past all unsorted sections
                // if none matches, in which case removeFromSection gets null and removes nothing.
                var position = offset
                for (normalSection in area.getNormalList()) {
                    if (normalSection.getKey() == sectKey) {
                        section = normalSection
                        break
                    }
                    position += normalSection.getItems().size + if (normalSection.hasHeader()) 1 else 0
                }
                // removeFromSection reports 0, 1 or 2 rows; 2 means the section emptied and its
                // header row went with it.
                count = removeFromSection(item, section, position, transaction)
                if (count > 1) {
                    // the section header has been removed too
                    area.getNormalList().remove(section)
                }
            }

            SortMode.SORT_DEFAULT -> {
                var position = offset
                for (normalSection in area.getNormalList()) {
                    // Sorted sections follow every unsorted one, so all unsorted rows are counted
                    // first.
                    position += normalSection.getItems().size + if (normalSection.hasHeader()) 1 else 0
                }
                for ((key, value) in area.getOrderedMap()) {
                    if (key == sectKey) {
                        section = value
                        break
                    }
                    position += value.getItems().size + if (value.hasHeader()) 1 else 0
                }
                count = removeFromSection(item, section, position, transaction)
                if (count > 1) {
                    // Dropped by key from the TreeMap, under the same rule as the unsorted branch.
                    area.getOrderedMap().remove(sectKey)
                }
            }

            else -> {
            }
        }

        // The area counter shrinks by exactly the rows removed, keeping dataStart and footerStart
        // in step.
        area.setCount(area.getCount() - count)
    }

    /**
     * @return The number of removed rows
     */
    private fun <T : SectionItem> removeFromSection(item: T,
                                                    section: Section<T>?,
                                                    offset: Int,
                                                    transaction: ItemChangeListener<ListItem>?): Int {
        if (section == null) {
            return 0
        }
        // Sorted sections are searched by sort key, so a different item with an equal sort key may
        // be found by binarySearch; such a match is then resolved by equality.
        val index = if (item.sortMode == SortMode.SORT_NONE) {
            section.getItems().indexOf(item)
        } else {
            section.getItems().binarySearch(item, itemComparator).let {
                if (it >= 0 && section.getItems()[it] != item) section.getItems().indexOf(item) else it
            }
        }
        // An item not found in the section removes nothing and reports 0.
        if (index < 0) {
            return 0
        }
        section.getItems().removeAt(index)
        // The header row is counted from the item's own showSectionHeader.
        val headerRow = if (item.showSectionHeader()) 1 else 0
        val isEmpty = section.getItems().isEmpty()
        var count = 1
        var position = offset
        // When the section empties, removal starts at offset, the section's first row, which is
        // either its header followed by the item or the lone item row.
        if (isEmpty) {
            // last item in this section, its header goes too
            if (headerRow != 0) {
                count = 2
            }
        } else {
            // Example: a section at offset 10 with a header, removing index 2, removes row 10 + 2
            // + 1 = 13.
            position = offset + index + headerRow
        }
        removeItems(position, count, transaction)
        return count
    }

    /**
     * Sections are dropped first, but the row count comes from itemCount, so every row after the
     * placeholder is removed regardless of the area counters.
     */
    private fun clearAllSections(transaction: ItemChangeListener<ListItem>?) {
        headerArea.clearSections()
        footerArea.clearSections()
        dataArea.clearSections()
        removeItems(headerOffset, itemCount - headerOffset, transaction)
    }

    open fun clearAll() {
        clearAllSections(null)
    }

    /**
     * Replace the data area content.
     * @param newList The new data items
     * @param runnable a runnable will be running after the list has been updated
     */
    fun setDataList(newList: List<Data>, runnable: Runnable? = null) {
        // Removing the old data rows and inserting the new ones share one transaction; header and
        // footer rows stay untouched.
        val transaction = adapter.getTransaction()
        clearDataArea(transaction)
        addDataList(newList, transaction)
        // runnable is handed to commit together with animationsEnabled.
        transaction.commit(runnable, animationsEnabled)
    }

    private fun <T : SectionItem> addItems(items: List<T>, area: SectionArea<T>, offset: Int,
                                           transaction: ItemChangeListener<ListItem>? = null) {
        if (items.isEmpty()) {
            return
        }
        // Unsorted groups keep the order in which their keys first appear; sorted groups are kept
        // in section-key order by sectionComparator.
        val groups = LinkedHashMap<String, Pair<String, ArrayList<T>>>()
        val orderedGroups = TreeMap<String, Pair<String, ArrayList<T>>>(sectionComparator)

        for (data in items) {
            // group the items by section key
            val sect = getSectionName(data.sectionName, area.getSectionType())
            val sectKey = getSectionKey(data.sectionName, area.getSectionType())

            // Each group's title is fixed by the first item that creates it; items whose section
            // sort mode is neither SORT_NONE nor SORT_DEFAULT are skipped.
            val pair = when(data.sectionSortMode) {
                SortMode.SORT_NONE -> {
                    groups.getOrPut(sectKey) { sect to ArrayList() }
                }
                SortMode.SORT_DEFAULT -> {
                    orderedGroups.getOrPut(sectKey) { sect to ArrayList() }
                }
                else -> continue
            }

            pair.second.add(data)
        }

        // Adds one group to the area and returns the rows inserted; the first item's sortMode
        // decides whether the group is sorted before insertion.
        val addItemsAction = { sectKey: String, entry: Pair<String, ArrayList<T>> ->
            val sectName = entry.first
            val sectList = entry.second

            if (sectList[0].sortMode == SortMode.SORT_DEFAULT) {
                // Sorting first keeps a newly created section in order, since the new section is
                // built from this list as it stands.
                sectList.sortWith(itemComparator)
            }

            findSectionIndex(
                sectKey,
                sectList[0].sectionSortMode,
                area.getNormalList(),
                area.getOrderedMap(),
                offset,
                {
                    // Called only when no section with the key exists; the new section copies the
                    // group list.
                    Section(sectName, sectKey, sectList)
                }
            ) { exist, position, isNew ->
                addItemsToSection(sectList, exist, sectName, sectKey,
                    area.getSectionType().viewType, position, isNew, transaction)
            }
        }

        // Unsorted groups go in before sorted ones, matching the layout where unsorted sections
        // come first; each group's position is recomputed, so earlier insertions are counted.
        for ((sectKey, entry) in groups) {
            area.setCount(area.getCount() + addItemsAction(sectKey, entry))
        }
        for ((sectKey, entry) in orderedGroups) {
            area.setCount(area.getCount() + addItemsAction(sectKey, entry))
        }
    }

    /**
     * @return The number of inserted rows
     */
    private fun <T : SectionItem> addItemsToSection(items: List<T>, section: Section<T>,
                                                    sectionName: String, itemKey: String,
                                                    viewType: Int, position: Int,
                                                    isNew: Boolean, transaction: ItemChangeListener<ListItem>?): Int {
        val listItems = ArrayList<ListItem>()

        if (isNew) {
            // a new section already holds the items
            if (section.hasHeader()) {
                // The header row goes first, at the section's start position, followed by the item
                // rows.
                listItems.add(SectionHeaderItem(sectionName, viewType, itemKey))
            }
            items.forEach { item ->
                listItems.add(DataItem(viewType, sectionName, item))
            }
            insertItems(position, listItems, transaction)
            // The reported rows include the header row, so a new headed section adds items.size +
            // 1 to the area count.
            return listItems.size
        }

        if (items[0].sortMode == SortMode.SORT_NONE) {
            val start = position + if (section.hasHeader()) 1 else 0
            // Taken before addAll, so it points just past the section's old last row; a section at
            // position 5 with a header and 3 items gives 5 + 1 + 3 = 9.
            val insertPosition = section.getItems().size + start
            items.forEach { item ->
                listItems.add(DataItem(viewType, sectionName, item))
            }
            section.getItems().addAll(items)
            insertItems(insertPosition, listItems, transaction)
        } else {
            val start = position + if (section.hasHeader()) 1 else 0
            items.forEach { item ->
                var insertPositionIndex = section.getItems().binarySearch(item, itemComparator)
                // binarySearch returns -(insertion point) - 1 for a missing key; sort keys [b, d]
                // with c give -2, which becomes index 1. A found equal key inserts before the
                // match.
                if (insertPositionIndex < 0) {
                    insertPositionIndex = -insertPositionIndex - 1
                }
                section.getItems().add(insertPositionIndex, item)
                // Items go in one at a time, so each search sees the items inserted before it.
                insertItem(insertPositionIndex + start, DataItem(viewType, sectionName, item), transaction)
            }
        }
        // Existing sections gain no header row, so only the item count is reported.
        return items.size
    }

    /**
     * Finds (or creates) the section for the key and hands it to [runnable] with its start position.
     */
    private fun <T : SectionItem> findSectionIndex(sect: String, mode: SortMode,
                                                   sectionList: ArrayList<Section<T>>,
                                                   orderedSectionList: TreeMap<String, Section<T>>,
                                                   offset: Int, sectionGenerator: () -> Section<T>,
                                                   runnable: (Section<T>, Int, Boolean) -> Int): Int {
        var section: Section<T>? = null
        var position = offset
        var isNew = false

        when (mode) {
            SortMode.SORT_NONE -> {
                for (showSection in sectionList) {
                    if (showSection.getKey() == sect) {
                        // found the bucket
                        section = showSection
                        break
                    }
                    // position accumulates the rows of each section before the match; when none
                    // matches it ends after all unsorted sections, which is where a new one is
                    // appended.
                    position += showSection.getItems().size + if (showSection.hasHeader()) 1 else 0
                }
                if (section == null) {
                    section = sectionGenerator()
                    sectionList.add(section)
                    isNew = true
                }

            }

            SortMode.SORT_DEFAULT -> {
                // Sorted sections always come after the unsorted ones, so those rows are counted
                // first.
                for (normalSection in sectionList) {
                    position += normalSection.getItems().size + if (normalSection.hasHeader()) 1 else 0
                }
                if (orderedSectionList[sect] == null) {
                    isNew = true
                }
                // A new section is placed in the map before the walk, so the walk finds its slot
                // in key order and stops at it before adding its rows.
                if (isNew) {
                    orderedSectionList[sect] = sectionGenerator()
                }

                for ((key, value) in orderedSectionList) {
                    if (key == sect) {
                        section = value
                        break
                    }
                    position += value.getItems().size + if (value.hasHeader()) 1 else 0
                }
            }
        }

        // The new section's rows are not in the adapter yet; runnable inserts them and returns the
        // row count that callers add to the area.
        return runnable(section!!, position, isNew)
    }

    /**
     * Bind the data to ViewHolder
     * @param holder The target view holder
     * @param position The target position
     */
    private fun bindItem(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int) {
        if (position < PLACEHOLDER_COUNT) {
            // placeholder
            return
        }
        val item = adapter.getItem(position) ?: return
        // Dispatches on the row's kind, not the packed view type, so subclass custom types play no
        // part here.
        when(item.viewType) {
            SectionType.FOOTER.viewType -> {
                item.getItem<Footer>()?.let { bindFooter(holder, position, it) }
            }
            SectionType.HEADER.viewType -> {
                item.getItem<Header>()?.let { bindHeader(holder, position, it) }
            }
            SectionType.DATA.viewType -> {
                item.getItem<Data>()?.let { bindData(holder, position, it) }
            }
            TYPE_SECTION_KEY -> {
                // Section header rows pass their SectionKeyItem, which may be null, straight
                // through.
                bindSectionKey(holder, position, item.getItem())
            }
        }
    }

    abstract fun bindData(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int, data: Data)

    abstract fun bindSectionKey(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int, data: SectionKeyItem?)

    /**
     * Header rows stay unbound unless a subclass overrides this.
     */
    open fun bindHeader(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int, data: Header) {

    }

    open fun bindFooter(holder: BaseRecyclerAdapter.BaseViewHolder, position: Int, data: Footer) {

    }

    private fun createViewHolder(parent: ViewGroup, viewType: Int): BaseRecyclerAdapter.BaseViewHolder {
        if (viewType == TYPE_INVALID) {
            throw IllegalStateException("invalid view type")
        }

        // the high 16 bits hold the row type, the low 16 bits the custom type
        val mainType = viewType shr 16
        // Example: a data row with custom type 3 arrives as (1 shl 16) xor 3 = 65539, which splits
        // into mainType 1 and customType 3. The placeholder arrives as plain 6, so mainType is 0
        // and the blank-view branch is taken.
        val customType = viewType and 0xFFFF
        val holder = when(mainType) {
            SectionType.HEADER.viewType -> {
                createHeaderViewHolder(parent, customType)
            }
            SectionType.FOOTER.viewType -> {
                createFooterViewHolder(parent, customType)
            }
            SectionType.DATA.viewType -> {
                createDataViewHolder(parent, customType)
            }
            TYPE_SECTION_KEY -> {
                createSectionViewHolder(parent, customType)
            }

            // The item will not show anything
            else -> {
                BaseRecyclerAdapter.BaseViewHolder(View(getContext()))
            }
        }
        // Listeners are attached once per holder and read the position at click time, so reused
        // holders report their current row.
        holder.itemView.setOnClickListener { view ->
            onItemClick(holder, mainType, view)
        }
        holder.itemView.setOnLongClickListener { view ->
            onItemLongClick(holder, mainType, view)
        }
        return holder
    }

    /**
     * Default header and footer holders are blank views; subclasses that show header or footer
     * items override these.
     */
    open fun createFooterViewHolder(parent: ViewGroup, customType: Int): BaseRecyclerAdapter.BaseViewHolder {
        return BaseRecyclerAdapter.BaseViewHolder(View(getContext()))
    }

    open fun createHeaderViewHolder(parent: ViewGroup, customType: Int): BaseRecyclerAdapter.BaseViewHolder {
        return BaseRecyclerAdapter.BaseViewHolder(View(getContext()))
    }

    abstract fun createSectionViewHolder(parent: ViewGroup, customType: Int): BaseRecyclerAdapter.BaseViewHolder

    abstract fun createDataViewHolder(parent: ViewGroup, customType: Int): BaseRecyclerAdapter.BaseViewHolder

    /**
     * @return The section title shown for the section name
     */
    private fun getSectionName(section: String?, type: SectionType): String {
        var section = section
        return when (type) {
            SectionType.HEADER -> {
                // Headers and footers use their own name, or the area's configured title when it
                // is null or empty.
                if (section == null || section.isEmpty()) {
                    headerSectionName
                } else {
                    section
                }
            }

            SectionType.FOOTER -> {
                if (section == null || section.isEmpty()) {
                    footerSectionName
                } else {
                    section
                }
            }

            SectionType.DATA -> {
                // Example: "banana" gives index character 'B' and the title
                // emptyStyle.sectionName('B'), falling back to dataSectionName when that is null;
                // names that map to '#' use dataSectionName directly.
                if (sortByKey) {
                    val sectionChar = toSectionChar(section)
                    if (sectionChar == DEFAULT_SECTION_CHAR) {
                        dataSectionName
                    } else {
                        section = emptyStyle.sectionName(sectionChar)
                        section?: dataSectionName
                    }
                } else {
                    section?.let {
                        if (it.isNotEmpty()) {
                            it
                        } else {
                            dataSectionName
                        }
                    } ?: dataSectionName
                }
            }
        }
    }

    /**
     * @return The key the items of the section are grouped by
     */
    private fun getSectionKey(section: String?, type: SectionType): String {
        return when (type) {
            SectionType.HEADER,
            SectionType.FOOTER -> {
                // Headers and footers without a name share the key "#", so they form one section.
                if (section == null || section.isEmpty()) {
                    DEFAULT_SECTION_KEY
                } else {
                    section
                }
            }

            SectionType.DATA -> {
                // With sortByKey the key is the single index character, so "apple" and "Avocado"
                // share key "A", while their title comes separately from getSectionName.
                if (sortByKey) {
                    toSectionChar(section).toString()
                } else if (section == null || section.isEmpty()) {
                    DEFAULT_SECTION_KEY
                } else {
                    section
                }
            }
        }
    }

    fun findData(condition: (data: Data) -> Boolean) : FindResult<Data>? {
        // Scans the data area's rows in order and returns the first one the condition accepts,
        // with its adapter position.
        for (index in dataStart until footerStart) {
            val data = getItemAtAlt(index)?.getItem<Any>() as? Data
            if (data != null && condition(data)) {
                return FindResult(index, data)
            }
        }
        return null
    }

    private fun <T : SectionItem> addItem(item: T,
                                          area: SectionArea<T>,
                                          offset: Int,
                                          transaction: ItemChangeListener<ListItem>? = null) {
        val sect = getSectionName(item.sectionName, area.getSectionType())
        val sectKey = getSectionKey(item.sectionName, area.getSectionType())
        // The counter is read before the insert and the returned row count added to it.
        val count = area.getCount()

        // For a new section the generator builds it already holding the item, so addItemToSection
        // only has to insert its rows.
        val addedRows = findSectionIndex(sectKey, item.sectionSortMode, area.getNormalList(), area.getOrderedMap(), offset, {
            Section(sect, sectKey, item)
        }, { section, position, isNew ->
            addItemToSection(item, section, sect, sectKey, area.getSectionType().viewType, position, isNew, transaction)
        })
        area.setCount(count + addedRows)
    }

    /**
     * @return The number of inserted rows
     */
    private fun <T : SectionItem> addItemToSection(item: T, section: Section<T>,
                                                   sectionName: String, itemKey: String,
                                                   viewType: Int, position: Int,
                                                   isNew: Boolean, transaction: ItemChangeListener<ListItem>?): Int {
        val dataItem = DataItem(viewType, sectionName, item)
        return if (isNew) {
            // a new section already holds the item
            if (section.hasHeader()) {
                // A new headed section contributes two rows, header then item, at the section's
                // start.
                insertItems(position,
                    listOf(SectionHeaderItem(sectionName, viewType, itemKey), dataItem), transaction)
                2
            } else {
                insertItem(position, dataItem, transaction)
                1
            }
        } else {
            val insertPositionIndex = if (item.sortMode == SortMode.SORT_NONE) {
                // Unsorted sections append, so the new row lands after the last existing item.
                section.getItems().size
            } else {
                section.getItems().binarySearch(item, itemComparator).let {
                    // Same insertion-point conversion as in addItemsToSection.
                    if (it < 0) -it - 1 else it
                }
            }
            section.getItems().add(insertPositionIndex, item)
            // Example: a section at position 4 with a header, item placed at index 2, gives row 2
            // + 4 + 1 = 7.
            insertItem(insertPositionIndex + position + if (section.hasHeader()) 1 else 0, dataItem, transaction)
            1
        }
    }

    /**
     * @return The RecyclerView view type: the row type in the high 16 bits, the custom type in the low ones
     */
    private fun getItemKeyAt(position: Int): Int {
        if (position < PLACEHOLDER_COUNT) {
            // placeholder
            return TYPE_PLACEHOLDER
        }

        // A missing row, or an item row with no payload, yields 0.
        val listItem = adapter.getItem(position) ?: return 0
        val customType = when(listItem.viewType) {
            SectionType.DATA.viewType -> {
                getDataCustomType(listItem.getItem<Data>() ?: return 0, position)
            }

            TYPE_SECTION_KEY -> {
                getSectionViewType(listItem.getItem(), position)
            }

            SectionType.HEADER.viewType -> {
                getHeaderCustomType(listItem.getItem<Header>() ?: return 0, position)
            }

            SectionType.FOOTER.viewType -> {
                getFooterCustomType(listItem.getItem<Footer>() ?: return 0, position)
            }

            else -> {
                0
            }
        }
        // Packs the row kind into the high 16 bits; a section header row (2) with custom type 1
        // gives (2 shl 16) xor 1 = 131073.
        return (listItem.viewType shl 16) xor customType
    }

    /**
     * Lets subclasses use different data layouts; the value comes back as the customType passed to
     * createDataViewHolder.
     */
    abstract fun getDataCustomType(item: Data, position: Int): Int

    open fun getFooterCustomType(item: Footer, position: Int): Int {
        return 0
    }

    open fun getHeaderCustomType(item: Header, position: Int): Int {
        return 0
    }

    open fun getSectionViewType(d: SectionKeyItem?, position: Int): Int {
        return 0
    }

    /**
     * @param item The list row
     * @return True if the row is a section header, or an item whose section shows a header
     */
    fun isSectionHeaderEnabled(item: ListItem?): Boolean {
        if (item == null) {
            return false
        }
        return when (item.viewType) {
            TYPE_SECTION_KEY -> true
            // Item rows answer from their own payload's showSectionHeader.
            TYPE_DATA, TYPE_HEADER, TYPE_FOOTER -> item.getItem<SectionItem>()?.showSectionHeader() ?: false
            else -> false
        }
    }

    /**
     * Calls the data click listener for the row at the position.
     */
    fun performDataClick(position: Int) {
        // No bound holder is looked up; the listener receives a new holder wrapping a fresh,
        // unattached View.
        val holder = BaseRecyclerAdapter.BaseViewHolder(View(getContext()))
        val listener = onItemClickListener ?: return
        val item = adapter.getItem(position) ?: return
        listener.onDataClick(holder, holder.itemView, position, item.getItem())
    }

    private fun onItemClick(holder: BaseRecyclerAdapter.BaseViewHolder, mainType: Int, view: View) {
        val listener = onItemClickListener ?: return
        // The position is read at click time, while mainType was fixed at holder creation;
        // RecyclerView reuses a holder only for the same view type, so the two stay consistent.
        val position = holder.bindingAdapterPosition
        val item = adapter.getItem(position) ?: return
        when(mainType) {
            SectionType.FOOTER.viewType -> {
                listener.onFooterClick(holder, view, position, item.getItem())
            }

            SectionType.HEADER.viewType -> {
                listener.onHeaderClick(holder, view, position, item.getItem())
            }

            TYPE_SECTION_KEY -> {
                listener.onSectionClick(holder, view, position, item.getItem())
            }

            SectionType.DATA.viewType -> {
                listener.onDataClick(holder, view, position, item.getItem())
            }
        }
    }

    private fun onItemLongClick(holder: BaseRecyclerAdapter.BaseViewHolder, mainType: Int, view: View): Boolean {
        val listener = onItemClickListener ?: return false
        val position = holder.bindingAdapterPosition
        val item = adapter.getItem(position) ?: return false
        // Returns whether the listener consumed the long press; unrecognised kinds return false.
        return when(mainType) {
            SectionType.FOOTER.viewType -> {
                listener.onFooterLongClick(holder, view, position, item.getItem())
            }

            SectionType.HEADER.viewType -> {
                listener.onHeaderLongClick(holder, view, position, item.getItem())
            }

            TYPE_SECTION_KEY -> {
                listener.onSectionLongClick(holder, view, position, item.getItem())
            }

            SectionType.DATA.viewType -> {
                listener.onDataLongClick(holder, view, position, item.getItem())
            }

            else -> false
        }
    }

    /**
     * Normal RecyclerView Interface, call this to get item based on its position
     * @param position The position
     * @return The item could be [Header], [SectionKeyItem] or [Data]
     */
    fun getItemAt(position: Int): Any? {
        // Returns the payload: a Header, Data or Footer item, a SectionKeyItem for section header
        // rows, or null for the placeholder.
        val item = getItemAtAlt(position) ?: return null
        return item.getItem<Any>()
    }

    fun getItemAtAlt(position: Int): ListItem? {
        return adapter.getItem(position)
    }

    /**
     *
     * @return the RecyclerView adapter
     */
    fun getRecyclerAdapter(): RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {
        // Attach this inner adapter to the RecyclerView; the outer class is not itself a
        // RecyclerView.Adapter.
        return adapter
    }

}
