/*
 * Packs the chat id, file mode, request code and optional folder into a new
 * MMSessionFilesFragment's arguments. It then shows the fragment under its class name and returns
 * it so the caller can keep it.
 */
package us.zoom.proguard

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.belrozo.videobox.model.ZmFolder
import com.belrozo.videobox.view.mm.MMSessionFilesFragment

/** Shows a chat's files over the current page (as on tablets), as a dialog in the given fragment manager. */
object ZmFileFragmentHelper {

    @JvmStatic
    fun showSessionFiles(
        manager: FragmentManager,
        sessionId: String,
        fileMode: Int,
        folder: ZmFolder?,
        requestCode: Int,
    ): MMSessionFilesFragment {
        val fragment = MMSessionFilesFragment()
        fragment.arguments = Bundle().apply {
            putString(MMSessionFilesFragment.ARGS_EXTRA_SESSION_ID, sessionId)
            putInt(MMSessionFilesFragment.KEY_FILE_MODE, fileMode)
            // The key is the same text as ZmFragmentResultUtils.KEY_REQUEST_CODE.
            putInt("requestCode", requestCode)
            // Without a folder the storage key is left out entirely, not stored as null.
            folder?.let { putSerializable(MMSessionFilesFragment.KEY_FILE_STORAGE_INFO, it) }
        }
        fragment.show(manager, MMSessionFilesFragment::class.java.name)
        return fragment
    }
}
