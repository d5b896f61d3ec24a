/*
 * Shows a single-choice dialog of file kinds and returns the pick at once to the fragment, as
 * params built from a copy of current when there is one.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.belrozo.videobox.view.mm.MMSearchFilterParams
import us.zoom.videomeetings.R

/**
 * The filters of a chat's content: which kind of file to show (1 all files, 2 images). The chosen
 * filters go back to the fragment's onActivityResult under requestCode, as "filters_serializable".
 */
object MMFilterHelper {

    @JvmStatic
    fun showFilters(
        fragment: Fragment,
        requestCode: Int,
        mode: Int,
        sessionId: String,
        current: MMSearchFilterParams?,
        resultTargetId: String?,
    ) {
        val context = fragment.context ?: return
        val types = intArrayOf(1, 2)
        val labels = arrayOf(
            context.getString(R.string.zm_lbl_filter_all_files_p6),
            context.getString(R.string.zm_lbl_filter_images_p6),
        )
        // The checked row is the index of current's file type, or all files when current is null;
        // a type other than 1 or 2 gives -1, and then no row is checked.
        android.app.AlertDialog.Builder(context)
            .setTitle(R.string.zm_lbl_filters_p6)
            .setSingleChoiceItems(labels, types.indexOf(current?.fileType ?: 1)) { dialog, which ->
                val params = (current?.copy() ?: MMSearchFilterParams()).also {
                    it.fileType = types[which]
                    // Every pick also limits the search to sessionId, whatever current held.
                    it.searchInSelectedSessionId = sessionId
                }
                dialog.dismiss()
                fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("filters_serializable", params))
            }
            .show()
    }
}
