/*
 * Switches between the sub-category and article tabs when a toggle button becomes checked. The
 * checked tab gets the selected tint, the other gets the unselected tint, and the adapter is told
 * which section to show. The views then refresh. Unchecked events do nothing, and any other
 * checked id only triggers the refresh.
 */
package app.knowledgebase.fragments

import app.toggle.ButtonCheckedListener

class TabSelectionListener(private val fragment: ArticleData) : ButtonCheckedListener {
    override fun onButtonChecked(checkedId: Int, isChecked: Boolean) {
        if (isChecked) {
            when (checkedId) {
                R.id.subCategoryTabButton -> {
                    fragment.subCategoryTabButton.backgroundTintList =
                        fragment.selectedTabColor
                    fragment.articleTabButton.backgroundTintList =
                        fragment.unselectedTabColor
                    fragment.resourcesAdapter.showSection(enable = true, from = false)
                }
                R.id.articleTabButton -> {
                    fragment.articleTabButton.backgroundTintList = fragment.selectedTabColor
                    fragment.subCategoryTabButton.backgroundTintList =
                        fragment.unselectedTabColor
                    fragment.resourcesAdapter.showSection(enable = false, from = true)
                }
            }
            fragment.refreshViews()
        }
    }
}
