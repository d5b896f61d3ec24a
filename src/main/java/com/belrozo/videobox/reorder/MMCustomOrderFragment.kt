/*
 * Shows a drag-to-reorder list whose items come from a subclass-supplied view model and lets the
 * user save or reset that order. onViewCreated builds a CustomOrderAdapter with its touch helper
 * on the RecyclerView, then collects the view model's optList into it whenever the page is at
 * least started. onResume asks the view model to load when the adapter is still empty. The back
 * button and system back both pass the adapter's current items to saveOrder before finishing, and
 * the overflow menu's action 1 calls resetToDefault. Subclasses supply the view model, menu
 * adapter, title and description.
 */
package com.belrozo.videobox.reorder

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.CustomOrderAdapter
import us.zoom.proguard.FragmentPage
import us.zoom.proguard.MmCustomOrderFragmentBinding
import us.zoom.proguard.ZMFragmentBase
import us.zoom.proguard.ZMMenuAdapter
import us.zoom.proguard.ZMMenuItem
import us.zoom.proguard.ZMPopupMenuBuilder
import us.zoom.videomeetings.R

/**
 * Binding is assigned in onCreateView, so it must not be read before that runs.
 */
abstract class MMCustomOrderFragment<T> : ZMFragmentBase(), SimpleActivity.FragmentListener, FragmentPage {
    private val showDivider = true

    private lateinit var binding: MmCustomOrderFragmentBinding

    private var adapter: CustomOrderAdapter<T>? = null

    /**
     * Created on first use and then reused for the fragment's lifetime, so each call to
     * getViewModel returns the same instance.
     */
    private val viewModelLazy = lazy { createViewModel() }
    protected abstract fun createViewModel(): MMCustomOrderViewModel<T>

    /**
     * Built on the first menu open from getDefaultMenuItems, so later changes to the defaults have
     * no effect once it exists.
     */
    private val contextMenuAdapterLazy = lazy { createAdapter(getDefaultMenuItems()) }
    abstract fun createAdapter(items: List<ZMMenuItem>): ZMMenuAdapter<ZMMenuItem>

    /**
     * Returns true so back navigation is handled here: the order is saved and the page closes
     * itself.
     */
    override fun onBackPressed(): Boolean {
        submitResult()
        return true
    }

    protected abstract fun getTitle(): String?
    protected abstract fun getDescription(): String?

    protected open fun shouldShowDivider(): Boolean {
        return showDivider
    }


    protected open fun getDefaultMenuItems(): List<ZMMenuItem> {
        return listOf(
            ZMMenuItem(
                1,
                getString(R.string.zm_context_menu_reset_2_default_437830),
                true,
                ZMMenuItem.ICON_REFRESH
            )
        )
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return MmCustomOrderFragmentBinding.inflate(layoutInflater, group, false).also { binding = it }.root
    }

    /**
     * Reloads only when the adapter exists and holds no rows, e.g. itemCount 0 triggers
     * loadOptList while a filled list keeps its user-arranged order.
     */
    override fun onResume() {
        super.onResume()
        val adapter = this.adapter
        if (adapter != null && adapter.itemCount <= 0) {
            getViewModel().loadOptList()
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val adapter = CustomOrderAdapter<T>()
        // Attaching the adapter's ItemTouchHelper is what enables dragging rows to reorder them.
        adapter.getItemTouchHelper().attachToRecyclerView(binding.recyclerView)

        this.adapter = adapter

        binding.recyclerView.apply {
            layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
                // Rows default to full width and wrap their height.
                override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                    return RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
            }
            this.adapter = adapter

            if (shouldShowDivider()) {
                addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    setDrawable(resources.getDrawable(R.drawable.zm_divider_line_decoration, null))
                })
            }
        }

        binding.btnBack.setOnClickListener { submitResult() }
        binding.btnMore.setOnClickListener { showContextMenu() }

        bindText(binding.txtTitle, getTitle(), false)
        bindText(binding.txtDescription, getDescription(), true)

        // The divider shows only when dividers are enabled and the description is visible; a null
        // or empty description hides the text, so the divider hides too.
        binding.divider.visibility =
            if (shouldShowDivider() && binding.txtDescription.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        initDataFlow()
    }

    private fun initDataFlow() {
        this.lifecycleScope.launch {
            // Collection runs while the lifecycle is STARTED, is cancelled on stop and restarts on
            // the next start; each emission replaces the adapter's items.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    getViewModel().optList.collect { adapter?.setItems(it) }
                }
            }
        }
    }

    private fun getViewModel(): MMCustomOrderViewModel<T> = viewModelLazy.value

    private fun getContextMenuAdapter(): ZMMenuAdapter<ZMMenuItem> = contextMenuAdapterLazy.value

    /**
     * Null or empty text hides the view instead of showing a blank line; only the description also
     * sets its content description.
     */
    private fun bindText(textView: TextView, text: String?, withContentDescription: Boolean) {
        if (text.isNullOrEmpty()) {
            textView.visibility = View.GONE
            return
        }
        textView.visibility = View.VISIBLE
        textView.text = text
        if (withContentDescription) {
            textView.contentDescription = text
        }
    }

    private fun handleAction(item: ZMMenuItem) {
        // Only action 1 has an effect; any other action is ignored.
        when (item.action) {
            1 -> getViewModel().resetToDefault()
        }
    }

    // Saves the current order when there is one, then closes the page.
    private fun submitResult() {
        // The adapter's current order is saved only when it holds at least one item, and
        // saveOrder's result is logged.
        val saveResult = adapter?.getItems()?.ifEmpty { null }?.let { getViewModel().saveOrder(options = it) } ?: finishFragment(
            true
        )
        ZMLog.d(TAG, "store option list result: $saveResult")
        finishFragment(Activity.RESULT_OK)
    }

    private fun showContextMenu() {
        val menuAdapter = getContextMenuAdapter()
        val fm = getFragmentManagerByType(2)
        val menu = ZMPopupMenuBuilder
            .create(requireContext())
            .setAdapter(menuAdapter) { _, pos ->
                val item = menuAdapter.getItem(pos)
                item?.apply(::handleAction)
            }
            .build()
        // The menu is shown only when a fragment manager is found; otherwise the tap does nothing.
        if (fm != null) {
            menu.show(fm)
        }
    }


    companion object {
        private const val TAG = "MMCustomOrderFragment"

        @JvmStatic
        fun show(fragment: Fragment, fragmentName: String, requestCode: Int) {
            // Opens the page only when ZMFragmentBase.shouldShow allows it for this name on the
            // parent fragment manager; otherwise nothing is shown.
            if (!ZMFragmentBase.shouldShow(fragment.parentFragmentManager, fragmentName, null)) {
                return
            }
            SimpleActivity.show(fragment, fragmentName, null, requestCode)
        }
    }
}
