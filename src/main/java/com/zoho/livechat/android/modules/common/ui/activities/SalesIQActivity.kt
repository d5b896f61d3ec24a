/*
 * Runs the widget's home screen, built in code through SalesIQBinding. When conversations and
 * articles are both enabled (W), showPages moves the toolbar, tabs and pager into the container
 * and fills them through SalesIQPagerAdapter. Otherwise the conversations host goes straight into
 * the container. C picks the fragment now shown, which search, back handling and getChoiceListener
 * all use. The container's id is saved and restored so that restored fragments find their view
 * again.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.chat.ui5.FabVisibilityUpdater
import app.chat.ui5.TabPageListener
import app.chat.ui5.ViewSetupLambda
import app.common.MultiTypeHandler
import app.knowledgebase.fragments.ArticlesContainerFragment
import app.ui4.BackStackListener
import app.ui5.BaseFragment
import app.ui5.SearchMenuListener
import com.zoho.livechat.android.utils.LiveChatUtil
import conversations.ConversationsHostFragment
import fragments.ConversationsFragment
import kotlinx.coroutines.launch

/**
 * The chat widget's home screen, holding the visitor's conversations; when conversations and articles are both
 * on ([W]), its pager shows them as two pages (the articles page [ArticlesContainerFragment]) under its tabs.
 */
open class SalesIQActivity : AppCompatActivity() {
    /**
     * Must stay declared before conversationsHost, whose initializer reads it; Kotlin runs
     * property initializers in declaration order.
     */
    val conversationsFragment = ConversationsFragment()

    /** The conversations page: it holds the list ([conversationsFragment]) as its content. */
    val conversationsHost = ConversationsHostFragment().apply { contentFragment = conversationsFragment }

    /** The app's status changed: shows the connection state anew. */
    fun J() {
        conversationsFragment.refreshConnectionState()
    }

    /** The chats changed: refreshes the conversations. */
    fun F() {
        conversationsFragment.refreshConversations()
    }

    /** The screen's views. */
    lateinit var j0: SalesIQBinding

    /** The screen's views ([j0]). */
    val binding: SalesIQBinding get() = j0

    /** Whether the search item is collapsed (set by its expand listener, app.ui5.SearchMenuListener). */
    var searchCollapsed = true

    /** Told when the search item expands or collapses. */
    interface SearchListener {
        fun onSearchExpanded(item: android.view.MenuItem)
        fun onSearchCollapsed(item: android.view.MenuItem)
    }

    /** The shown fragment when it listens for the search item ([SearchListener]), else null. */
    fun getChoiceListener(): SearchListener? = C() as? SearchListener

    /**
     * Shows the toolbar's tabs for a state: 0, the plain state (search closed), shows them when the screen shows
     * conversations and articles side by side ([W]); any other state hides them.
     */
    fun setToolbarState(state: Int) {
        // State 0 with W() false still hides the tabs, since the single-page layout has no pages
        // to switch.
        j0.tabLayout.visibility = if (state == 0 && W()) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** The banner laid over the screen while a chat is set up from it; made when first needed. */
    val u0 = lazy(ViewSetupLambda(this, 1))

    /** Whether a chat being set up is shown (the banner and the chat container, not the floating button). */
    var v0 = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        j0 = SalesIQBinding(this)
        // The binding generates a fresh container id on each creation. Restoring the saved id lets
        // the fragment manager put restored fragments back into their container.
        if (savedInstanceState?.containsKey("siq_container_id") == true) {
            j0.container.id = savedInstanceState.getInt("siq_container_id")
        }
        setContentView(j0.root)
        supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this, 2))
        if (W()) {
            // In the two-page layout the pager adapter adds the pages, so no container transaction
            // is made here.
            showPages()
        } else if (supportFragmentManager.findFragmentById(j0.container.id) == null) {
            supportFragmentManager.beginTransaction()
                .replace(j0.container.id, conversationsHost, ConversationsHostFragment::class.java.name)
                .commit()
        }
    }

    /**
     * Fills the pager with the conversations page and the articles page, one tab each (its title; a tap shows its
     * page), and tells [TabPageListener] of each page selected.
     */
    private fun showPages() {
        val pages = android.widget.LinearLayout(this).apply { orientation = android.widget.LinearLayout.VERTICAL }
        pages.addView(j0.toolbar)
        pages.addView(j0.tabLayout)
        // The adapter adds each page fragment into the pager's id, so the pager needs a real id
        // before any page is instantiated.
        j0.pager.id = android.view.View.generateViewId()
        // A height of 0 with weight 1 makes the pager fill whatever the toolbar and tabs leave.
        pages.addView(j0.pager, android.widget.LinearLayout.LayoutParams(android.widget.LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        j0.container.addView(pages)
        // A title set for the widget wins; a null title falls back to the string resource.
        val titles = listOf(
            LiveChatUtil.getConversationTitle() ?: getString(com.zoho.livechat.android.R.string.siq_home_tab_conversations),
            LiveChatUtil.getCustomArticleTitle() ?: getString(com.zoho.livechat.android.R.string.siq_home_tab_articles),
        )
        // The order fixes the positions: 0 is conversations and 1 is articles, matching the titles
        // list.
        pagerAdapter.addPage(conversationsHost)
        pagerAdapter.addPage(ArticlesContainerFragment())
        titles.forEachIndexed { position, title ->
            val tabView = layoutInflater.inflate(com.zoho.livechat.android.R.layout.siq_home_tab, j0.tabLayout, false)
            tabView.findViewById<android.widget.TextView>(com.zoho.livechat.android.R.id.tvTabTitle).text = title
            // The tabs are not bound to the pager, so each tab's tap moves the pager itself; page
            // changes reach TabPageListener.
            tabView.setOnClickListener { j0.viewPager.currentItem = position }
            j0.tabLayout.addTab(j0.tabLayout.newTab().setCustomView(tabView))
        }
        j0.viewPager.addOnPageChangeListener(TabPageListener(this))
        // The adapter is set after both pages are added, so the pager first sees a count of two.
        j0.viewPager.adapter = pagerAdapter
        // W() holds on this path, so this shows the tabs.
        setToolbarState(0)
        // The toolbar becomes the action bar only once it is in the layout, so the options menu is
        // built onto this toolbar.
        setSupportActionBar(j0.toolbar)
    }

    /**
     * With the pages side by side ([W]), the bar holds the search item ([SearchMenuListener] kind 1 opens and closes
     * it); its text searches the page shown: the conversations through [MultiTypeHandler], the articles through the
     * listener their page sets when the item opens ([BaseFragment.onSearchExpanded]). Made anew on each page change.
     */
    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        // Returning false shows no menu in the single-page layout.
        if (!W()) return false
        menuInflater.inflate(com.zoho.livechat.android.R.menu.siq_home, menu)
        val searchItem = menu.findItem(com.zoho.livechat.android.R.id.action_search)
        searchItem.setOnActionExpandListener(SearchMenuListener(this, 1))
        (searchItem.actionView as SearchView).setOnQueryTextListener(MultiTypeHandler(this, 3))
        return true
    }

    /** Shows ([android.view.View.VISIBLE]) or hides the tabs of the side-by-side pages. */
    fun Y(visibility: Int) {
        // Unlike setToolbarState, this sets the visibility as given, with no check of W().
        j0.tabLayout.visibility = visibility
    }

    /** Back goes first to the page shown ([BaseFragment.onBackPressed]); the screen keeps no back stack of its own. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The screen stays open when the shown fragment handled back. A null fragment or a false
        // answer finishes the screen.
        if ((C() as? BaseFragment)?.onBackPressed() == true) return
        finish()
    }

    /** Each time the screen comes back, its title, connection state and floating button are shown anew. */
    override fun onResume() {
        super.onResume()
        ViewSetupLambda(this, 0).invoke()
    }

    /** Keeps the container's id, so fragments restored with the screen find their container again. */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("siq_container_id", j0.container.id)
    }

    /** Shows the conversations' title set for the widget, if one is set, as the screen's title. */
    fun Z() {
        // A null title leaves the current title unchanged.
        LiveChatUtil.getConversationTitle()?.let { title = it }
    }

    /** The floating button is set up anew for the fragment shown and the chats' state. */
    fun M() {
        // The update runs in lifecycleScope, so it is cancelled when the screen is destroyed.
        lifecycleScope.launch { FabVisibilityUpdater(this@SalesIQActivity).update() }
    }

    /** The fragment the screen shows: the pager's current page when it shows two ([W]). */
    fun C(): Fragment? =
        if (W() && pagerAdapter.count > 0) pagerAdapter.getItem(j0.viewPager.currentItem)
        else supportFragmentManager.findFragmentById(j0.container.id)

    /**
     * The call button: calls start from their pre-chat form, opened on a call not made yet
     * ("temp_call_chid"); the form may close this screen after the call when it was opened for
     * the calls form ("navigate_to").
     */
    fun U() {
        val formIntent = Intent(this, PreChatFormActivity::class.java)
        formIntent.putExtra("requested_for_call_type_chat", true)
        // True only when this screen's own intent carried navigate_to equal to calls_form; a
        // missing extra gives false.
        formIntent.putExtra("can_finish_activity_on_call", intent.extras?.getString("navigate_to") == "calls_form")
        formIntent.putExtra("chid", "temp_call_chid")
        startActivity(formIntent)
    }

    /** Whether articles shown here offer the chat buttons (set by the articles flow). */
    var q0 = false

    /** The article this screen is to open once shown (null: none); an article the visitor opens drops it. */
    var pendingArticleId: String? = null

    /** Whether [pendingArticleId] still waits to be opened. */
    var isPendingArticle = false

    /** Whether the screen shows the conversations and the articles side by side (both are on). */
    fun W(): Boolean = LiveChatUtil.isConversationEnabled() && LiveChatUtil.isArticlesEnabled()

    /** The search query last handled, trimmed: a change is searched only when it differs. */
    var n0: String = ""

    /**
     * One adapter serves the whole life of the screen and is shared by showPages, C and D.
     */
    private val pagerAdapter = SalesIQPagerAdapter()

    /** The pages shown side by side (in [SalesIQBinding.pager]) when conversations and articles are both on. */
    fun D(): SalesIQPagerAdapter = pagerAdapter

    /** Pads the screen's root by the system bars' insets (type mask 7), so nothing lies under them. */
    fun applyInsets(insets: androidx.core.view.E0_2?) {
        // Null insets leave the padding as it was.
        val bars = insets?.a?.g(7) ?: return
        j0.root.setPadding(bars.a, bars.b, bars.c, bars.d)
    }
}
